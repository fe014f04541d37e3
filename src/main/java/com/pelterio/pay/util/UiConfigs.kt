/*
 * Builds the portrait, status-bar-visible configuration for the NetEase quick-login screen. Each
 * getAConfig call creates two custom views and attaches them to a UnifyUiConfig builder along with
 * fixed sizes, offsets, colors and privacy texts. The first is a bottom row inflated from a
 * layout: its WeChat button starts a WeChat OAuth request, and its phone button opens
 * LoginPhoneActivity. The second is a small edit icon placed beside the SDK's phone number field.
 * State is shared through AppConstant (wx_api, canOneLogin), and every resume of the login
 * activity posts a OneLoginMsg on the default RxBus.
 */
package com.pelterio.pay.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.wechat.Wechat
import com.blankj.rxbus.RxBus
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks
import com.netease.nis.quicklogin.listener.LoginListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.LoginPhoneActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.OneLoginMsg

/**
 * Holds no state of its own; every call builds new views bound to the Context it is given.
 */
object UiConfigs {

    /**
     * 竖屏带状态栏
     *
     */
    fun getAConfig(context: Context, listener: LoginUiHelper.CustomViewListener): UnifyUiConfig {
        // Edit icon sized 50x50 in pixels, since RelativeLayout.LayoutParams takes raw pixels. Its
        // rules point at R.id.oauth_mobile_et, so it only lines up if the SDK's layout has a
        // sibling with that id.
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.login_demo_edit)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams1 = RelativeLayout.LayoutParams(50, 50)
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.oauth_mobile_et)
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.oauth_mobile_et)
        layoutParams1.leftMargin = 20;
        imageView.layoutParams = layoutParams1
        val inflate = LayoutInflater.from(context).inflate(R.layout.custom_other_login, null) as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Keeps the row 130 px above the bottom edge, centered horizontally.
        layoutParams.setMargins(0, 0, 0, 130)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        inflate.layoutParams = layoutParams
        val weixin = inflate.findViewById<ImageView>(R.id.weixin)
        val likan = inflate.findViewById<ImageView>(R.id.ivPhone)
        // Checks that the platform supports authorization before checking that WeChat is
        // installed; each failure shows a different toast and sends nothing.
        weixin.setOnClickListener {
            if (JShareInterface.isSupportAuthorize(Wechat.Name)) {
                if (JShareInterface.isClientValid(Wechat.Name)) {
                    // The API object is recreated and stored in the shared AppConstant field on
                    // every tap, replacing any earlier one.
                    AppConstant.wx_api =
                        WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true);
                    AppConstant.wx_api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                    val req = SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    AppConstant.wx_api.sendReq(req)
                    // The flag is cleared only after the auth request has been sent, not when
                    // either check fails.
                    AppConstant.canOneLogin = false
                } else {
                    RxToast.info("请先安装微信客户端")
                }
            } else {
                RxToast.info("该平台暂不支持授权")
            }
        }
        // Opens LoginPhoneActivity with the Context passed to getAConfig, not the login activity
        // itself.
        likan.setOnClickListener {
            RxActivityTool.skipActivity(context, LoginPhoneActivity::class.java)
        }

      
        // Status bar and button text colors depend on item_white: if MyUtil.isLightColor reports
        // it as light, both use #00A1FF; otherwise the status bar is #1F2020 and the button text
        // is #FFFFFF. The privacy box starts unchecked, so tapping login first goes through
        // onDisagreePrivacy. The inflated row is added without a listener because its buttons
        // handle their own clicks, while the edit icon receives the caller's listener.
        return UnifyUiConfig.Builder()
            .setStatusBarColor(
                if (MyUtil.isLightColor(context.getColor(R.color.item_white))
                ) Color.parseColor("#00A1FF") else Color.parseColor("#1F2020")
            )

            .setStatusBarDarkColor(true)
            //应用icon名称
            .setLogoIconName("logo_start")
            //背景图片
            .setBackgroundImage("login_start_back")
            //应用图标宽高
            .setLogoWidth(109)
            .setLogoHeight(92)
            .setLogoTopYOffset(184)
            //手机号码颜色、大小和字体
            .setMaskNumberColor(Color.parseColor("#FFFFFF"))
            .setMaskNumberSize(23)
            .setMaskNumberTypeface(Typeface.DEFAULT_BOLD)
            .setMaskNumberTopYOffset(452)
            //标语字体大小、颜色
            .setSloganSize(11)
            .setSloganColor(Color.parseColor("#FFFFFF"))
            .setSloganTopYOffset(487)

            //登录按钮文字
            .setLoginBtnText("一键登录")
            .setLoginBtnTextColor(
                if (MyUtil.isLightColor(
                        context.getColor(R.color.item_white)
                    )
                ) Color.parseColor("#00A1FF") else Color.parseColor("#FFFFFF")
            )
            .setLoginBtnBackgroundRes("bg_quick_login_btn")
            .setLoginBtnWidth(285)
            .setLoginBtnHeight(50)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(533)

            .setPrivacyTextStart("我已阅读并同意").setProtocolText("《用户协议》")
            .setPrivacyTextColor(Color.parseColor("#FFFFFF"))
            //隐私栏协议url
            .setProtocolLink("http://h5.app.example/#/license/index")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("http://h5.app.example/#/license/privacy")
            .setPrivacyTextEnd("")
            //隐私栏字体颜色
            .setPrivacyTextColor(Color.parseColor("#FFFFFF"))
            //隐私栏协议字体颜色
            .setPrivacyProtocolColor(Color.parseColor("#FFFFFF"))
            .setPrivacySize(12)
            //隐私栏距离屏幕顶部
            .setPrivacyTopYOffset(553)
            //隐私栏左右边距
            .setPrivacyMarginLeft(78)
            .setPrivacyMarginRight(78)
            //隐私栏协议内左边距
            .setPrivacyTextMarginLeft(5)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            /**
             * 协议栏单选框大小（高和宽向）
             */
            .setPrivacyCheckBoxWidth(13)
            .setPrivacyCheckBoxHeight(13)
            .setHidePrivacySmh(true)
            /**
             * 选择框选中图片
             */
            .setCheckedImageName("checked")
            /**
             * 选择框未选中图片
             */
            .setUnCheckedImageName("not_check")
            /**
             * 协议页导航栏颜色
             */
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            /**
             * 登录框协议是否默认勾选
             */
            .setPrivacyState(false)
            /**
             * 页面切换时activity动画，包括进入和退出页面
             */
            .setActivityTranslateAnimation("anim_fade_in", "anim_fade_out")

            /**
             * 未同意协议时点击登录的回调
             */
            .setLoginListener(object : LoginListener() {
                // Returns true in every case; the toast appears only when privacyTv is non-null.
                override fun onDisagreePrivacy(privacyTv: TextView?, btnLogin: Button?): Boolean {

                    if (privacyTv != null) {
                        RxToast.info("请同意隐私协议及用户协议")
                    }
                    return true
                }
            }).setActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                // Every callback except onResume only logs under the tag DunLogin.
                override fun onCreate(p0: Activity?) {
                    Log.e("DunLogin", "create")
                }

                override fun onResume(p0: Activity?) {
                    Log.e("DunLogin", "onResume")
                    // A new message is posted on the first display and again each time the login
                    // activity comes back to the foreground, so subscribers can fire more than
                    // once.
                    RxBus.getDefault().post(OneLoginMsg())
                }

                override fun onStart(p0: Activity?) {
                    Log.e("DunLogin", "onStart")
                }

                override fun onPause(p0: Activity?) {
                    Log.e("DunLogin", "onPause")
                }

                override fun onStop(p0: Activity?) {
                    Log.e("DunLogin", "onStop")
                }

                override fun onDestroy(p0: Activity?) {
                    Log.e("DunLogin", "onDestroy")
                }

            })
            .addCustomView(inflate, "relative", 0, null)
            .addCustomView(imageView, "edit_btn", 0, listener)
            .build(context)
    }
}
