/*
 * Collects a time range, a factory or customer, and up to ten plate numbers, then asks for an
 * order report export. Both time pickers write startTime and endTime and raise the isSelect flags;
 * once both are set, each pick asks the presenter to check the range. The factory dialog loads one
 * of two lists into factoryList, and a tap stores the chosen entry in selectFacVo. The export
 * button validates these fields and joins the plates into one comma string. It then either calls
 * the presenter directly or opens a payment dialog that posts through payadd here. A payment
 * response kept in code makes onResume ask the presenter for the outcome, which getSuccessBack
 * handles.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.QuickOrderHisCarApter
import com.pelterio.pay.adapter.SelectStatisFactoryAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.HisCarChooseBean
import com.pelterio.pay.bean.OrderExcel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.presenter.DaoChuPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.DaoChuView
import com.pelterio.pay.widget.PlateNumDialog

import kotlinx.android.synthetic.main.activity_dao_chu.*

import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the DaoChuView callbacks that the presenter drives; refreData, loadMore, checkSuccess
 * and findListSuccess do nothing on this screen.
 */
class DaoChuActivity : BaseActivity<DaoChuView, DaoChuPresenter>(), DaoChuView {
    /**
     * Each picker is built on its first tap by initStartTimePicker or initEndTimePicker, then
     * reused for later taps.
     */
    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null
    /**
     * Holds the raw payment response. While it is non-empty, every onResume calls
     * mPresenter.getBack(), and getSuccessBack empties it again.
     */
    var code = ""
    var chooseHisCarApter: QuickOrderHisCarApter? = null
    /**
     * Plates entered through PlateNumDialog. The list is capped at ten, duplicates are refused by
     * contains (so by HisCarChooseBean equality), and it is joined with commas for each request.
     */
    var carChooseList = java.util.ArrayList<HisCarChooseBean>()
    /**厂区选择列表*/
    private var factoryList = ArrayList<CustomerChooseVo>()
    private var selectFacdialogView: View? = null
    private var selectFacDialog: Dialog? = null
    private var factoryAdapter: SelectStatisFactoryAdapter? = null
    /**支付方式*/
    private var payTag: Int = 0;
    /**
     * Set only by a tap in the factory list; while it is null the export button stops at the
     * factory prompt.
     */
    var selectFacVo: CustomerChooseVo? = null
    var payDialog: Dialog? = null
    /**
     * Assigned by the picker callbacks without seconds, then overwritten with ":00" appended on
     * each export click. The pickers read the other field only after its flag is true, so the
     * lateinit values are never read unassigned there.
     */
    lateinit var startTime: String
    lateinit var endTime: String
    var isSelectStart = false
    var isSelectEnd = false

    override fun initPresenter(): DaoChuPresenter {
        return DaoChuPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_dao_chu
    }

    override fun getTitleStr(): String {
        return "导出报表"
    }

    /**
     * Shows the top-right text entry, whose tap onTopRightTvListener turns into navigation to the
     * export list.
     */
    override fun init(savedInstanceState: Bundle?) {
        right_tv.setVisibility(View.VISIBLE)
        right_tv.setText("导出记录")
    }


    override fun initEventAndData() {
        // The picker is created lazily inside the handler and shown right after, so pvStartTime is
        // non-null at the !! call.
        rlStartTime.setOnClickListener {
            initStartTimePicker()
            pvStartTime!!.show()
        }
        rlEndTime.setOnClickListener {
            initEndTimePicker()
            pvEndTime!!.show()
        }
        rlChooseCustomer.setOnClickListener {
            showSelectFacDia()
        }
        btnDaoChu.setOnClickListener {
            // Checks run in a fixed order: start time, end time, then factory; only the first
            // missing field is reported.
            if (!isSelectStart) {
                RxToast.info("请选择开始时间")
                return@setOnClickListener
            }
            if (!isSelectEnd) {
                RxToast.info("请选择结束时间")
                return@setOnClickListener
            }
            if (selectFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }

            /**多车牌号码*/
            val plateNumList = ArrayList<String>()
            // Joins the plates and drops the trailing comma: plates A and B give "A,B," and then
            // "A,B". An empty list leaves "".
            val sb = StringBuffer()
            for (bean in carChooseList) {
                sb.append(bean.plateNum).append(",")
            }
            if (sb.length > 0) {
                sb.replace(sb.length - 1, sb.length, "")
            }
            // Takes the minute-precision picker text and appends ":00" for seconds. These values
            // are the ones showPayAlter sends later.
            startTime = startTimeTv.text.toString() + ":00"
            endTime = endTimeTv.text.toString() + ":00"


            /**非会员*/
            if (AppConstant.USER_VO.memberLevel.configInfoId == 1 || AppConstant.USER_VO.memberLevel.configInfoId == 0) {
                if (AppConstant.ISZIZHANGHU) {
                    // Each action here runs only when MyUtilJava.isFastClick() returns true.
                    if (MyUtilJava.isFastClick()) {
                        mPresenter.payadd(selectFacVo!!, 2, 0, startTime, endTime, sb.toString())
                    }
                } else {
                    if (MyUtilJava.isFastClick()) {
                        showPayAlter()
                    }
                }
            } else {
                if (MyUtilJava.isFastClick()) {
                    mPresenter.payadd(selectFacVo!!, 2, 0, startTime, endTime, sb.toString())
                }

            }


        }
        selectPlateNumRv.setOnClickListener {
            // The dialog opens with the current plateNumTv text; onDone receives the entered
            // plate.
            object : PlateNumDialog(context, plateNumTv.text.toString()) {
                override fun onDone(str: StringBuilder) {
                    // The size check comes before the bean is built, so an eleventh plate is
                    // refused with a toast and the list stays at ten.
                    if (carChooseList.size == 10) {
                        RxToast.info("最多十辆车")
                    } else {
                        val bean = HisCarChooseBean()
                        // New entries are marked checked; contains then refuses a plate already in
                        // the list.
                        bean.isCheck = true
                        bean.plateNum = str.toString()
                        if (!carChooseList.contains(bean)) {
                            carChooseList.add(bean)
                            notifyAdapter()
                        } else {
                            RxToast.info("请输入未存在车牌")
                        }
                    }
                }

                override fun onCancle() {

                }
            }.builder().show()
        }
    }

    override fun onTopRightTvListener() {
        RxActivityTool.skipActivity(context, DaoChuListActivity::class.java)
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun checkSuccess(t: MutableList<OrderExcel>, type: String) {

    }

    override fun findListSuccess(t: MutableList<OrderExcel>) {
    }


    /**
     * Builds a new adapter and a two-column grid on every call instead of notifying the old
     * adapter, so any change to carChooseList must be followed by this call.
     */
    fun notifyAdapter() {
        chooseHisCarApter = QuickOrderHisCarApter(R.layout.item_quick_hisplate, carChooseList)
        plateNumRcyView.layoutManager = GridLayoutManager(context, 2)
        plateNumRcyView.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDeltel -> {
                    // Removes the element at the tapped position through an equality lookup, then
                    // rebuilds the grid so the positions match the list again.
                    carChooseList.remove(carChooseList[position])
                    notifyAdapter()
                }
            }
        }
    }

    /**
     * Builds a new bottom dialog on every call. Both the checkboxes and payTag must show a choice
     * before payment continues.
     */
    private fun showPayAlter() {

        payDialog = Dialog(context, R.style.fullscreen_dialog)
        payDialog!!.setCanceledOnTouchOutside(true)
        payDialog!!.setCancelable(true)
        val window = payDialog!!.getWindow()!!
        window.setGravity(Gravity.BOTTOM)
        val view = View.inflate(context, R.layout.dialog_pay_vip, null)
        val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)
        val tvVipMoney = view.findViewById<TextView>(R.id.tvVipMoney)
        val rlAliPay = view.findViewById<RelativeLayout>(R.id.rlAliPay)
        val rlWeChat = view.findViewById<RelativeLayout>(R.id.rlWeChat)
        val cbAliPay = view.findViewById<CheckBox>(R.id.cbAliPay)
        val cbWeChat = view.findViewById<CheckBox>(R.id.cbWeChat)
        val btnConfirmPay = view.findViewById<Button>(R.id.btnConfirmPay)
        // Fixed display price; payadd sends the same 19.9 as dealMoney.
        tvVipMoney.text = "￥19.9"

        ivCancel.setOnClickListener {
            payDialog!!.dismiss()
        }
        rlAliPay.setOnClickListener {
            // The two rows act as a radio pair: each sets payTag and checks only its own box.
            payTag=3
            cbAliPay.isChecked=true
            cbWeChat.isChecked=false

        }
        rlWeChat.setOnClickListener {
            payTag=4
            cbAliPay.isChecked=false
            cbWeChat.isChecked=true
        }
        btnConfirmPay.setOnClickListener {

            if(!cbAliPay.isChecked && !cbWeChat.isChecked){
                RxToast.info("请选择支付方式")
                return@setOnClickListener
            }
            if(payTag==0){
                RxToast.info("请选择支付方式")
                return@setOnClickListener
            }

            // Same comma join as on the export button, rebuilt from the current carChooseList when
            // the user confirms.
            val sb = StringBuffer()
            for (bean in carChooseList) {
                sb.append(bean.plateNum).append(",")
            }
            if (sb.length > 0) {
                sb.replace(sb.length - 1, sb.length, "")
            }

            if (MyUtilJava.isFastClick()){
                payDialog!!.dismiss()
                // this here is the activity, registered with RxActivityTool before the paid
                // request.
                RxActivityTool.addActivity(this)
                // Type 1 marks the paid request; startTime and endTime already carry ":00" from
                // the export click that opened this dialog.
                payadd(selectFacVo!!, 1, payTag, startTime, endTime, sb.toString())

            }

        }
        if (!payDialog!!.isShowing) {
            payDialog!!.show()
        }

        // The content view and the full-width, wrap-height layout are applied to the window after
        // the first show call.
        window.setContentView(view)
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        payDialog!!.show()
    }


    /*
     * paymentType 支付方式 3:支付宝  4:微信
      * */
    fun payadd(selectFacVo: CustomerChooseVo, type: Int, paymentType: Int, startTime: String, endTime: String, sb: String) {
        // Only paymentType 4 reaches the server, using paymentMode "wx"; any other value,
        // including 3 from the other row, just shows the not-open toast. customerName falls back
        // to accountName when facCusName is empty.
        if (paymentType == 4) {
            OkHttp.post(ServiceManager.payadd)
                .add("factoryId", selectFacVo.factoryId)
                .add("factoryName", selectFacVo.factoryName)
                .add("type", type)
                .add("customerName", if (TextUtils.isEmpty(selectFacVo.facCusName)) selectFacVo.accountName else selectFacVo.facCusName)
                .add("paymentType", paymentType)
                .add("configInfoId", AppConstant.USER_VO.memberLevel.configInfoId)
                .add("customerId", selectFacVo.offlineId)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("subUserId", selectFacVo.subUserId)
                .add("dealMoney", 19.9)
                .add("plateNumber", sb)
                .add("paymentMode", "wx")

                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        // Stored before parsing, so a response parsed by MyUtil.onGet leaves code
                        // set, and the next onResume asks the presenter for the result.
                        code = t
                        /**微信支付*/
                        try {
                            MyUtil.onGet(JSONObject(t), this@DaoChuActivity)
                            // Closes and drops the payment dialog so that daochuSuccess and later
                            // calls see it as null.
                            if (payDialog != null) {
                                payDialog!!.dismiss()
                                payDialog = null
                            }
                        } catch (e: JSONException) {
                            // A response that is not a JSON object is logged and shown; code is cleared.
                            e.printStackTrace()
                            code = ""
                            RxToast.info(t)
                        }

                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })


        } else {
            RxToast.info("功能暂未开放")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while code is non-empty; getSuccessBack clears code in both
        // branches, so each response is checked until the presenter answers.
        if (!TextUtils.isEmpty(code)) {
            mPresenter.getBack()
        }
        // Sub-accounts hide the notice block. Otherwise the level id 0 to 4 picks the text, and
        // any other id leaves it unchanged.
        if (AppConstant.ISZIZHANGHU) {
            llTag.visibility = View.GONE
        } else {
            when (AppConstant.USER_VO.memberLevel.configInfoId) {
                0 -> {
                    tvNotice.text = "您是普通用户仅可导出最近一个月的订单，19.9元/次!"
                }
                1 -> {
                    tvNotice.text = "您是普通会员仅可导出最近一个月的订单，19.9元/次!"
                }
                2 -> {
                    tvNotice.text = "您是银矿会员可以导出最近三个月的订单汇总！"
                }
                3 -> {
                    tvNotice.text = "您是金矿会员可以导出最近六个月的订单汇总！"
                }
                4 -> {
                    tvNotice.text = "您是钻石会员可以导出自定义时间的订单汇总！"
                }
            }
        }
    }


    private fun showSelectFacDia() {
        // The dialog and its view are built once and cached; later taps only show it again.
        // Tapping rlUpOrder nulls it, so the next tap rebuilds it.
        if (selectFacDialog == null) {
            selectFacDialog = Dialog(context, R.style.fullscreen_dialog)


            selectFacdialogView = LayoutInflater.from(context).inflate(R.layout.dialo_statistic_bootm, null)
            val rv_factory = selectFacdialogView!!.findViewById(R.id.rv_factory) as RecyclerView
            val rlUpOrder = selectFacdialogView!!.findViewById(R.id.rlUpOrder) as RelativeLayout
            val llChooseUser = selectFacdialogView!!.findViewById(R.id.llChooseUser) as LinearLayout
            val tvZhuZhangHao = selectFacdialogView!!.findViewById(R.id.tvZhuZhangHao) as TextView
            val tvZiZhangHao = selectFacdialogView!!.findViewById(R.id.tvZiZhangHao) as TextView

            selectFacDialog!!.setContentView(selectFacdialogView!!)
            val window = selectFacDialog!!.getWindow()!!
            window.setGravity(Gravity.BOTTOM)
            selectFacDialog!!.setCanceledOnTouchOutside(true)
            selectFacDialog!!.setCancelable(true)

            val p = selectFacDialog!!.getWindow()!!.getAttributes()
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT

            selectFacDialog!!.getWindow()!!.setAttributes(p)

            // The starting list depends on the account kind, and sub-accounts also lose the
            // switcher between the two lists.
            if (AppConstant.ISZIZHANGHU) {
                getZiZhangHuFactory(rv_factory)
                llChooseUser.visibility = View.GONE
            } else {
                getZhuZhangHuFactory(rv_factory)
            }

            // Each tab reloads its list into the same RecyclerView and swaps the blue and gray
            // styles to mark the active tab.
            tvZhuZhangHao.setOnClickListener {
                getZhuZhangHuFactory(rv_factory)

                tvZhuZhangHao.setBackgroundResource(R.drawable.bg_blue_3dp)
                tvZiZhangHao.setBackgroundResource(R.drawable.bg_graw_3dp)
                tvZhuZhangHao.setTextColor(Color.WHITE)
                tvZiZhangHao.setTextColor(Color.BLACK)
            }


            tvZiZhangHao.setOnClickListener {
                getZiZhangHuFactory(rv_factory)
                tvZhuZhangHao.setBackgroundResource(R.drawable.bg_graw_3dp)
                tvZiZhangHao.setBackgroundResource(R.drawable.bg_blue_3dp)
                tvZhuZhangHao.setTextColor(Color.BLACK)
                tvZiZhangHao.setTextColor(Color.WHITE)
            }

            rlUpOrder.setOnClickListener {
                selectFacDialog!!.dismiss()
                selectFacDialog = null
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
            if (!selectFacDialog!!.isShowing) {
                selectFacDialog!!.show()
            }

            selectFacDialog?.show()
        } else {
            if (selectFacDialog != null) {
                selectFacDialog!!.show()

            }
        }
    }

    /**
     * 加载子账户企业列表
     */
    private fun getZiZhangHuFactory(recyclerView: RecyclerView) {

        OkHttp.get(ServiceManager.selectSubAccountList)
            .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                override fun start() {
                    super.start()
                    showLoading()
                }


                // All sub-account entries are choosable; the entry matching the current
                // selection's subAccountId comes back marked selected.
                override fun success(customerChooseVos: List<CustomerChooseVo>) {
                    factoryList.clear()
                    for (vo in customerChooseVos) {
                        if (vo.subAccountId == selectFacVo?.subAccountId) {
                            vo.isSelect = true
                        }
                        vo.isCanChose = true
                        factoryList.add(vo)
                    }
                    // "ZI" makes a later tap label the choice as factory name plus account name.
                    showFactoryList(recyclerView, "ZI")
                    hideLoading()
                }
                override fun error(err: String) {
                    hideLoading()
                    RxToast.info(err)
                }
            })
    }

    /**
     * 加载主账户企业列表
     */
    private fun getZhuZhangHuFactory(recyclerView: RecyclerView) {
        OkHttp.get(ServiceManager.getCustomerByUserId)
            .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                override fun success(customerChooseVos: List<CustomerChooseVo>) {
                    factoryList.clear()
                    for (vo in customerChooseVos) {
                        // Marks an entry only when factoryId and offlineId both match the current
                        // selection and its subAccountId is empty. With no selection the safe
                        // calls give null, so nothing is marked.
                        if (vo.factoryId == selectFacVo?.factoryId && vo.offlineId == selectFacVo?.offlineId && selectFacVo?.subAccountId == "") {
                            vo.isSelect = true
                        }
                        factoryList.add(vo)
                    }
                    // Must run before showFactoryList so the adapter gets the isCanChose flags set
                    // from the member level.
                    setVipTag()
                    showFactoryList(recyclerView, "ZHU")
                    hideLoading()
                }

                override fun start() {
                    super.start()
                    showLoading()
                }

                // Loading is also hidden on end, so it closes however the request finishes.
                override fun end() {
                    super.end()
                    hideLoading()
                }

                override fun error(err: String) {
                    hideLoading()
                    RxToast.info(err)
                }
            })
    }

    /**
     * Builds a new adapter over the shared factoryList for each load; type picks the label format
     * on tap.
     */
    fun showFactoryList(recyclerView: RecyclerView, type: String) {
        factoryAdapter = SelectStatisFactoryAdapter(R.layout.item_select_order, factoryList,type)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = factoryAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        factoryAdapter!!.setOnItemClickListener { _, view, position ->
            if (factoryList[position].isCanChose == false) {
                return@setOnItemClickListener
            }
            // Flips the tapped entry and mirrors the new state on the tapped row view at once.
            val isSelect = !factoryList[position].isSelect
            factoryList[position].isSelect = isSelect

            view.isSelected = isSelect

            val size = factoryList.size
            for (i in 0 until size) {
                if (factoryList[position].offlineId !== factoryList[i].offlineId) {
                    factoryList[i].isSelect = false
                }
            }

            if (type == "ZHU") {
                // A main-list tap shows facCusName; a "ZI" tap shows, for example, factory F under
                // account A as "F(A)".
                tvFacName.text = factoryList[position].facCusName

            } else {
                tvFacName.text = factoryList[position].factoryName + "(" + factoryList[position].accountName + ")"

            }

            // The tapped entry becomes the selection read by the export button and payadd; the
            // dialog is then closed but kept for reuse.
            selectFacVo = factoryList[position]
            factoryAdapter!!.notifyDataSetChanged()
            selectFacDialog!!.dismiss()

        }

        // Shows the empty layout when the loaded list has no entries.
        factoryAdapter!!.setEmptyView(R.layout.layout_empty, recyclerView)
    }

    /**
     * Closes any payment dialog still open, then shows a success toast and opens the export list.
     */
    override fun daochuSuccess() {
        if (payDialog != null) {
            payDialog!!.dismiss()
            payDialog = null
        }
        RxToast.success("导出成功，请前往导出记录页面查看")

        RxActivityTool.skipActivity(context, DaoChuListActivity::class.java)

    }

    /**
     * Clears both times and their flags, so the export button stops at the start-time prompt until
     * both are picked again.
     */
    override fun timeOut() {
        isSelectEnd = false
        isSelectStart = false
        endTimeTv.setText("")
        startTimeTv.setText("")
    }

    /**
     * Only "1" leads on to the export list; any other answer just clears code, so onResume stops
     * checking.
     */
    override fun getSuccessBack(t: String) {
        if (t == "1") {
            code = ""
            /**支付成功，跳转到下载列表*/
            RxActivityTool.skipActivity(context, DaoChuListActivity::class.java)

        } else {
            code = ""
        }

    }

    private fun initStartTimePicker() {
        if (pvStartTime == null) {
            // The year-to-minute columns are shown and seconds are hidden. The range ends at the
            // current time, so future moments cannot be picked.
            val pvTimebuilder = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    val dateStrNoYMD = RxTimeTool.date2String(date)
                    // Keeps the first 16 characters of the formatted date; the export click adds
                    // ":00" later.
                    startTimeTv.text = dateStrNoYMD.substring(0, 16)
                    isSelectStart = true
                    startTime = startTimeTv.text.toString()
                    // The range check runs only when the other end is set; here startTime has no
                    // seconds yet.
                    if (isSelectEnd) {
                        mPresenter.checkOrderQueryDate(startTime, endTime)
                    }

                }

                override fun onTimeSelect(data: String) {
                }
            })

            pvTimebuilder.setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }

            val pvTimebuilder1 = pvTimebuilder.setType(booleanArrayOf(true, true, true, true, true, false))
            pvTimebuilder1.setRangDate(null, Calendar.getInstance())
            val pvTimebuilder2 = pvTimebuilder1.isCenterLabel(true)
            pvTimebuilder2.setTitleText("请选择时间").setTitleColor(0xFF057DFF.toInt())
                    .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }

            // Built from the first builder, which the chained setType, setRangDate and label calls
            // were applied to.
            pvStartTime = pvTimebuilder.build()

            val mDialog = pvStartTime?.getDialog()
            // The container is set to full width at the bottom with no side margins, and the
            // window gets the slide animation and a light dim.
            if (mDialog != null) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                pvStartTime!!.getDialogContainerLayout().setLayoutParams(params)

                val dialogWindow = mDialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//设置弹出动画
                    dialogWindow.setGravity(Gravity.BOTTOM)//设置显示位置
                    dialogWindow.setDimAmount(0.1f)//设置灰色背景的透明程度
                }
            }
        }
    }

    private fun initEndTimePicker() {
        if (pvEndTime == null) {
            val pvTimebuilder = TimePickerBuilder(this, object : OnTimeSelectListener {
                // Mirrors the start picker: it sets the end text, endTime and the flag, and checks
                // the range only when a start exists.
                override fun onTimeSelect(date: Date, v: View?) {
                    val dateStrNoYMD = RxTimeTool.date2String(date)
                    endTimeTv.text = dateStrNoYMD.substring(0, 16)
                    endTime = endTimeTv.text.toString()
                    isSelectEnd = true

                    if (isSelectStart) {
                        mPresenter.checkOrderQueryDate(startTime, endTime)
                    }

                }

                override fun onTimeSelect(data: String) {
                }
            })

            pvTimebuilder.setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }
            val pvTimebuilder1 = pvTimebuilder.setType(booleanArrayOf(true, true, true, true, true, false))
            pvTimebuilder1.setRangDate(null, Calendar.getInstance())

            val pvTimebuilder2 = pvTimebuilder1.isCenterLabel(true)
            pvTimebuilder2.setTitleText("请选择时间").setTitleColor(0xFF057DFF.toInt())
                    .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }

            // Cached so later taps reuse the same picker and its last position.
            pvEndTime = pvTimebuilder.build()

            val mDialog = pvEndTime?.getDialog()
            if (mDialog != null) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                pvEndTime!!.getDialogContainerLayout().setLayoutParams(params)

                val dialogWindow = mDialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//设置弹出动画
                    dialogWindow.setGravity(Gravity.BOTTOM)//设置显示位置
                    dialogWindow.setDimAmount(0.1f)//设置灰色背景的透明程度
                }
            }
        }
    }


    /**
     * Sets which main-list entries can be tapped. Levels 0, 1 and 4 unlock every entry. Other
     * levels unlock only the first N entries, where N is the smaller of CustomerChooseList.size
     * and bindingCustomer. For example, 5 customers with bindingCustomer 3 unlock entries 0 to 2.
     */
    private fun setVipTag() {
        if (AppConstant.USER_VO.memberLevel.configInfoId == 0) {
            for (vo in factoryList) {
                vo.isCanChose = true

            }
        } else {

            val cariChooseNum = AppConstant.CustomerChooseList.size
            // Passed through a string and parsed back with Integer.parseInt below; factoryList
            // must hold at least that many entries or the index loop throws.
            val cariVipNum = if (cariChooseNum > AppConstant.USER_VO.memberLevel.bindingCustomer)
                "" + AppConstant.USER_VO.memberLevel.bindingCustomer
            else
                "" + AppConstant.CustomerChooseList.size

            if (AppConstant.USER_VO.memberLevel.configInfoId == 4 || AppConstant.USER_VO.memberLevel.configInfoId == 1) {
                for (vo in factoryList) {
                    vo.isCanChose = true
                    vo.isCanChose = true

                }
            } else {
                // Entries past this count keep whatever isCanChose value the loaded bean already
                // had.
                val size = Integer.parseInt(cariVipNum)
                for (i in 0 until size) {
                    factoryList[i].isCanChose = true

                }
            }

        }

    }


}
