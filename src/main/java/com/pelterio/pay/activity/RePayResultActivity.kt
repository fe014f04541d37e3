/*
 * Shows the outcome of a repayment. init asks the presenter for the result, and querySuccess shows
 * the amount with a yuan sign and the factory name. It then posts a sticky refresh event for the
 * home screen. Both the close icon and the complete button leave for MainActivity and finish this
 * screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.QueryRePayBean
import com.pelterio.pay.bean.RealNameReFreBean
import com.pelterio.pay.presenter.RePayResultPresenter
import com.pelterio.pay.view.RePayResultView
import kotlinx.android.synthetic.main.activity_re_pay_result.*

/**
 * success or fail
 */
class RePayResultActivity : BaseActivity<RePayResultView, RePayResultPresenter>(), RePayResultView {
    override fun querySuccess(t: QueryRePayBean) {
        loanMoneyTv.text = "¥" + t.money
        facNameTv.text = t.factory
        //刷新首页
        RxBus.getDefault().postSticky(RealNameReFreBean())
    }

    override fun initPresenter(): RePayResultPresenter = RePayResultPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.ResultQuery()
        // Finishing here means Back from MainActivity does not return to this result screen.
        closeIv.setOnClickListener { RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java) }
        completeBtn.setOnClickListener { RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java) }
    }


    override fun getLayout(): Int {
        return R.layout.activity_re_pay_result
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {

    }
}
