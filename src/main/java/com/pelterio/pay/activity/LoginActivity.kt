/*
 * Runs a login screen with three routes: phone number plus SMS code, WeChat authorization, and
 * carrier one-click login through QuickLogin. Each route ends in a LoginPresenter call. The
 * presenter answers through setLogin, which stores the token and identity and then registers the
 * device, and through addSuccess, which picks the next screen. On start, init puts a saved
 * Authorization token back into AppConstant and goes straight to device registration with no new
 * login. A FinishJVerifyMsg on RxBus closes the screen after the delay it carries, and onDestroy
 * cancels the countdown and closes the QuickLogin page.
 */
package com.pelterio.pay.activity

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.wechat.Wechat

import com.blankj.rxbus.RxBus
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.eventmsg.FinishJVerifyMsg
import com.pelterio.pay.permission.PermissionUtil
import com.pelterio.pay.presenter.LoginPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.UiConfigs
import com.pelterio.pay.view.LoginView
import com.pelterio.pay.xiayou.activity.BuyerMainActivity

import kotlinx.android.synthetic.main.activity_oneclick_login.*

import org.json.JSONObject

class LoginActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {
    /**
     * Only setLogin assigns this, and addSuccess reads it; when the token comes from preferences
     * in init it stays null, so the invitation screen is not chosen.
     */
    var loginVoed: LoginVo? = null
    /**
     * Copied from MyApp in init and dereferenced with !! in the one-click paths and in onDestroy,
     * so it must be assigned before any of them run.
     */
    var quickLogin: QuickLogin? = null
    override fun oneError() {}
    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        quickLogin = MyApp.quickLogin
        // The prefetch runs only when PermissionUtil.isFirst returns false; on success it calls
        // openAuth itself, so the one-click page can open without a tap.
        if (!PermissionUtil.isFirst(context))
            getPreMobileNumber()
        // The subscription is tagged with this activity. Each event shows loading, then finishes
        // the screen after t.time milliseconds.
        RxBus.getDefault().subscribe<FinishJVerifyMsg>(
            this,
            object : RxBus.Callback<FinishJVerifyMsg>() {
                override fun onEvent(t: FinishJVerifyMsg?) {
                    showLoading()
                    Handler().postDelayed(
                        { finish() },
                        t!!.time
                    )
                }
            })
        QMUIStatusBarHelper.translucent(this)
        version_num_tv!!.text = RxAppTool.getAppVersionName(context)
        // A non-empty saved token sets AppConstant.Token and sets My only when SP_MY is "1", then
        // registers the device. Otherwise the account field is filled with the last saved user, if
        // there is one.
        if (!RxDataTool.isEmpty(RxSPTool.getString(context, "Authorization"))) {
            AppConstant.Token = RxSPTool.getString(context, "Authorization")
            AppConstant.My = RxSPTool.getString(context, "SP_MY").equals("1")
            Log.e("token", "token restored")
            mPresenter.equipmentAdd(RxDeviceTool.getAndroidId(context))
        } else {
            val user: String? = RxSPTool.getString(context, "user")
            if (!RxDataTool.isEmpty(user))
                et_account!!.setText(user)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onTick and onFinish from writing to tv_getvertify after the screen
        // is gone.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        hideLoading()
        quickLogin!!.quitActivity()
    }


    private var timer: CountDownTimer? = null

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun initEventAndData() {
        tv_wechat.setOnClickListener {
            // Two checks come before any WeChat call: JShare must support authorizing WeChat, and
            // the client must be installed. Only then is a SendAuth request with the
            // snsapi_userinfo scope sent.
            if (!JShareInterface.isSupportAuthorize(Wechat.Name)) {
                RxToast.info("该平台暂不支持授权")
                return@setOnClickListener
            }
            if (JShareInterface.isClientValid(Wechat.Name)) {
                AppConstant.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                AppConstant.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                val req = SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                //自定义信息
                req.state = "wechat_sdk_demo_test";
                //向微信发送请求
                AppConstant.wx_api.sendReq(req);
                // The loading indicator stays up while WeChat is in front; onPause hides it.
                showLoading()
            } else {
                RxToast.info("请先安装微信客户端")
            }
        }
        run {
            tv_getvertify.setOnClickListener {
                // A tap that isFastClick rejects is dropped. With a non-empty number, the
                // countdown disables the button before the code request is sent.
                if (!MyUtilJava.isFastClick()) return@setOnClickListener
                if (TextUtils.isEmpty(et_account!!.text.toString().trim()))
                    RxToast.showToast("请输入手机号")
                else {
                    countDown()
                    mPresenter.getVertify(et_account!!.text.toString().trim())
                    et_vertify!!.requestFocus()
                }
            }
        }
        tv_login.setOnClickListener {
            MobclickAgent.onEvent(context, "land")
            val phone = et_account!!.text.toString().trim()
            val vertify = et_vertify!!.text.toString().trim()
            // The phone is checked before the code, and only the first empty field is reported.
            when {
                TextUtils.isEmpty(phone) -> RxToast.showToast("账号不能为空")
                TextUtils.isEmpty(vertify) -> RxToast.showToast("验证码不能为空")
                else -> login(phone, vertify)
            }
        }
        tv_one_login.setOnClickListener {
            // The UI config is set again before every openAuth. Its custom view click closes the
            // one-click page.
            quickLogin!!.setUnifyUiConfig(UiConfigs.getAConfig(context, object : LoginUiHelper.CustomViewListener {
                override fun onClick(context: Context?, view: View?) {
                    quickLogin!!.quitActivity();
                }
            }))
            openAuth()
        }
    }


    override fun countDown() {
        tv_getvertify!!.isEnabled = false

        // The timer runs 30 100 ms and ticks each second, and the label uses integer division. A
        // first tick near 30 100 ms therefore shows 30 rather than 29, and later ticks count down
        // toward 0.
        timer = object : CountDownTimer((1000 * 30 + 100).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_getvertify!!.text =
                    String.format(
                        " %d 秒后重新获取",
                        millisUntilFinished / 1000
                    )
            }

            // Re-enables the button and restores its label so another code can be requested.
            override fun onFinish() {
                tv_getvertify!!.isEnabled = true
                tv_getvertify!!.text = "获取验证码"
            }
        }
        timer!!.start()
    }



    override fun addSuccess() {
        // is_first equal to 1 sends the user to the invitation screen. Otherwise SP_BUYER "2"
        // opens BuyerMainActivity, and any other value, missing included, opens MainActivity.
        // Every branch finishes this activity.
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

    fun login(phone: String, code: String) {
        mPresenter.login(phone, code)

    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_oneclick_login
    }

    /**
     * Clears any loading indicator, such as the one from the WeChat path, when the screen leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    /**
     * Stores the token, the identity as a string, and the account text as typed. It then sets the
     * globals, with My true only for isCustomer "1". loginVoed is assigned before equipmentAdd, so
     * addSuccess can read is_first.
     */
    override fun setLogin(loginVo: LoginVo) {
        RxSPTool.putString(this, "Authorization", loginVo.token)
        RxSPTool.putString(this, "SP_BUYER", loginVo.identity.toString())
        RxSPTool.putString(context, "user", et_account!!.text.toString())
        AppConstant.Token = loginVo.token
        AppConstant.My = "1" == loginVo.isCustomer
        RxSPTool.putString(this, "SP_MY", loginVo.isCustomer)
        Log.e("token", "token saved")
        mPresenter.initHomeMenu(context)
        loginVoed = loginVo
        mPresenter.equipmentAdd(RxDeviceTool.getAndroidId(context));
    }

    fun openAuth() {
        // All three callbacks close the QuickLogin page first. Only a success with both values
        // non-null reaches dunOneClickLogin, which receives accessCode first and token second.
        quickLogin?.onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(token: String?, accessCode: String?) {
                quickLogin?.quitActivity()
                Log.d("DunLogin", "易盾token${token}运营商token${accessCode}")
                if (token != null && accessCode != null)
                    mPresenter.dunOneClickLogin(accessCode, token)

            }

            override fun onGetTokenError(token: String?, msg: String?) {
                quickLogin?.quitActivity()
                Log.e("DunLogin", "易盾token${token}错误信息${msg}")

            }

            override fun onCancelGetToken() {
                quickLogin?.quitActivity()
                Log.d("DunLogin", "用户取消登录/包括物理返回")
            }

        })
    }

    //一键登录
    private fun getPreMobileNumber() {
        // A prefetch error is only logged. A success applies the same UI config as the
        // tv_one_login click and opens auth. onExtendMsg logs the JSON and returns the interface
        // default.
        quickLogin!!.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                Log.e("DunLogin", "[onGetMobileNumberError]callback error msg is:" + msg)
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                Log.d("DunLogin", "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber)
                quickLogin!!.setUnifyUiConfig(UiConfigs.getAConfig(context, object : LoginUiHelper.CustomViewListener {
                    override fun onClick(context: Context?, view: View?) {
                        quickLogin!!.quitActivity();
                    }
                }))
                openAuth()
            }
            override fun onExtendMsg(extendMsg: JSONObject): Boolean {
                Log.d("DunLogin", "获取的扩展字段内容为:" + extendMsg)
                return super.onExtendMsg(extendMsg)
            }


        })

    }
}
