/*
 * Lets the user bind a phone number by requesting a verification code and then submitting the
 * number and code. All network work goes through WxBindPresenter, which reports back through the
 * WxBindView callbacks countDown and bindSucess. The get-code button validates the phone and asks
 * the presenter for a code. countDown then locks that button behind a 30-second timer, kept in a
 * field so onDestroy can cancel it. Both back paths clear AppConstant data before leaving.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.presenter.WxBindPresenter
import com.pelterio.pay.view.WxBindView

/**
 * 微信绑定手机号界面
 */
class WxBindActivity : BaseActivity<WxBindView, WxBindPresenter>(),WxBindView{

    /**
     * Null until countDown first runs; onDestroy cancels it and sets it back to null.
     */
    private var timer: CountDownTimer?=null

    /**
     * Only the exact result "0" takes the re-login path; any other value, null included, posts a
     * refresh and opens MainActivity.
     */
    override fun bindSucess(t: String?) {
        if(t == "0"){
            RxToast.info("绑定成功，请重新登录")
            AppConstant.clearData()
            RxActivityTool.skipActivityAndFinishAll(this,LoginStartActivity::class.java)
        }else{
            // A sticky post is kept by RxBus, so a subscriber that registers later, such as after
            // MainActivity starts, still receives it.
            RxBus.getDefault().postSticky(RefreshMyInfoMsg())
            RxActivityTool.skipActivity(this,MainActivity::class.java)
        }
    }

    override fun countDown() {
        val tvGetvertify=findViewById<TextView>(R.id.tv_getvertify)!!
        tvGetvertify.isEnabled=false
        // The extra 100 ms makes the first tick show 30 instead of 29, because 30100 / 1000
        // truncates to 30. The label then counts down once per second until onFinish resets it.
        timer=object : CountDownTimer(30100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_getvertify)!!.text= java.lang.String.format(" %d S",
                    millisUntilFinished / 1000)
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_getvertify)!!.isEnabled=true
                findViewById<TextView>(R.id.tv_getvertify)!!.text="获取验证码"
            }

        }
        timer!!.start()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further tick or onFinish touches this activity's
        // views once it is destroyed.
        timer?.cancel()
        timer=null
        super.onDestroy()
    }

    override fun getTitleStr(): String?=null

    override fun getLayout(): Int = R.layout.activity_wx_bind

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(): WxBindPresenter =WxBindPresenter()

    override fun initEventAndData() {

        findViewById<TextView>(R.id.tv_getvertify).setOnClickListener { v ->
            val phone = findViewById<EditText>(R.id.et_account)!!.text.toString().trim()
            // Only emptiness is checked; any non-blank text is sent as the phone number.
            if (TextUtils.isEmpty(phone)) {
                RxToast.showToast("请输入手机号")
                return@setOnClickListener
            }
            mPresenter.getVertify(findViewById<EditText>(R.id.et_account)!!.text.toString().trim())
            // Focus moves to the code field as soon as the request is sent, without waiting for
            // the presenter's result.
            findViewById<EditText>(R.id.et_vertify)!!.requestFocus()
        }

        findViewById<Button>(R.id.bt_wx_bind).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_account)!!.text.toString().trim()
            val vertify=findViewById<EditText>(R.id.et_vertify)!!.text.toString().trim()
            // The phone is checked before the code, so only the first empty field is reported.
            if(TextUtils.isEmpty(phone)){
                RxToast.showToast("账号不能为空")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(vertify)){
                RxToast.showToast("验证码不能为空")
                return@setOnClickListener
            }
            mPresenter.wxBind(phone,vertify)
        }
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    /**
     * The back icon clears data and closes only this activity.
     */
    override fun onBackIv() {
        super.onBackIv()
        AppConstant.clearData()
        finish()
    }
    /**
     * super.onBackPressed is not called; system back instead clears data and restarts at
     * LoginStartActivity, finishing every activity.
     */
    override fun onBackPressed() {
        AppConstant.clearData()
        RxActivityTool.skipActivityAndFinishAll(this,LoginStartActivity::class.java)
    }
}
