/*
 * Loan-result screen that asks the presenter for loan data as soon as it opens. findSuccess writes
 * canCredit into loanTv and builds a styled three-part line around totalAmount. The close row goes
 * back through onBackIv, and useNowTv opens RePayMentHomeActivity and finishes this screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.FindRealNameBean
import com.pelterio.pay.presenter.AskLoanResultActivityPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.AskLoanResultActivityView

class AskLoanResultActivity : BaseActivity<AskLoanResultActivityView, AskLoanResultActivityPresenter>(), AskLoanResultActivityView {
    override fun findSuccess(realNameBean: FindRealNameBean) {
        findViewById<TextView>(R.id.loanTv).text = realNameBean.canCredit
        // If the white colour resource counts as light, the outer text segments use #1B1F27;
        // otherwise they use #FFFFFF. The amount colour #F78E48 is the same in both branches.
        if (MyUtil.isLightColor(getColor(R.color.white))) {
            findViewById<TextView>(R.id.singleLoanTipTv).text = MyUtilJava.getMoreStyleText(arrayOf("单笔最高可借", realNameBean.totalAmount, "元"), arrayOf("#1B1F27", "#F78E48", "#1B1F27"))
        } else {
            findViewById<TextView>(R.id.singleLoanTipTv).text = MyUtilJava.getMoreStyleText(arrayOf("单笔最高可借", realNameBean.totalAmount, "元"), arrayOf("#FFFFFF", "#F78E48", "#FFFFFF"))
        }
    }

    override fun getLayout(): Int = R.layout.activity_ask_loan_result

    override fun getTitleStr(): String = ""

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun initPresenter(): AskLoanResultActivityPresenter = AskLoanResultActivityPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // This request is sent before the click listeners are attached, and the text views stay
        // unfilled until findSuccess is called.
        mPresenter.findLoanByUserId()
        findViewById<LinearLayout>(R.id.close_ll).setOnClickListener {
           onBackIv()
        }

        findViewById<TextView>(R.id.useNowTv).setOnClickListener {
            RxActivityTool.skipActivityAndFinish(context, RePayMentHomeActivity::class.java)
        }
    }
}
