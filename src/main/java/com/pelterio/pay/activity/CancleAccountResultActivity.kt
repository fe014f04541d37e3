/*
 * Confirms that the account was closed, and sends the user to the login start screen whether they
 * tap the button or use the back icon.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.CancleAccountActivityPresenter
import com.pelterio.pay.view.CancleAccountActivityView

class CancleAccountResultActivity : BaseActivity<CancleAccountActivityView, CancleAccountActivityPresenter>(), CancleAccountActivityView {
    override fun initEventAndData() {
        findViewById<QMUIRoundButton>(R.id.submitBtn).setOnClickListener {
            // Every open activity is finished, so no screen from the closed account stays in the
            // back stack.
            RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity::class.java)
        }
    }

    /**
     * Back is overridden so it follows the same route as the button instead of returning to the
     * cancel screen.
     */
    override fun onBackIv() {
        RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity::class.java)
    }

    override fun initPresenter(): CancleAccountActivityPresenter {
        return CancleAccountActivityPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_cancle_account_result
    }

    override fun getTitleStr(): String? {
        return "注销账号"
    }

    override fun refreData() {

    }

    override fun setSuccess() {

    }
}
