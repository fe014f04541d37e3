/*
 * Shows one loan's repayment details and starts repayment from them. init reads the borrow_num
 * extra and asks the presenter for the record, and the presenter answers through findSuccess.
 * findSuccess keeps the record in daBean, fills the text views and sets the buttons and tag image
 * by status. Every click handler reads daBean at click time, so before the first result it sees a
 * default-constructed bean. Card repayment runs getBankList, then setBankList, the card picker,
 * bankPay and bankPaySuccess, and a RePaySuccessBean on RxBus reloads the record.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.bean.RePayMentDetailsBean
import com.pelterio.pay.bean.RePaySuccessBean
import com.pelterio.pay.bean.ScanQrCodeBean
import com.pelterio.pay.presenter.RePayMentDetailsPresenter
import com.pelterio.pay.util.Arith
import com.pelterio.pay.view.RePayMentDetailsView
import com.pelterio.pay.widget.InputPhoneVerifyCodeDialog
import com.pelterio.pay.widget.SelectBankCardDialog
import com.pelterio.pay.widget.SelectRepaymentTypeDialog
import kotlinx.android.synthetic.main.activity_re_pay_ment_details.*

/**
 * 还款详情
 */
class RePayMentDetailsActivity : BaseActivity<RePayMentDetailsView, RePayMentDetailsPresenter>(), RePayMentDetailsView {
    // Hands the returned order_no and the amount due to the verification-code dialog. The amount
    // is recomputed from daBean, not taken from dataBean, so it equals the figure sent to bankPay
    // only while daBean is unchanged.
    override fun bankPaySuccess(dataBean: ScanQrCodeBean) {
        InputPhoneVerifyCodeDialog(context, dataBean.order_no, Arith.add(daBean!!.borrowMoney, daBean!!.grossInterest, daBean!!.overdueMoney, 2).toString()).show()
    }

    // A non-empty list shows the picker before filling it, because showSelectBank is what makes
    // selectBankCardDialog non-null for setData. An empty list opens AddBankActivity instead.
    override fun setBankList(t: List<MyBankCardVo>) {
        if (t.size > 0) {
            showSelectBank()
            selectBankCardDialog!!.setData(t)
        } else {//没绑卡，跳到绑银行卡页面
            RxActivityTool.skipActivity(context, AddBankActivity::class.java)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_re_pay_ment_details
    }

    override fun getTitleStr(): String {
        return "借款详情"
    }


    override fun refreData() {
    }

    override fun initPresenter(): RePayMentDetailsPresenter {
        return RePayMentDetailsPresenter()
    }

    /**
     * 获取借款详情成功
     */
    override fun findSuccess(dataBean: RePayMentDetailsBean) {
        // Stored first so that later clicks and bankPaySuccess work on this record. The total due
        // sums principal, interest and overdue fee with scale argument 2: for example 1000, 12.5
        // and 0 add to 1012.5.
        daBean = dataBean
        tvShouldRePayMoney.text = Arith.add(dataBean!!.borrowMoney, dataBean!!.grossInterest, dataBean!!.overdueMoney, 2).toString()//应还本息
        tvRePayDate.text = daBean!!.borrowEndDate
        // Principal is shown in both tvRePayMoney and tvGetMoney, and interest in both tvLiXi and
        // tvAllMoney, each formatted by Arith.getValue with 2.
        tvRePayMoney.text = "¥" + Arith.getValue(daBean!!.borrowMoney, 2)
        tvGetMoney.text = "¥" + Arith.getValue(daBean!!.borrowMoney, 2)
        tvLiXi.text = "¥" + Arith.getValue(daBean!!.grossInterest, 2)
        tvAllMoney.text = "¥" + Arith.getValue(daBean!!.grossInterest, 2)//总利息
        tvMoreMoney.text = "¥" + Arith.getValue(daBean!!.overdueMoney, 2)
        tvGetFactory.text = daBean!!.receiptFactory//到账渠道
        tvFang.text = daBean!!.loanCompany//结算方
        tvUser.text = daBean!!.custName
        tvIdCard.text = daBean!!.cardNum
        tvRePayTime.text = daBean!!.borrowStartDate + "至" + daBean!!.borrowEndDate
        tvReturnTime.text = "${daBean!!.descOne}"
        // Only statuses 1, 3 and 4 change the views, so any other value leaves them as the layout
        // or an earlier call set them. The bank card button is hidden in all three branches, and 1
        // differs from 3 only in rlTimeOut and the tag image.
        when (daBean!!.status) {
            1 -> {// 1-待还
                rlTimeOut.visibility = View.GONE
                rlRePayTime.visibility = View.GONE
                btnBankCardRePay.visibility = View.GONE
                btnQrCodeRePay.visibility = View.VISIBLE
                easyQuestionTv.visibility = View.VISIBLE
                ivRePayTag.setImageResource(R.mipmap.wait_pay)
                liXiTagTv.text = "实时利息(元)"

            }
            3 -> {// 3-超期
                rlTimeOut.visibility = View.VISIBLE
                rlRePayTime.visibility = View.GONE
                btnBankCardRePay.visibility = View.GONE
                btnQrCodeRePay.visibility = View.VISIBLE
                easyQuestionTv.visibility = View.VISIBLE
                ivRePayTag.setImageResource(R.mipmap.repay_timeout)
                liXiTagTv.text = "实时利息(元)"

            }
            4 -> {// 4-已还
                rlTimeOut.visibility = View.GONE
                rlRePayTime.visibility = View.GONE
                btnBankCardRePay.visibility = View.GONE
                btnQrCodeRePay.visibility = View.GONE
                easyQuestionTv.visibility = View.GONE
                ivRePayTag.setImageResource(R.mipmap.is_clean)
                liXiTagTv.text = "利息(元)"

            }
        }
    }

    // Starts as an empty bean so the non-null type holds until findSuccess replaces it.
    var daBean: RePayMentDetailsBean = RePayMentDetailsBean()

    override fun loadMore() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The same borrowNum is captured by the RxBus callback below, so each repayment-success
        // event reloads this loan.
        val borrowNum = intent.getStringExtra("borrow_num").toString()
        mPresenter.LoanRecord(borrowNum)
        // Subscribed with this activity as the subscriber. Each posted RePaySuccessBean calls
        // LoanRecord again, and the screen refreshes through findSuccess when the presenter
        // answers.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RePaySuccessBean>() {
            override fun onEvent(changeBalanceMsg: RePaySuccessBean) {
                mPresenter.LoanRecord(borrowNum)
            }
        })

        tvLiXi.setOnClickListener { showLiXiDialog() }
        tvMoreMoney.setOnClickListener { showZhiNaJinDialog() }

        // Reads daBean at click time and opens WebActivity with descOne, the same value shown in
        // tvReturnTime, as the url, plus a fixed title.
        btnHeTong.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", daBean!!.descOne)
            bundle.putString("title", "贷款合同")
            RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
        }

    }

    override fun initEventAndData() {

        btnQrCodeRePay.setOnClickListener { //弹出选择还款方式框
            // Passes factoryId, offlineId, borrowNum and the same three-part total, read at click
            // time, so a later findSuccess changes what the next click sends.
            SelectRepaymentTypeDialog(context, daBean!!.factoryId, daBean!!.offlineId, daBean!!.borrowNum, Arith.add(daBean!!.borrowMoney, daBean!!.grossInterest, daBean!!.overdueMoney, 2).toString()).show()
        }
        easyQuestionTv.setOnClickListener { showEasyQuestionDialog() }
        btnBankCardRePay.setOnClickListener { mPresenter.getBankList() }
    }

    // Builds a new full-screen dialog on every click, which iv_back, a touch outside or the back
    // key closes. showZhiNaJinDialog and showEasyQuestionDialog repeat these steps with other
    // layouts.
    private fun showLiXiDialog() {
        val dialog = Dialog(context, R.style.custom_dialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_real_lixi_repayment_details, null, false)
        val mIconImage = view.findViewById(R.id.iv_back) as ImageView
        mIconImage.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        val dialogAttr = dialog.window
        dialogAttr!!.setGravity(Gravity.CENTER)
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The window attributes are changed and written back so that the dialog fills the screen
        // instead of wrapping its content.
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        dialog.show()
    }

    private fun showZhiNaJinDialog() {
        val dialog = Dialog(context, R.style.custom_dialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_zhinajin_repayment_details, null, false)
        val mIconImage = view.findViewById(R.id.iv_back) as ImageView
        mIconImage.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        val dialogAttr = dialog.window
        dialogAttr!!.setGravity(Gravity.CENTER)
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        dialog.show()
    }

    private fun showEasyQuestionDialog() {
        val dialog = Dialog(context, R.style.custom_dialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_repayment_easy_question, null, false)
        val mIconImage = view.findViewById(R.id.iv_back) as ImageView
        mIconImage.setOnClickListener { dialog.dismiss() }

        val mRlCall = view.findViewById(R.id.rlCall) as LinearLayout
        // Tapping rlCall hands the fixed number string to MyUtil.callPhone.
        mRlCall.setOnClickListener { MyUtil.callPhone(context, "0100-5550123") }

        dialog.setContentView(view)
        val dialogAttr = dialog.window
        dialogAttr!!.setGravity(Gravity.CENTER)
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        dialog.show()
    }


    // Created on first use in showSelectBank and then kept, so later card payments reuse the same
    // dialog and listener.
    var selectBankCardDialog: SelectBankCardDialog? = null

    private fun showSelectBank() {
        // The listener is attached only when the dialog is created. It still reads the current
        // daBean when a card is picked.
        if (selectBankCardDialog == null) {
            selectBankCardDialog = SelectBankCardDialog(context)
            selectBankCardDialog!!.onSelectBankListener = (object : SelectBankCardDialog.onSelectBank {
                override fun onSelectBank(stoneVo: MyBankCardVo) {
                    // The amount sent is principal + interest + overdue fee, the same three fields
                    // shown as the total due, built with Arith.add to 2 decimals.
                    mPresenter.bankPay(daBean!!.factoryId, daBean!!.offlineId, daBean!!.borrowNum, Arith.add(daBean!!.borrowMoney, daBean!!.grossInterest, daBean!!.overdueMoney, 2).toString(), stoneVo.id)
                }

            })
        }
        // Shown on every call, new or reused, and setBankList fills in the card data afterwards.
        selectBankCardDialog!!.show()

    }

}
