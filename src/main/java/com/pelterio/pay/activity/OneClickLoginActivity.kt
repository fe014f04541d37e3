/*
 * Screen that completes a one-tap login once the presenter delivers a LoginVo. setLogin saves the
 * token, user name and customer flag to shared preferences and to AppConstant, then asks the
 * presenter to set up the home menu. It next opens either the invitation-code screen or the main
 * screen, closing this one.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.presenter.OneClickLoginPresenter
import com.pelterio.pay.view.OneClickLoginView

/**
 * 一键登录页面
 */
class OneClickLoginActivity : BaseActivity<OneClickLoginView, OneClickLoginPresenter>(),
    OneClickLoginView {



    override fun initPresenter(): OneClickLoginPresenter? {
        return OneClickLoginPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_one_click_login
    }

    override fun getTitleStr(): String {
        return "欢迎使用矿山易购"
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
    }

    override fun refreData() {

    }

    override fun loadMore() {
    }

    override fun setLogin(loginVo: LoginVo) {
        // The token is stored both on disk and in AppConstant.Token, so the session survives a
        // restart.
        RxSPTool.putString(this, "Authorization", loginVo.token)
        RxSPTool.putString(this.context, "user", loginVo.username)

        AppConstant.Token=loginVo.token
        // Only the exact string "1" counts as a customer; null or any other value gives false.
        AppConstant.My = "1" == loginVo.isCustomer
        RxSPTool.putString(this, "SP_MY", loginVo.isCustomer)
        mPresenter.initHomeMenu(this.context)
        // An is_first value of 1 opens InputInvitationActivity; any other value goes straight to
        // MainActivity.
        if(loginVo.is_first ==1){// 首次登录先填写邀请码
            RxActivityTool.skipActivityAndFinish(this.context, InputInvitationActivity::class.java)
        }else{
            RxActivityTool.skipActivityAndFinish(this.context, MainActivity::class.java)
        }
    }






}
