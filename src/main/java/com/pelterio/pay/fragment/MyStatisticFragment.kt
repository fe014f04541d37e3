/*
 * Shows purchase and sales statistics for one chosen customer or factory over a time range. init
 * starts an async customer fetch whose first entry becomes selectFacVo and loads today's range.
 * The presenter answers through the MyStatisticView callbacks, which write directly into views
 * under mRootView. Radio presets, the confirm button and factory picks all change startTime,
 * endTime or selectFacVo and then request data again. A cached bottom dialog lists factories from
 * the ZHU or ZI endpoint, and the membership level in AppConstant.USER_VO limits how many entries
 * get isCanChose.
 */
package com.pelterio.pay.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxBarTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.DaoChuActivity
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.activity.SelectOrderActivity
import com.pelterio.pay.adapter.PullStoneAdapter
import com.pelterio.pay.adapter.SelectStatisFactoryAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.MoneyCountVo
import com.pelterio.pay.bean.PullStoneVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.presenter.MyStatisticPresenter
import com.pelterio.pay.util.Arith
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.view.MyStatisticView

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as the MyStatisticView for MyStatisticPresenter, which initPresenter creates and
 * BaseFragment exposes as mPresenter.
 */
class MyStatisticFragment : BaseFragment<MyStatisticView, MyStatisticPresenter>(), MyStatisticView {

    /**
     * Replaced on every showFactoryList call; setFactory only notifies it once the dialog exists.
     */
    private var factoryAdapter: SelectStatisFactoryAdapter? = null
    /**
     * The current selection, which notifyData and pull-stone item clicks require. It stays null
     * until the first customer list arrives or until init restores it from saved state under the
     * key "selectFacVo".
     */
    var selectFacVo: CustomerChooseVo? = null
    /**
     * Both ends use the "yyyy-MM-dd HH:mm" pattern that notifyData parses, and both are forwarded
     * unchanged to SelectOrderActivity.
     */
    var startTime = ""
    var endTime = ""
    /**
     * One mutable list shared by setFactory, setVipTag, setZiZhangHu and the dialog adapter. Each
     * factory fetch clears it and refills it in place.
     */
    private var factoryList = ArrayList<CustomerChooseVo>()
    /**
     * The upgrade dialog and its view are built once by showVipUpDia and then reused.
     */
    private var dialog:Dialog?=null
    private var dialogView:View?=null
    /**
     * The confirm button needs both flags set. A radio-group change clears them, and firstGetData
     * sets them both to true.
     */
    var isSelectStart: Boolean = false
    var isSelectEnd: Boolean = false
    /**
     * When pay is null, every counter shows "0". Otherwise each section updates only if it is
     * present, so a missing sale section leaves the earlier sale texts on screen.
     */
    override fun setMoneyCountVo(t: MoneyCountVo) {
        if (t.pay == null) {
            mRootView!!.findViewById<TextView>(R.id.transactionNumTv).text = "0"
            mRootView!!.findViewById<TextView>(R.id.underLineTv).text = "0"
            mRootView!!.findViewById<TextView>(R.id.yigouTv).text = "0"
            mRootView!!.findViewById<TextView>(R.id.transactionNumXiaoTv).text = "0"
            mRootView!!.findViewById<TextView>(R.id.moneyTv).text = "0"
            mRootView!!.findViewById<TextView>(R.id.balanceTv).text = "0"
        } else {
            if (t.pay != null) {
                val pay = t.pay
                mRootView!!.findViewById<TextView>(R.id.transactionNumTv).text = pay.total_num.toString() + ""
                mRootView!!.findViewById<TextView>(R.id.underLineTv).text = pay.unline_money.toString() + ""
                mRootView!!.findViewById<TextView>(R.id.yigouTv).text = pay.online_money.toString() + ""
            }

            if (t.sale != null) {
                val sale = t.sale
                mRootView!!.findViewById<TextView>(R.id.transactionNumXiaoTv).text = sale.total_num.toString() + ""
                mRootView!!.findViewById<TextView>(R.id.moneyTv).text = sale.total_money.toString() + ""
            }

            // A null or empty balance leaves balanceTv unchanged.
            if (!t.balance.isNullOrEmpty()) {
                // This branch runs after the sale block, so its "***" overwrites the moneyTv value
                // that was just written.
                if (t.balance == "-168") {
                    mRootView!!.findViewById<TextView>(R.id.balanceTv).text = "***"
                    mRootView!!.findViewById<TextView>(R.id.moneyTv).text = "***"

                } else {
                    val decimalFormat1 = DecimalFormat("0.00")//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    val p1 = t.balance


                    val balance = decimalFormat1.format(p1.toDouble())//format 返回的是字符串
                    mRootView!!.findViewById<TextView>(R.id.balanceTv).text = balance
                }


            }
        }

    }

    /**
     * Sums total_weight into f and total_count into i. Money is summed with Arith.add, and entries
     * whose total_money is "***" are skipped.
     */
    override fun setPullStoneList(t: MutableList<PullStoneVo>) {
        var f = 0f
        var i = 0
        if (t.size == 0) {
            val f1 = 0f
            // An empty list shows zero money and zero weight, and the truck count below becomes
            // "0车次".
            mRootView!!.findViewById<TextView>(R.id.moneyAndWeightTv).text = "金额: " + DecimalFormat("0.00").format(f1) + " 元        |       吨数: " + RxDataTool.getRoundUp(BigDecimal(f1.toString()), 2) + " 吨"

        } else {
            var f1 = 0f

            t.forEach {
                f += it.total_weight

                i += it.total_count
                if (it.total_money != "***") {
                    // Money entries "10.5", "***" and "4" give f1 = 14.5, shown as "14.50". Any
                    // non-numeric value other than "***" makes toFloat throw.
                    f1 = Arith.add(f1, it.total_money.toFloat())
                    // The label is rewritten for every element, so the text from the last element
                    // stays. The money part shows "***" exactly when the last entry's total_money
                    // is "***".
                    mRootView!!.findViewById<TextView>(R.id.moneyAndWeightTv).text = "金额: " + DecimalFormat("0.00").format(f1) + " 元        |       吨数: " + RxDataTool.getRoundUp(BigDecimal(f.toString()), 2) + " 吨"
                } else {
                    mRootView!!.findViewById<TextView>(R.id.moneyAndWeightTv).text = "金额: *** 元        |       吨数: " + RxDataTool.getRoundUp(BigDecimal(f.toString()), 2) + " 吨"

                }
            }

        }

        // The trip count is the sum of total_count over all entries.
        mRootView!!.findViewById<TextView>(R.id.truckNumTv).text = "${i}车次"
        notifyPullStoneAdapter(t)
    }

    /**
     * Stores the user globally in AppConstant.USER_VO, which setFactory, setVipTag and
     * setZiZhangHu read later. Level 0 hides the banner. Levels 1 to 3 show a tag and the day
     * limit from moneyStatistics. Level 4 hides tvCanUp. Any other level shows the banner with its
     * old texts.
     */
    override fun findUserInFoSuccess(t: UserVo?) {
        AppConstant.USER_VO = t
        if (AppConstant.USER_VO.memberLevel.configInfoId == 0) {
            mRootView!!.findViewById<RelativeLayout>(R.id.rlVipGo).visibility = View.GONE
        } else {
            mRootView!!.findViewById<RelativeLayout>(R.id.rlVipGo).visibility = View.VISIBLE
            when (AppConstant.USER_VO.memberLevel.configInfoId) {
                1 -> {
                    mRootView!!.findViewById<TextView>(R.id.tvVipTag).text = "普通会员  ·  "
                    mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).text = "可查看${AppConstant.USER_VO.memberLevel.moneyStatistics}天"
                }
                2 -> {
                    mRootView!!.findViewById<TextView>(R.id.tvVipTag).text = "银矿会员  ·  "
                    mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).text = "可查看${AppConstant.USER_VO.memberLevel.moneyStatistics}天"
                }
                3 -> {
                    mRootView!!.findViewById<TextView>(R.id.tvVipTag).text = "金矿会员  ·  "
                    mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).text = "可查看${AppConstant.USER_VO.memberLevel.moneyStatistics}天"
                }
                4 -> {
                    mRootView!!.findViewById<TextView>(R.id.tvVipTag).text = "钻石会员  ·  "
                    mRootView!!.findViewById<TextView>(R.id.tvCanUp).visibility = View.GONE
                    mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).text = "不限制时间"
                }
            }
        }
    }

    /**
     * Throws when t is null. At levels other than 0 and 4, only the first min(size,
     * bindingCustomer) entries become choosable. For example, 5 entries with bindingCustomer 3
     * enable indices 0 to 2. The remaining entries keep the isCanChose value they arrived with.
     */
    override fun setFactory(t: MutableList<CustomerChooseVo>?) {
        factoryList.clear()
        factoryList.addAll(t!!)
        if (AppConstant.USER_VO.memberLevel.configInfoId != 0 && AppConstant.USER_VO.memberLevel.configInfoId != 4) {
            val bindingCustomer = if (factoryList.size > AppConstant.USER_VO.memberLevel.bindingCustomer) {
                AppConstant.USER_VO.memberLevel.bindingCustomer
            } else {
                factoryList.size
            }
            for (i in 0 until bindingCustomer) {
                factoryList[i].isCanChose = true
            }
        } else {
            for (i in 0 until factoryList.size) {
                factoryList[i].isCanChose = true
            }
        }
        // Builds and shows the dialog the first time. After that it only refreshes the adapter
        // that is bound to factoryList.
        if (selectFacDialog == null) {
            //弹窗中的 getColor(int) 需要 API 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showSelectFacDia()
            }
        } else {
            factoryAdapter?.notifyDataSetChanged()
        }
    }

    override fun selectCustomerType(t: String?) {
        // The flag is true only for the value "2", and a null value gives false. showSelectFacDia
        // reads it to choose which list it loads first.
        AppConstant.ISZIZHANGHU = t == "2"
    }

    /**
     * Creates a new adapter and layout manager on each call. The click handler indexes into the
     * captured list t.
     */
    private fun notifyPullStoneAdapter(t: MutableList<PullStoneVo>) {
        val adapter = PullStoneAdapter(R.layout.adapter_pull_stone, t)
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (selectFacVo == null) {
                RxToast.info("请先选择厂区")
            } else {
                // Every value is passed as a String. The current startTime and endTime go along,
                // so the next screen queries the same range.
                val bundle = Bundle()
                bundle.putString("stoneId", t[position].stone_id.toString())
                bundle.putString("facId", selectFacVo!!.factoryId)
                bundle.putString("startTime", startTime)
                bundle.putString("endTime", endTime)
                bundle.putString("offline_id", selectFacVo!!.offlineId)
                bundle.putString("cus_name", selectFacVo!!.name)
                bundle.putString("subId", selectFacVo!!.subUserId)
                RxActivityTool.skipActivity(activity, SelectOrderActivity::class.java, bundle)
            }
        }
    }

    override fun initPresenter(): MyStatisticPresenter {
        return MyStatisticPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_my_statistic
    }

    /**
     * The steps run in this order: restore the selection, pad for the status bar, start the async
     * customer fetch, wire the listeners, subscribe to the bus, then request user info and the
     * customer type. When the fetch returns, firstGetData replaces any restored selection.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            selectFacVo = savedInstanceState.getSerializable("selectFacVo") as CustomerChooseVo?
        }
        // Moves the top bar down by the status-bar height so it does not sit under the status bar.
        mRootView!!.findViewById<LinearLayout>(R.id.ll_top).setPadding(0, RxBarTool.getStatusBarHeight(activity), 0, 0)

        getCusoumerList()

        mRootView!!.findViewById<LinearLayout>(R.id.selectFacRv).setOnClickListener {
            showSelectFacDia()
        }
        mRootView!!.findViewById<RelativeLayout>(R.id.rlVipGo).setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        mRootView!!.findViewById<TextView>(R.id.tvCanUp).setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }

        // A sticky subscription also delivers a RefreshMyInfoMsg posted before this call. Nulling
        // the dialog makes the next showSelectFacDia rebuild it with the fresh membership data.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreshMyInfoMsg>() {
            override fun onEvent(t: RefreshMyInfoMsg) {
                mPresenter.getUserInfo()
                selectFacDialog?.dismiss()
                selectFacDialog=null
            }
        })

        mPresenter.getUserInfo()


        mPresenter.selectCustomerType()

        mRootView!!.findViewById<TextView>(R.id.startTimeTv).setOnClickListener(MyStatisticFragmentStartTimeClick(this))
        mRootView!!.findViewById<TextView>(R.id.endTimeTv).setOnClickListener(MyStatisticFragmentEndTimeClick(this))

        mRootView!!.findViewById<RelativeLayout>(R.id.rlDaoChu).setOnClickListener {
            RxActivityTool.skipActivity(context, DaoChuActivity::class.java)
        }

        // Takes the range from the two TextViews. ISO-like strings order the same as times, and
        // notifyData then rejects an inverted range.
        mRootView!!.findViewById<TextView>(R.id.selectTimeSureTv).setOnClickListener {
            if (!isSelectStart) {
                RxToast.info("请选择开始时间")
                return@setOnClickListener
            }
            if (!isSelectEnd) {
                RxToast.info("请选择结束时间")
                return@setOnClickListener
            }
            // The analytics event is recorded only after both time checks pass.
            MobclickAgent.onEvent(context, "Statistics")
            this.startTime = mRootView!!.findViewById<TextView>(R.id.startTimeTv).text.toString()
            this.endTime = mRootView!!.findViewById<TextView>(R.id.endTimeTv).text.toString()

            notifyData(startTime, endTime)
        }

        // Every preset clears both TextViews and both flags. The confirm button therefore needs
        // new manual picks, while each preset writes startTime and endTime directly and queries at
        // once.
        mRootView!!.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<TextView>(R.id.startTimeTv).text = ""
            requireView().findViewById<TextView>(R.id.endTimeTv).text = ""
            isSelectStart = false
            isSelectEnd = false
            when (checkedId) {
                R.id.todayRb -> {
                    var c: Calendar = Calendar.getInstance()

                    var dateFormat = SimpleDateFormat("yyyy-MM-dd")

                    //today 00:00
                    startTime = RxTimeTool.getCurTimeString(dateFormat)
                    // At 14:05 the range becomes "<today> 00:00" to "<today> 14:05". During the
                    // first minute after midnight both ends are equal, and notifyData rejects the
                    // range.
                    startTime += " 00:00"

                    //now
                    dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

                    endTime = RxTimeTool.getCurTimeString(dateFormat)

                    notifyData(startTime, endTime)
                }
                R.id.yesterdayRb -> {
                    //yesterday 00:00
                    startTime = RxTimeTool.getYestoryDate("yyyy-MM-dd")
                    // Covers the whole of yesterday at minute precision, from 00:00 to 23:59.
                    startTime += " 00:00"

                    //yesterday 23:59
                    endTime = RxTimeTool.getYestoryDate("yyyy-MM-dd")
                    endTime += " 23:59"
                    notifyData(startTime, endTime)
                }
                R.id.thisMonthRb -> {
                    //this month
                    val c: Calendar = Calendar.getInstance()
                    val year = c.get(Calendar.YEAR)
                    // Calendar.MONTH counts from zero, so index 8 gives m = 9. That value is
                    // padded to "09", while m = 10 stays "10".
                    val m = c.get(Calendar.MONTH) + 1
                    val d = RxTimeTool.getDaysByYearMonth(year, m)

                    startTime = "$year-${if (m < 10) "0$m" else m}-01 00:00"
                    // The last day comes from RxTimeTool.getDaysByYearMonth, and the time is set
                    // to 23:59 so the range covers the month's final day.
                    endTime = "$year-${if (m < 10) "0$m" else m}-$d 23:59"
                    notifyData(startTime, endTime)
                }
                R.id.lastMonthRb -> {
                    //last month
                    val c: Calendar = Calendar.getInstance()
                    // Subtracting one month in January rolls back to December of the previous
                    // year. That is why the year is read after add.
                    c.add(Calendar.MONTH, -1)
                    val year: Int
                    val m: Int
                    val d: Int
                    year = c.get(Calendar.YEAR)
                    m = c.get(Calendar.MONTH) + 1

                    startTime = "$year-${if (m < 10) "0$m" else m}-01 00:00"

                    d = RxTimeTool.getDaysByYearMonth(year, m)
                    endTime = "$year-${if (m < 10) "0$m" else m}-$d 23:59"

                    notifyData(startTime, endTime)
                }
            }
        }

        // Exactly one of chongLv and xiaoLv is visible at a time. The checked state shows xiaoLv.
        mRootView!!.findViewById<CheckBox>(R.id.chongAndXiaoRb).setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                mRootView!!.findViewById<LinearLayout>(R.id.chongLv).visibility = View.GONE
                mRootView!!.findViewById<LinearLayout>(R.id.xiaoLv).visibility = View.VISIBLE
            } else {
                mRootView!!.findViewById<LinearLayout>(R.id.chongLv).visibility = View.VISIBLE
                mRootView!!.findViewById<LinearLayout>(R.id.xiaoLv).visibility = View.GONE
            }
        }
    }

    /**
     * Both strings must parse with "yyyy-MM-dd HH:mm". An equal or earlier end is rejected with a
     * toast before the selection check is reached.
     */
    fun notifyData(startTime: String, endTime: String) {
        val startLong = TimeUtil.getLongFromStr(startTime, "yyyy-MM-dd HH:mm")
        val endLong = TimeUtil.getLongFromStr(endTime, "yyyy-MM-dd HH:mm")
        if (startLong >= endLong) {
            RxToast.info("结束时间需大于开始时间")
            return
        }
        Log.e("time", startTime + "----" + endTime)
        if (selectFacVo == null) {
            RxToast.info("请选择厂区")
        } else {
            mPresenter.getData(startTime, endTime, selectFacVo!!)
        }
    }

    /**
     * CustomerChooseVo has to be Serializable for putSerializable. init reads it back under the
     * same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selectFacVo", selectFacVo)
    }

    /**
     * Builds a full-screen dialog on first use and shows the cached one after that. btnGoon opens
     * OpenVipActivity without dismissing the dialog.
     */
    private fun showVipUpDia() {
        if (dialog == null) {
            dialog = Dialog(requireContext(), R.style.fullscreen_dialog)
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
            val ivPopClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose)
            val btnGoon = dialogView!!.findViewById<Button>(R.id.btnGoon)
            dialog!!.setContentView(dialogView!!)
            val dialogWindow: Window = dialog!!.window!!
            dialogWindow.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)

            val lp = dialog!!.getWindow()!!.getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.getWindow()!!.setAttributes(lp)
            ivPopClose.setOnClickListener {
                dialog!!.dismiss()
            }
            btnGoon.setOnClickListener {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }

            if (!dialog!!.isShowing) {
                dialog!!.show()

            }
        } else {
            dialog!!.show()
        }

    }

    /**
     * Acts only when AppConstant.FRAGMENT equals "统计". It shows the upgrade dialog, then clears
     * the list, the counters and both summary labels.
     */
    override fun toUpVip() {
        if (AppConstant.FRAGMENT == "统计") {
            showVipUpDia()
            notifyPullStoneAdapter(mutableListOf())
            setMoneyCountVo(MoneyCountVo())
            mRootView!!.findViewById<TextView>(R.id.truckNumTv).text = "0车次"
            mRootView!!.findViewById<TextView>(R.id.moneyAndWeightTv).text = "金额: " + DecimalFormat("0.00").format(0L) + " 元        |       吨数: " + RxDataTool.getRoundUp(0.0, 2) + " 吨"
        }
    }


    //选择厂区
    fun getCusoumerList() {
        // Only the first element is handled. The return inside the inline forEach leaves success,
        // so an empty list changes nothing and the current selection stays.
        OkHttp.get(ServiceManager.getCustomerByUserId)
            .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                override fun success(t: List<CustomerChooseVo>) {
                    t.forEach {
                        // Posted as sticky, so subscribers that register later still receive this
                        // first entry.
                        RxBus.getDefault().postSticky(it)
                        firstGetData(it)
                        return
                    }

                }

                override fun error(err: String) {
                    RxToast.info(err)
                }

            })
    }

    /**
     * Shows today's range in both TextViews and sets both flags, so the confirm button works
     * without manual picks. requireView throws if the fragment's view is gone when the response
     * arrives.
     */
    private fun firstGetData(fac: CustomerChooseVo) {
        mRootView!!.findViewById<TextView>(R.id.facNameTv).text = fac.facCusName
        selectFacVo = fac
        //today 00:00
        var dateFormat = SimpleDateFormat("yyyy-MM-dd")
        startTime = RxTimeTool.getCurTimeString(dateFormat)
        startTime += " 00:00"
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        endTime = RxTimeTool.getCurTimeString(dateFormat)

        isSelectStart = true
        isSelectEnd = true
        requireView().findViewById<TextView>(R.id.startTimeTv).text = startTime
        requireView().findViewById<TextView>(R.id.endTimeTv).text = endTime

        notifyData(startTime, endTime)
    }


    /**
     * Null means the next showSelectFacDia rebuilds the dialog. The rlVipGo click and
     * RefreshMyInfoMsg both set it to null.
     */
    private var selectFacDialog: Dialog? = null
    private var selectFacdialogView: View? = null
    /**
     * When AppConstant.ISZIZHANGHU is set, the dialog loads the ZI list and hides llChooseUser.
     * Otherwise it loads the ZHU list along with the membership banner. The tvZiBtn handler uses
     * Context.getColor(int), which needs API 23.
     */
    private fun showSelectFacDia() {
        if (selectFacDialog == null) {
            selectFacDialog = Dialog(requireContext(), R.style.fullscreen_dialog)

            selectFacdialogView = LayoutInflater.from(context).inflate(R.layout.dialo_statistic_bootm, null)
            val rv = selectFacdialogView!!.findViewById<RecyclerView>(R.id.rv_factory)
            val rlVipGo = selectFacdialogView!!.findViewById<RelativeLayout>(R.id.rlVipGo)
            val llChooseUser = selectFacdialogView!!.findViewById<LinearLayout>(R.id.llChooseUser)
            val tvCanBindUser = selectFacdialogView!!.findViewById<TextView>(R.id.tvCanBindUser)
            val tvVipTag = selectFacdialogView!!.findViewById<TextView>(R.id.tvVipTag)
            val tvZhuBtn = selectFacdialogView!!.findViewById<TextView>(R.id.tvZhuZhangHao)
            val tvZiBtn = selectFacdialogView!!.findViewById<TextView>(R.id.tvZiZhangHao)
            selectFacDialog!!.setContentView(selectFacdialogView!!)
            val dialogWindow: Window = selectFacDialog!!.window!!
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM)
            selectFacDialog!!.setCanceledOnTouchOutside(true)
            selectFacDialog!!.setCancelable(true)

            val lp = selectFacDialog!!.window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            selectFacDialog!!.window!!.attributes = lp
            if (AppConstant.ISZIZHANGHU) {
                getZiZhangHuFactory(rv)
                llChooseUser.visibility = View.GONE
            } else {
                getZhuZhangHuFactory(rv, rlVipGo, tvVipTag, tvCanBindUser)
            }

            tvZhuBtn.setOnClickListener(SelectFacTypeClickListener(this, rv, rlVipGo, tvVipTag, tvCanBindUser, tvZhuBtn, tvZiBtn))
            tvZiBtn.setOnClickListener {
                getZiZhangHuFactory(rv)
                rlVipGo.visibility = View.GONE
                tvZhuBtn.setBackgroundResource(R.drawable.bg_graw_3dp)
                tvZiBtn.setBackgroundResource(R.drawable.bg_blue_3dp)
                tvZhuBtn.setTextColor(requireContext().getColor(R.color.A171C30))
                tvZiBtn.setTextColor(Color.WHITE)
            }

            // Clears the reference after dismissing, so returning from OpenVipActivity rebuilds
            // the dialog with current data.
            rlVipGo.setOnClickListener {

                selectFacDialog!!.dismiss()
                selectFacDialog = null
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
            if (!selectFacDialog!!.isShowing) {
                selectFacDialog!!.show()

            }
            selectFacDialog?.show()
        } else {
            selectFacDialog?.show()
        }
    }

    /**
     * canBind = min(AppConstant.CustomerChooseList.size, bindingCustomer). For example, 5 saved
     * customers with bindingCustomer 3 show "3/3" and enable entries 0 to 2. Because the count
     * comes from CustomerChooseList, factoryList must hold at least canBind entries or indexing
     * throws.
     */
    private fun setVipTag(rlCanBind: RelativeLayout, tvVipTag: TextView, tvCanBindUser: TextView) {
        if (AppConstant.USER_VO.memberLevel.configInfoId == 0) {
            rlCanBind.visibility = View.GONE
            factoryList.forEach {
                it.isCanChose = true
            }
        } else {
            rlCanBind.visibility = View.VISIBLE

            var canBind: Int
            //已使用绑定数量
            canBind = if (AppConstant.CustomerChooseList.size > AppConstant.USER_VO.memberLevel.bindingCustomer) {
                AppConstant.USER_VO.memberLevel.bindingCustomer
            } else {
                AppConstant.CustomerChooseList.size
            }
            when (AppConstant.USER_VO.memberLevel.configInfoId) {
                1 -> {
                    tvVipTag.text = "普通会员  ·  "
                    tvCanBindUser.text = "可绑定客户${canBind}/${AppConstant.USER_VO.memberLevel.bindingCustomer}"
                }
                2 -> {
                    tvVipTag.text = "银矿会员  ·  "
                    tvCanBindUser.text = "可绑定客户${canBind}/${AppConstant.USER_VO.memberLevel.bindingCustomer}"
                }
                3 -> {
                    tvVipTag.text = "金矿会员  ·  "
                    tvCanBindUser.text = "可绑定客户${canBind}/${AppConstant.USER_VO.memberLevel.bindingCustomer}"
                }
                4 -> {
                    tvVipTag.text = "钻石会员  ·  "
                    // This looks up tvCanUp in the fragment's own view, not in the dialog view.
                    requireView().findViewById<TextView>(R.id.tvCanUp).visibility = View.GONE
                    tvCanBindUser.text = "已绑定客户${AppConstant.CustomerChooseList.size}"
                }
            }
            if (AppConstant.USER_VO.memberLevel.configInfoId == 4) {
                factoryList.forEach {
                    it.isCanChose = true
                    it.isCanChose = true
                }
            } else {
                for (i in 0 until canBind) {
                    factoryList[i].isCanChose = true
                }
            }
        }

    }

    /**
     * At levels 0 and 4 every entry becomes choosable. Other levels enable the first min(size,
     * childAccount.toInt()) entries, so 4 entries with a limit of 2 enable indices 0 and 1.
     */
    private fun setZiZhangHu() {
        //可选择的子账户数量
        val canBind: Int = if (AppConstant.USER_VO.memberLevel.configInfoId == 0 || AppConstant.USER_VO.memberLevel.configInfoId == 4) {
            //普通用户或钻石会员
            factoryList.size
        } else {
            //会员用户

            if (factoryList.size > AppConstant.USER_VO.memberLevel.childAccount.toInt()) {
                AppConstant.USER_VO.memberLevel.childAccount.toInt()
            } else {
                factoryList.size
            }

        }
        if (AppConstant.USER_VO.memberLevel.configInfoId == 4) {
            factoryList.forEach {
                it.isCanChose = true
            }
        } else {
            for (i in 0 until canBind) {
                factoryList[i].isCanChose = true
            }
        }
    }

    /**
     * Rebuilds factoryList from the ZI endpoint and marks entries whose subAccountId equals the
     * current selection's. When selectFacVo is null, entries with a null subAccountId match. start
     * shows the loading indicator, and both success and error hide it.
     */
    private fun getZiZhangHuFactory(recyclerView: RecyclerView) {
        OkHttp.get(ServiceManager.selectSubAccountList)
            .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                override fun success(t: List<CustomerChooseVo>) {
                    factoryList.clear()
                    t.forEach {
                        if (it.subAccountId == selectFacVo?.subAccountId) {
                            it.isSelect = true
                        }
                        factoryList.add(it)
                    }
                    setZiZhangHu()
                    showFactoryList(recyclerView, "ZI")
                    hideLoading()

                }

                override fun start() {
                    super.start()
                    showLoading()
                }

                override fun error(err: String) {
                    hideLoading()
                    RxToast.info(err)
                }

            })

    }

    /**
     * Rebuilds factoryList from the ZHU endpoint. An entry is marked only when factoryId and
     * offlineId both match the selection and the selection's subAccountId is the empty string.
     * setVipTag then sets the choosable entries before the list is shown.
     */
    fun getZhuZhangHuFactory(recyclerView: RecyclerView, rlVipGo: RelativeLayout, tvVipTag: TextView, tvCanBindUser: TextView) {
        OkHttp.get(ServiceManager.getCustomerByUserId)
            .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                override fun success(t: List<CustomerChooseVo>) {
                    factoryList.clear()
                    t.forEach {
                        if (it.factoryId == selectFacVo?.factoryId) {
                            if (it.offlineId == selectFacVo?.offlineId) {
                                if (selectFacVo?.subAccountId == "") {
                                    it.isSelect = true
                                }
                            }
                        }

                        factoryList.add(it)
                    }

                    setVipTag(rlVipGo, tvVipTag, tvCanBindUser)
                    showFactoryList(recyclerView, "ZHU")
                    hideLoading()

                }

                override fun start() {
                    super.start()
                    showLoading()
                }

                override fun error(err: String) {
                    hideLoading()
                    RxToast.info(err)
                }

            })
    }


    /**
     * Binds the adapter to the shared factoryList, so later in-place edits appear after
     * notifyDataSetChanged.
     */
    fun showFactoryList(recyclerView: RecyclerView, type: String) {
        factoryAdapter = SelectStatisFactoryAdapter(R.layout.item_select_order, factoryList, type).apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = this
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false

            // Non-choosable entries ignore taps. Otherwise the tap toggles the entry, yet always
            // makes it the selection and calls getData directly, skipping notifyData's range
            // check. Then the dialog, which must exist, is dismissed.
            setOnItemClickListener { adapter, view, position ->
                val factoryBean = factoryList[position]
                if (!factoryBean.isCanChose) {
                    return@setOnItemClickListener
                }
                factoryList[position].isSelect = !factoryList[position].isSelect
                for (i in factoryList.indices) {
                    // The !== check compares by reference, so only entries with the very same
                    // String instance, or both null, keep their isSelect value.
                    if (factoryList[position].offlineId !== factoryList[i].offlineId) {
                        factoryList[i].isSelect = false
                    }
                }
                // ZHU entries show facCusName, and ZI entries show "factoryName(accountName)".
                if (type == "ZHU") {
                    mRootView!!.findViewById<TextView>(R.id.facNameTv).text = factoryList[position].facCusName
                } else {
                    mRootView!!.findViewById<TextView>(R.id.facNameTv).text = "${factoryList[position].factoryName}(${factoryList[position].accountName})"
                }
                selectFacVo = factoryList[position]
                mPresenter.getData(startTime, endTime, selectFacVo!!)
                factoryAdapter!!.notifyDataSetChanged()
                selectFacDialog!!.dismiss()
            }
            // Shows layout_empty in place of the list when factoryList is empty.
            setEmptyView(R.layout.layout_empty, recyclerView)
        }

    }
}
