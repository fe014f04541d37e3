/*
 * Shows the screen after a successful submit, with two buttons. One button calls
 * MyUtilJava.callPhone with the "phone" intent extra and then closes this screen. The other opens
 * TradingHomeActivity and finishes this one. Only the listeners set in init do any work; the other
 * overrides are left empty.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.util.MyUtilJava
import kotlinx.android.synthetic.main.activity_painc_success.*

//提交成功
class PaincSuccessActivity : BaseActivity<BaseView,BasePresenterImpl<BaseView>>() {
    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        // Read once here and captured by the click listener below, so later changes to the intent
        // are not picked up.
        val phone = intent.getStringExtra("phone")
        btnReturn.setOnClickListener {
            MyUtilJava.callPhone(context,phone)
            finish()
        }
        btnBackHome.setOnClickListener {
            RxActivityTool.skipActivityAndFinish(context,TradingHomeActivity::class.java)
        }
    }

    override fun getLayout(): Int  = R.layout.activity_painc_success

    override fun getTitleStr(): String  = ""

    override fun initEventAndData() {}

    override fun refreData() {}

    override fun loadMore() {}





}
