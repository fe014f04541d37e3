/*
 * Entry login screen with three routes: QuickLogin one-tap login by the carrier number, WeChat
 * authorization, and the typed phone-number screen. init first restores a saved Authorization
 * token and jumps to a home screen. Without a token, on a later launch with canOneLogin on, it
 * prefetches the mobile number, and the prefetch success callback calls openAuth to show the
 * one-tap page, whose tokens go to the presenter's dunOneClickLogin. The LoginView callback
 * setLogin stores the session and registers the device, keeping the result in loginVoed so
 * addSuccess can route by is_first and identity.
 */
package com.pelterio.pay.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import com.blankj.rxbus.RxBus
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.eventmsg.FinishJVerifyMsg
import com.pelterio.pay.permission.PermissionUtil
import com.pelterio.pay.presenter.LoginPresenter
import com.pelterio.pay.util.UiConfigs
import com.pelterio.pay.view.LoginView
import com.pelterio.pay.widget.AgreePerDialog
import com.pelterio.pay.xiayou.activity.BuyerMainActivity
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.wechat.Wechat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_login_start.*
import org.json.JSONObject

//聚合登录
class LoginStartActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {
    /**
     * Taken from MyApp.quickLogin at the start of init, before any UI config, prefetch or one-tap
     * call uses it.
     */
    private var quickLogin: QuickLogin? = null
    /**
     * Holds the LoginVo from setLogin because addSuccess receives no argument and still needs
     * is_first and identity to choose the next screen.
     */
    var loginVoed: LoginVo? = null;
    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_login_start
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun countDown() {
    }


    override fun init(savedInstanceState: Bundle?) {
        quickLogin = MyApp.quickLogin
        // The one-tap path runs only when all three hold: PermissionUtil.isFirst reports a later
        // launch, no Authorization token is stored, and AppConstant.canOneLogin is on.
        if (!PermissionUtil.isFirst(context) && RxDataTool.isEmpty(RxSPTool.getString(context, "Authorization")) && AppConstant.canOneLogin) {
            // The custom view on the one-tap page closes that page and opens LoginPhoneActivity as
            // a fallback to typing the number. The UI config is applied only on API 23 and above.
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                quickLogin?.setUnifyUiConfig(UiConfigs.getAConfig(context, object : LoginUiHelper.CustomViewListener {
                    override fun onClick(context: Context?, view: View?) {
                        quickLogin?.quitActivity()
                        RxActivityTool.skipActivity(this@LoginStartActivity.context, LoginPhoneActivity::class.java)
                    }
                }))
            }
            //预取手机号为了加快拉起速度一般提前进行
            Thread.sleep(1000)
            // The sleep holds the calling thread for one second before the prefetch starts.
            // openAuth is reached only from the prefetch success callback.
            getPreMobileNumber()
        }
        // Another screen can post FinishJVerifyMsg to close this one: the loading view shows, then
        // finish runs after the message's time in milliseconds, e.g. 500 closes it half a second
        // later.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<FinishJVerifyMsg?>() {
            override fun onEvent(t: FinishJVerifyMsg?) {
                showLoading();
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        finish()
                    }
                }, t?.time!!)
            }
        })

        QMUIStatusBarHelper.translucent(this)
        // This block needs a stored token while the one-tap block above needs none, so at most one
        // of them acts. SP_MY "1" sets AppConstant.My. SP_BUYER "2" opens BuyerMainActivity, and
        // any other value opens MainActivity; either way this screen finishes.
        if (!RxDataTool.isEmpty(RxSPTool.getString(context, "Authorization"))) {
            AppConstant.Token = RxSPTool.getString(context, "Authorization")
            AppConstant.My=RxSPTool.getString(context,"SP_MY")=="1"
            Log.e("token", "token restored");
            if (RxSPTool.getString(context, "SP_BUYER") != "2")
                RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
            else
                RxActivityTool.skipActivityAndFinish(context, BuyerMainActivity::class.java)
        }

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {
        // Both login buttons require the agreement checkbox. When it is unchecked, AgreePerDialog
        // opens, and agreeing only ticks cbUser, so the user must tap again to continue.
        tv_wechat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!cbUser.isChecked()) {
                    val dailog = AgreePerDialog(this@LoginStartActivity.context);
                    dailog.showDialog()
                    dailog.onAgreeSelector = (object : AgreePerDialog.OnAgreeSelector {
                        override fun agree() {
                            cbUser.isChecked = true
                        }

                    })
                    return
                }

                // WeChat login passes two JShare checks: the platform must support authorization
                // and the client must be installed. Otherwise a toast is shown and no request is
                // sent.
                if (!JShareInterface.isSupportAuthorize(Wechat.Name)) {
                    RxToast.info("该平台暂不支持授权");
                    return;
                }

                if (JShareInterface.isClientValid(Wechat.Name)) {

                    // The API object is kept in AppConstant.wx_api rather than a local. The
                    // loading shown after sendReq is cleared by hideLoading in onPause or
                    // onDestroy.
                    AppConstant.wx_api = WXAPIFactory.createWXAPI(this@LoginStartActivity, "YOUR_WECHAT_APP_ID", true)
                    AppConstant.wx_api!!.registerApp("YOUR_WECHAT_APP_ID")
                    var req: SendAuth.Req = SendAuth.Req();
                    // snsapi_userinfo asks WeChat for an authorization code that allows reading
                    // user info; the state string is returned unchanged with the response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    AppConstant.wx_api!!.sendReq(req);
                    showLoading()
                } else
                    RxToast.info("请先安装微信客户端")
            }
        })

        btnPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unlike the WeChat button, agreement here leads straight to LoginPhoneActivity,
                // with no further checks on this screen.
                if (cbUser.isChecked() || cbUser.isChecked) {
                    RxActivityTool.skipActivity(context, LoginPhoneActivity::class.java)
                } else {
                    val dailog = AgreePerDialog(this@LoginStartActivity.context);
                    dailog.showDialog()
                    dailog.onAgreeSelector = (object : AgreePerDialog.OnAgreeSelector {
                        override fun agree() {
                            cbUser.isChecked = true
                        }
                    })
                    return
                }
            }
        })


        // Both text links open WebActivity with a fixed page passed under the "url" key: the
        // privacy page here and the license index page below.
        tvPermission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle: Bundle = Bundle();
                bundle.putString("url", "http://h5.shop.example/#/license/privacy")
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })
        tv_userText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle: Bundle = Bundle();
                bundle.putString("url", "http://h5.shop.example/#/license/index")
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })
    }

    /**
     * Pausing hides the loading view and closes the one-tap page. onStop and onDestroy repeat the
     * close, so a page reopened between callbacks is still closed by the next one.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
        quickLogin?.quitActivity()
    }

    /**
     * Saves the session under the Authorization, SP_BUYER and SP_MY keys that init reads on the
     * next launch, and mirrors it in AppConstant. The device is then registered by its Android ID,
     * and navigation waits for addSuccess.
     */
    override fun setLogin(loginVo: LoginVo) {
        RxSPTool.putString(this@LoginStartActivity, "Authorization", loginVo.token)//token
        RxSPTool.putString(this@LoginStartActivity, "SP_BUYER", loginVo.identity.toString())
        AppConstant.Token = loginVo.token
        // My is true only when isCustomer is exactly "1"; a null isCustomer gives false.
        AppConstant.My="1".equals(loginVo.isCustomer)
        RxSPTool.putString(this@LoginStartActivity,"SP_MY",loginVo.isCustomer)
        Log.e("token", "token saved");
        mPresenter.initHomeMenu(context)

        loginVoed = loginVo
        var deviceId = RxDeviceTool.getAndroidId(context)
        mPresenter.equipmentAdd(
            deviceId
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        quickLogin?.quitActivity()
    }

    override fun oneError() {
        quickLogin!!.quitActivity()
    }

    /**
     * is_first 1 opens InputInvitationActivity and finishes only this screen. Otherwise identity 2
     * opens BuyerMainActivity and any other identity opens MainActivity, clearing the back stack
     * with a fade. If loginVoed is null, both checks fail and MainActivity opens.
     */
    override fun addSuccess() {
        if (loginVoed?.is_first == 1) {
            RxActivityTool.skipActivityAndFinish(context, InputInvitationActivity::class.java)
        } else {
            if (loginVoed?.identity != 2)
                RxActivityTool.skipActivityAndFinishAll(this@LoginStartActivity, MainActivity::class.java)
            else
                RxActivityTool.skipActivityAndFinishAll(this@LoginStartActivity, BuyerMainActivity::class.java)
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    //闪验一键登录
    private fun openAuth() {
        // dunOneClickLogin is called only when both tokens are non-null; if either is null,
        // nothing happens and the page stays open. Errors and user cancels, including the back
        // key, close the page.
        quickLogin?.onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(token: String?, accessCode: String?) {
                Log.d("DunLogin", "易盾token" + token + "运营商token" + accessCode)
                if (token != null && accessCode != null) {
                    mPresenter.dunOneClickLogin(accessCode, token)
                }
            }

            override fun onGetTokenError(token: String?, msg: String?) {
                quickLogin?.quitActivity()
                Log.e("DunLogin", "易盾token" + token + "错误信息" + msg)
            }


            override fun onCancelGetToken() {
                quickLogin?.quitActivity()
                Log.d("DunLogin", "用户取消登录/包括物理返回")
            }
        })
    }

    //闪验预取号
    private fun getPreMobileNumber() {
        // Only a successful prefetch moves on, by calling openAuth. An error is just logged, which
        // leaves the user on this screen's buttons.
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberError(s: String, msg: String) {
                Log.e("DunLogin", "[onGetMobileNumberError]callback error msg is:" + msg)
            }

            override fun onGetMobileNumberSuccess(s: String, mobileNumber: String) {
                Log.d("DunLogin", "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber)
                //预获取成功，此时可拉起闪验页面
                openAuth()
            }

            // The extension data is logged, and the listener's default result is returned
            // unchanged.
            override fun onExtendMsg(extendMsg: JSONObject): Boolean {
                Log.d("DunLogin", "获取的扩展字段内容为:$extendMsg")
                return super.onExtendMsg(extendMsg)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        quickLogin?.quitActivity()
    }

    /**
     * Returning to this activity repeats the UI config and prefetch. Unlike init, no token,
     * first-launch or canOneLogin check gates it here.
     */
    override fun onRestart() {
        super.onRestart()
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            quickLogin?.setUnifyUiConfig(UiConfigs.getAConfig(context, object : LoginUiHelper.CustomViewListener {
                override fun onClick(context: Context?, view: View?) {
                    quickLogin?.quitActivity()
                    RxActivityTool.skipActivity(this@LoginStartActivity.context, LoginPhoneActivity::class.java)
                }
            }))
        }
        //预取手机号为了加快拉起速度一般提前进行
        Thread.sleep(1000)
        getPreMobileNumber()
    }

}
