/*
 * Signs the user in with the phone number from the intent and a code typed into verify_code_view.
 * init requests a code right away and locks the resend button behind a 60-second countdown. When
 * the code view reports complete input, the presenter logs in and calls setLogin. setLogin stores
 * the token, identity, phone and customer flag, loads the home menu and registers the device's
 * Android id. addSuccess picks the next screen from the login result that setLogin saved.
 * countDown and getCode share the timer field, and each cancels any running countdown before
 * starting a new one.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.presenter.LoginPresenter
import com.pelterio.pay.view.LoginView
import com.pelterio.pay.widget.VerifyCodeView
import com.pelterio.pay.xiayou.activity.BuyerMainActivity
import kotlinx.android.synthetic.main.activity_verification.*

class VerificationActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView, View.OnClickListener {
    override fun oneError() {

    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    // Holds the last login result so addSuccess can check is_first. It stays null until setLogin
    // runs, and in that case addSuccess routes by the stored identity alone.
    var loginVoed: LoginVo? = null
    override fun setLogin(loginVo: LoginVo) {
        // These values go to preferences before the presenter calls below, so screens opened later
        // can read them. AppConstant keeps the token and the customer flag in memory as well.
        RxSPTool.putString(this, "Authorization", loginVo.getToken())
        RxSPTool.putString(this, "SP_BUYER", "" + loginVo.identity)
        RxSPTool.putString(context, "user", phone)
        AppConstant.Token = loginVo.getToken()
        // My is true only when isCustomer is exactly the string "1".
        AppConstant.My = "1" == (loginVo.isCustomer)
        RxSPTool.putString(this, "SP_MY", loginVo.isCustomer)
        mPresenter.initHomeMenu(context)
        loginVoed = loginVo
        // Device registration comes last, after loginVoed is set, so the routing in addSuccess can
        // read it.
        mPresenter.equipmentAdd(RxDeviceTool.getAndroidId(context))
    }

    private var timer: CountDownTimer? = null
    override fun countDown() {
        tvGetCode!!.isEnabled = false
        timer?.cancel()

        //60秒的倒计时，间隔为1秒
        timer = object : CountDownTimer(60100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetCode!!.text = String.format("重新发送(%d)", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tvGetCode!!.isEnabled = true
                tvGetCode!!.text = "获取验证码"
            }
        }
        timer!!.start()
    }
    override fun getLayout(): Int {
        return R.layout.activity_verification
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    var phone = ""
    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through toString, not an empty string.
        phone = intent.getStringExtra("phone").toString()
        tv_user_phone.text = phone
        mPresenter.getVertify(phone)
        getCode()
        tvGetCode.setOnClickListener(this)
        verify_code_view.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Login fires each time the view reports full input, using whatever editContent
                // holds at that moment.
                mPresenter.login(phone, verify_code_view.editContent)
            }

            override fun invalidContent() {

            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun addSuccess() {
        // is_first equal to 1 leads to InputInvitationActivity. Otherwise a stored SP_BUYER of "2"
        // picks BuyerMainActivity, and any other value picks MainActivity.
        if (loginVoed != null && loginVoed!!.is_first == 1) {
            RxActivityTool.skipActivityAndFinish(context, InputInvitationActivity::class.java)
        } else {
            if (RxSPTool.getString(context, "SP_BUYER") != "2") {
                RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
            } else {
                RxActivityTool.skipActivityAndFinish(context, BuyerMainActivity::class.java)
            }
        }

    }

    override fun initEventAndData() {
    }

    override fun onDestroy() {
        // Cancelling here stops later ticks from touching tvGetCode once the activity is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.tvGetCode -> {
                // A resend uses the same phone number and restarts the 60-second lock on the
                // button.
                mPresenter.getVertify(phone)
                getCode()
            }
        }
    }

    fun getCode() {
        tvGetCode!!.isEnabled = false
        timer?.cancel()

        //60秒的倒计时，间隔为1秒
        timer = object : CountDownTimer(60100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetCode!!.text = String.format("重新发送(%d)", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tvGetCode!!.isEnabled = true
                tvGetCode!!.text = "获取验证码"
            }
        }
        timer!!.start()
    }
}
