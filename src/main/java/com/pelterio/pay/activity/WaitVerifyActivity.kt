/*
 * Shows a waiting screen whose only action, backHomeBtn, opens MainActivity and finishes this one.
 * The presenter is created but no method of it is called from this file.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.WaitVerifyPresenter
import com.pelterio.pay.view.WaitVerifyView
import kotlinx.android.synthetic.main.activity_wait_verify.*

class WaitVerifyActivity : BaseActivity<WaitVerifyView, WaitVerifyPresenter>(), WaitVerifyView {
    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_wait_verify
    }

    override fun getTitleStr(): String {
        return "等待审核"
    }

    override fun initPresenter(): WaitVerifyPresenter {
        return WaitVerifyPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        backHomeBtn.setOnClickListener {
            // The finish part drops this screen from the back stack, so Back from MainActivity
            // does not return here.
            RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
        }
    }

    override fun refreData() {
        TODO("not implemented")
    }
}
