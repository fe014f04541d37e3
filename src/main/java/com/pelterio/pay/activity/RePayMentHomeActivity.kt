/*
 * Credit home screen that shows quota amounts and sends the main button to the next step, based on
 * two values the presenter delivers. init shows loading and requests the overdue state, which
 * yuQiState stores as a string. onResume requests loan data on every return, and findLoanSuccess
 * hides loading, stores the bean and fills the amount labels. The button checks available credit
 * and a maintenance window, then opens real-name verification for users without applied credit, or
 * picks a screen from the stored state. Three other views open the history screen.
 */
package com.pelterio.pay.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.RePayMentOpenBean
import com.pelterio.pay.presenter.RePayMentHomePresenter
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.view.RePayMentHomeView
import kotlinx.android.synthetic.main.activity_repay_ment_home.*

/**
 * repay home
 */
class RePayMentHomeActivity : BaseActivity<RePayMentHomeView, RePayMentHomePresenter>(), RePayMentHomeView {

    // Starts as an empty bean so the button handler can read it before the first loan result
    // arrives; each result replaces it.
    var repayOpenBean = RePayMentOpenBean()

    override fun findLoanSuccess(repayBean: RePayMentOpenBean) {
        hideLoading()
        repayOpenBean=repayBean
        // Labels are filled only when appliedCredit has text; otherwise they keep their previous
        // content.
        if(!repayBean.appliedCredit.isNullOrEmpty()){
            canUseTv.text = repayBean.canCredit
            allQuotaTv.text = repayBean.totalAmount
            usedQuotaTv.text = repayBean.appliedCredit
        }

    }

    // Stays empty until yuQiState delivers a value; while it is empty, the button does nothing for
    // a user with applied credit.
    var yuQiStateBean = ""

    override fun yuQiState(yuQiStateBean: String) {
        this.yuQiStateBean = yuQiStateBean
    }

    override fun initPresenter(): RePayMentHomePresenter = RePayMentHomePresenter()

    override fun onResume() {
        super.onResume()
        // Runs on each return to this screen, so the amounts reflect changes made in the screens
        // launched from here.
        mPresenter.findLoanByUserId()
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        // The loading shown here is hidden in findLoanSuccess, which follows the query started in
        // onResume.
        showLoading()
        mPresenter.getYuQiState()
        btnGoRePay.setOnClickListener {
            if (repayOpenBean == null) return@setOnClickListener
            // For a user with applied credit, no available credit (zero or less) stops the flow
            // before the time window and state checks.
            if (!repayOpenBean.appliedCredit.isNullOrEmpty() &&
                (repayOpenBean.canCredit?.toDoubleOrNull() ?: 0.0) <= 0) {
                RxToast.info("暂无可借金额")
                return@setOnClickListener
            }
            // Checked before any routing, so no screen opens during this window.
            if (TimeUtil.isInTimeSpace("23:55", "00:05")) {
                RxToast.info("您好，在 23:55 - 0:05 内系统升级，暂时无法使用该业务")
                return@setOnClickListener
            }
            // Without applied credit the user goes to real-name verification; otherwise the state
            // string decides: "1" opens YuQiActivity, "2" opens RePayMentActivity, "-1" only shows
            // a toast, and any other value does nothing.
            if (repayOpenBean.appliedCredit.isNullOrEmpty()) {
                RxActivityTool.skipActivity(context, RealNameActivity::class.java)
            } else {
                if (yuQiStateBean.length > 0) {
                    when (yuQiStateBean) {
                        "1" -> RxActivityTool.skipActivity(context, YuQiActivity::class.java)
                        "2" -> RxActivityTool.skipActivity(context, RePayMentActivity::class.java)
                        "-1" -> RxToast.info("您未授权信息，暂无法使用该业务")
                    }
                }

            }
        }
        // This row, the used-quota label and btnRePay all open the same history screen.
        llRePayHis.setOnClickListener {
            RxActivityTool.skipActivity(context, RePayMentHisActivity::class.java)
        }
        usedQuotaTv.setOnClickListener {
            RxActivityTool.skipActivity(context, RePayMentHisActivity::class.java)
        }
        btnRePay.setOnClickListener {
            RxActivityTool.skipActivity(context, RePayMentHisActivity::class.java)
        }
        callKeFuLv.setOnClickListener {
            MyUtil.callPhone(context, "0000-5550100")
        }
    }


    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_repay_ment_home
    }

    override fun getTitleStr(): String {
        return "易花呗"
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }
}
