/*
 * Runs the electricity top-up screen: the presenter fetches the saved accounts and the fixed
 * top-up amounts, and its callbacks refill homeList and payMoneyList, then build or refresh two
 * horizontal lists. checkHomeBean holds the selected account and is shared by both lists. Tapping
 * an amount works only once an account is selected; it opens a bottom dialog, and that dialog's
 * pay button posts an order and hands the JSON reply to MyUtil.onGet. RxBus events reload the
 * accounts or show a payment-success dialog.
 */
package com.pelterio.pay.powerrate.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.PayBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.adapter.PayMoneyApter
import com.pelterio.pay.powerrate.adapter.PowerHomeApter
import com.pelterio.pay.powerrate.bean.PayMoneyBean
import com.pelterio.pay.powerrate.bean.PayMoneyBean.AmountBean
import com.pelterio.pay.powerrate.bean.PowerHomeBean
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean
import com.pelterio.pay.powerrate.bean.ReFrePowerBean
import com.pelterio.pay.powerrate.presenter.PowerRatePresenter
import com.pelterio.pay.powerrate.view.PowerRateView
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.PaySuccessDialog

import kotlinx.android.synthetic.main.activity_power_rate.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 电费缴费
 */
class PowerRateActivity : BaseActivity<PowerRateView, PowerRatePresenter>(), PowerRateView {

    /**
     * Stays null until the first notifyFactoyAdapter call, and doubles as the "list already built"
     * flag.
     */
    var homePowerApter: PowerHomeApter? = null
    var homeList: ArrayList<PowerHomeBean> = ArrayList()
    /**
     * Points at an element of homeList, or is null when the account list is empty.
     */
    var checkHomeBean: PowerHomeBean? = null
    var payMoneyApter: PayMoneyApter? = null
    var payMoneyList: ArrayList<AmountBean> = ArrayList()
    var payMoney: Double = 0.0
    /**
     * Replaced with a new Dialog on every amount tap.
     */
    private var mShareDialog: Dialog? = null
    override fun initPresenter(): PowerRatePresenter {
        return PowerRatePresenter()
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_power_rate
    }

    /**
     * The two requests answer independently, so amounts can arrive before accounts; the null check
     * on checkHomeBean in the amount click handles that. A ReFrePowerBean event reloads only the
     * account list.
     */
    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findPowerPage()
        mPresenter.findPayMoney()
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<ReFrePowerBean>() {
            override fun onEvent(t: ReFrePowerBean) {
                mPresenter.findPowerPage()
            }
        })
        // Being sticky, this subscription also receives a PayBean that was posted before it was
        // registered.
        RxBus.getDefault().subscribeSticky(
            this,
            object : RxBus.Callback<PayBean>() {
                override fun onEvent(showMyGuidMsg: PayBean) {
                    PaySuccessDialog(context).show()
                }
            })
    }

    override fun getTitleStr(): String {
        return "电费缴费"
    }

    override fun initEventAndData() {
        tvPayList.setOnClickListener {
            RxActivityTool.skipActivity(context, PowerPayListActivity::class.java)
        }
        tvHomeManage.setOnClickListener {
            RxActivityTool.skipActivity(context, HomeManageActivity::class.java)
        }
    }

    /**
     * 加载已添加的房间
     */
    fun notifyFactoyAdapter() {
        // Only the first call builds the layout manager and footer; later calls just refresh. The
        // footer icon is picked from the list size at build time, so a first empty load keeps the
        // long icon after accounts appear.
        if (homePowerApter == null) {
            homePowerApter = PowerHomeApter(R.layout.item_homerate, homeList)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            rvHomeName.layoutManager = manager
            rvHomeName.adapter = homePowerApter
            val footView = View.inflate(context, R.layout.foot_addhome, null)
            val ivAddHome = footView.findViewById<ImageView>(R.id.ivAddHome)
            if (homeList.size > 0) {
                ivAddHome.setImageResource(R.mipmap.icon_addhome_short)
            } else {
                ivAddHome.setImageResource(R.mipmap.icon_addhome_long)

            }
            // The footer sits after all account items, and tapping it opens PowerPayActivity.
            homePowerApter!!.addFooterView(footView)
            ivAddHome.setOnClickListener {
                RxActivityTool.skipActivity(context, PowerPayActivity::class.java)
            }
            //房间切换
            homePowerApter!!.setOnItemClickListener { adapter, view, position ->
                val powerHomeBean = homeList[position]
                if (powerHomeBean.isChecked) {
                    //本身就是选中状态，不操作
                    return@setOnItemClickListener
                }
                // Unchecks every account before marking the tapped one, so exactly one stays
                // checked. The recursive call then takes the refresh branch, because the adapter
                // already exists.
                homeList.forEach {
                    it.isChecked = false
                }
                homeList[position].isChecked = true
                checkHomeBean = homeList[position]
                notifyFactoyAdapter()
            }
        } else {
            homePowerApter!!.notifyDataSetChanged()
        }
    }

    /**
     * 加载充值金额
     */
    fun notifyPayMoneyApter() {
        // Same build-once-then-refresh pattern as the account list, without a footer.
        if (payMoneyApter == null) {
            payMoneyApter = PayMoneyApter(R.layout.item_pay_money, payMoneyList)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            rvPayMoney.layoutManager = manager
            rvPayMoney.adapter = payMoneyApter
            payMoneyApter!!.setOnItemClickListener { adapter, view, position ->
                if (checkHomeBean == null) {
                    RxToast.info("请先添加账户")
                    return@setOnItemClickListener
                }
                val amountBean = payMoneyList[position]
                initPhoneDialog(amountBean)
            }
        } else {

            payMoneyApter!!.notifyDataSetChanged()
        }
    }

    /**
     * 底部弹窗
     */
    private fun initPhoneDialog(amountBean: AmountBean) {
        // Built fresh each time, so the texts and the captured amountBean always match the tapped
        // amount.
        mShareDialog = Dialog(this@PowerRateActivity, R.style.dialog_bottom_full)
        mShareDialog!!.setCanceledOnTouchOutside(true)
        mShareDialog!!.setCancelable(true)
        val window = mShareDialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val msgView =
            View.inflate(
                this@PowerRateActivity,
                R.layout.dialog_paypower_bootm,
                null
            )
        val tvPhoneNum = msgView.findViewById<TextView>(R.id.tvPhoneNum)
        val tvPayType = msgView.findViewById<TextView>(R.id.tvPayType)
        val tvPayMoney = msgView.findViewById<TextView>(R.id.tvPayMoney)
        val tvClose = msgView.findViewById<ImageView>(R.id.tvClose)
        val tvToPay = msgView.findViewById<View>(R.id.tvToPay) as Button
        // Shows the account selected when the dialog opens; the pay button reads checkHomeBean
        // again at click time.
        tvPhoneNum.text =
            checkHomeBean!!.cardName + "/" + checkHomeBean!!.cardNum
        tvPayType.text = "${amountBean.money}元电费"
        tvPayMoney.text = "￥${amountBean.realMoney}"

        // The order is sent only when MyUtilJava.isFastClick returns true.
        tvToPay.setOnClickListener {
            if (MyUtilJava.isFastClick()) {
                RxActivityTool.addActivity(this@PowerRateActivity)
                rzPay(amountBean.money,mShareDialog!!,amountBean.realMoney,checkHomeBean!!.powerId)
            }
        }
        tvClose.setOnClickListener {
            mShareDialog!!.dismiss()
        }
        // The dialog is shown first and its content is set afterward; the window then spans the
        // full width and wraps its height at the bottom.
        if (!mShareDialog!!.isShowing) {
            mShareDialog!!.show()
        }
        window.setContentView(msgView)
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
    }

    /**
     * 开始充值
     */
    private fun rzPay(money: String, dialog: Dialog, realPayPrice: String, powerId: String) {
        // Sends money and realPayPrice as the strings from the amount bean, with paymentType fixed
        // at 4 and paymentMode at "wx".
        OkHttp.post(ServiceManager.powerOrder)
            .add("money", money)
            .add("realPayPrice", realPayPrice)
            .add("powerId", powerId)
            .add("paymentType", 4)
            .add("paymentMode", "wx")
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String) {
                    try {
                        // The dialog is dismissed only when the reply parses as JSON; on a
                        // JSONException the trace is printed and the dialog stays open.
                        MyUtil.onGet(JSONObject(t), this@PowerRateActivity)
                        dialog.dismiss()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun error(err: String?) {
                    // err is asserted non-null with !!, so a null message throws instead of
                    // showing a toast.
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 已有账户
     */
    override fun findPowerPageSuccess(t: PowerHomeFirstBean?) {
        // A null t throws at the !!. The list is replaced wholesale, so any selection the user
        // made is reset by each reload.
        homeList.clear()
        homeList.addAll(t!!.records)
        homeList.forEach {
            // Every record with isDefault "1" is checked, and the last such record becomes
            // checkHomeBean. Example: records A("0"), B("1") give B checked and checkHomeBean = B.
            it.isChecked = it.isDefault == "1"
            if (it.isChecked) {
                checkHomeBean = it
            }
        }
        //没有默认账户时选中第一个
        if (homeList.size > 0 && homeList.none { it.isChecked }) {
            homeList[0].isChecked = true
            checkHomeBean = homeList[0]
        }
        //根据返回的数据看是否有默认账户
        if (homeList.size == 0) {
            checkHomeBean = null
        }
        //加载房间adpater
        notifyFactoyAdapter()
    }

    /**
     * 充值金额
     */
    override fun findPayMoneySuccess(t: PayMoneyBean?) {
        // The prompt text goes into tvVipMsg, and the amount list is then replaced the same way as
        // the accounts.
        val tvMsg = findViewById<TextView>(R.id.tvVipMsg)
        tvMsg.text = t!!.prompt
        payMoneyList.clear()
        payMoneyList.addAll(t.amountList)
        //加载充值列表
        notifyPayMoneyApter()
    }
}
