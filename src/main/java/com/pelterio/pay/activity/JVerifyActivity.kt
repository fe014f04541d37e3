/*
 * A screen with no controls of its own that waits for a close signal. During `init` it subscribes
 * on the default `RxBus` to `FinishJVerifyMsg`. On each message it shows the loading indicator and
 * schedules `finish` after the message's delay. So whoever posts the message decides both when and
 * how quickly this screen goes away.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.Handler
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.eventmsg.FinishJVerifyMsg
import com.pelterio.pay.presenter.JVerifyPresenter
import com.pelterio.pay.view.JVerifyView

class JVerifyActivity : BaseActivity<JVerifyView,JVerifyPresenter>(),JVerifyView{
    override fun initPresenter(): JVerifyPresenter {
      return JVerifyPresenter()
    }

    override fun getTitleStr(): String {
      return ""
    }

    override fun init(savedInstanceState: Bundle?) {
        // Close this screen after the delay carried by the message
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<FinishJVerifyMsg>(){
            override fun onEvent(t: FinishJVerifyMsg?) {
                showLoading()
                // `time` is taken as milliseconds by `postDelayed`. For example, a message with
                // 500 closes the screen half a second after the loading view appears.
                Handler().postDelayed({
                    finish()
                },t!!.time)
            }
        })
    }

    override fun initEventAndData() {
    }

    override fun getLayout(): Int {
       return R.layout.activity_jverify
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
