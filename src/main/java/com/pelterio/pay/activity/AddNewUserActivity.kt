/*
 * Adds another account by phone number and SMS code through LoginPresenter. The code button starts
 * a 30-second countdown and requests a code, and the login button sends phone and code. When
 * setLogin answers, it saves the token, identity and phone to preferences and AppConstant, and
 * then opens the main screen for that identity a second later.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.presenter.LoginPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.LoginView
import com.pelterio.pay.xiayou.activity.BuyerMainActivity
import kotlinx.android.synthetic.main.activity_addnewuser.*

/**
 * 添加账号页面
 */
class AddNewUserActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {




    override fun getLayout(): Int {
        return R.layout.activity_addnewuser
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getTitleStr(): String? {
        return "添加账号"
    }


    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
        tv_getvertify.setOnClickListener {
            // The handler acts only when MyUtilJava.isFastClick() returns true; the trim lambda
            // drops leading and trailing characters at or below the space code, so a blank field
            // counts as empty.
            if (MyUtilJava.isFastClick()) {
                if (TextUtils.isEmpty(et_account.text.toString().trim { it <= ' ' })) {
                    RxToast.showToast("请输入手机号")
                } else {
                    // The countdown starts before the request so the button is disabled at once,
                    // then focus moves to the code field.
                    countDown()
                    mPresenter.getVertify(et_account.text.toString().trim { it <= ' ' })
                    et_vertify.requestFocus()
                }
            }
        }

        tv_login.setOnClickListener {
            // Proceeds only when RxTool.isFastClick(2000) is false, so taps inside a two-second
            // window do not send repeated logins.
            if (!RxTool.isFastClick(2000)) {
                MobclickAgent.onEvent(context, "land")
                val account = et_account.text.toString().trim { it <= ' ' }
                val vertify = et_vertify.text.toString().trim { it <= ' ' }

                if (TextUtils.isEmpty(account)) {
                    RxToast.showToast("账号不能为空")
                } else if (TextUtils.isEmpty(vertify)) {
                    RxToast.showToast("验证码不能为空")
                } else login(account, vertify)
            }
        }
    }

    fun login(phone: String, code: String) {
        mPresenter.login(phone,code)
    }

    override fun setLogin(loginVo: LoginVo) {
        RxSPTool.putString(this, "Authorization", loginVo.token)
        RxSPTool.putString(this, "SP_BUYER", loginVo.identity.toString())
        RxSPTool.putString(this.context, "user", et_account.text.toString())
        AppConstant.Token = loginVo.token
        // My is true only for the exact string "1"; any other value, null included, gives false.
        AppConstant.My = "1" == loginVo.isCustomer
        RxSPTool.putString(this, "SP_MY", loginVo.isCustomer)
        Log.e("token", "token saved")
        mPresenter.initHomeMenu(this.context)
        val did = RxDeviceTool.getAndroidId(this.context)
        mPresenter.equipmentAdd(did)
        RxToast.info("您已添加成功")
        tv_login.postDelayed({

        // The one-second delay lets the success toast show first; a stored identity of "2" opens
        // BuyerMainActivity, any other value opens MainActivity.
        if (RxSPTool.getString(context, "SP_BUYER") != "2") {
            RxActivityTool.skipActivityAndFinishAll(this, MainActivity::class.java)
        } else {
            RxActivityTool.skipActivityAndFinishAll(this, BuyerMainActivity::class.java)
        }
        }, 1000)

    }

    override fun addSuccess() {

    }

    private var timer: CountDownTimer? = null//定时器
    override fun countDown() {
        tv_getvertify.isEnabled = false
        // With 30100 ms the first tick, fired at once, shows 30100 / 1000 = 30; later ticks use
        // integer division until onFinish re-enables the button.
        timer = object : CountDownTimer(30100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_getvertify.text = String.format(" %d 秒后重新获取", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tv_getvertify.isEnabled = true
                tv_getvertify.text = "获取验证码"
            }
        }
        timer!!.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onTick and onFinish from writing to the button after the activity is
        // destroyed.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        hideLoading()
    }

    override fun oneError() {
    }

}
