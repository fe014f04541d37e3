/*
 * Reports screen entry and exit to the server's activityControlUrl endpoint for usage tracking.
 * Each method works out a module title, logs it, and posts it with type 0 for entry or 1 for exit,
 * plus client, app version, Android ID and manufacturer. A non-empty title passed by the caller is
 * used as is. Otherwise the title comes from one of two maps keyed by the screen's simple class
 * name. A screen with no title and no map entry is not reported. Replies are ignored, and only
 * inFragment changes shared state, by storing the title in AppConstant.FRAGMENT.
 */
package com.pelterio.pay.util

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.RxDeviceTool
import com.pelterio.pay.activity.AdActivity
import com.pelterio.pay.activity.BossWebActivity
import com.pelterio.pay.activity.FactoryListActivity
import com.pelterio.pay.activity.FactoryLiveFullScreenActivity
import com.pelterio.pay.activity.HtmlOrderActivity
import com.pelterio.pay.activity.InputInvitationActivity
import com.pelterio.pay.activity.JiFenWebActivity
import com.pelterio.pay.activity.LoginStartActivity
import com.pelterio.pay.activity.MenuEditActivity
import com.pelterio.pay.activity.MyBalanceActivity
import com.pelterio.pay.activity.MyOrderActivity
import com.pelterio.pay.activity.QuickShareOrderActivity
import com.pelterio.pay.activity.ScanCodeActivity
import com.pelterio.pay.activity.SearchActivity
import com.pelterio.pay.activity.SearchResultActivity
import com.pelterio.pay.activity.SettingActivity
import com.pelterio.pay.activity.ShareAboutInvitationActivity
import com.pelterio.pay.activity.SplashActivity
import com.pelterio.pay.activity.StoneDetailActivity
import com.pelterio.pay.activity.TruckListActivity
import com.pelterio.pay.activity.VrActivity
import com.pelterio.pay.activity.WxBindActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.fragment.DynamicFactoryFragment
import com.pelterio.pay.fragment.DynamicMyFragment
import com.pelterio.pay.fragment.HomeFragment
import com.pelterio.pay.fragment.MessageFragment
import com.pelterio.pay.fragment.MyDistributeOrderNewFragment
import com.pelterio.pay.fragment.MyFragment
import com.pelterio.pay.fragment.MyStatisticFragment
import com.pelterio.pay.fragment.MyWaitGetOrderFragment
import com.pelterio.pay.fragment.ServiceFragment
import com.pelterio.pay.fragment.UpdatePhoneTwoStepFragment
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.phonecredit.PhoneCreditActivity
import com.pelterio.pay.wxapi.WXEntryActivity
import com.pelterio.pay.wxapi.WXPayEntryActivity

object ActivityControlUtil {

    /**
     * Keys are simple class names and are matched against context.javaClass.simpleName. A subclass
     * or renamed fragment has a different simple name, so it is skipped unless a title is passed.
     */
    val titleFragmentMap = mapOf(
        HomeFragment::class.java.simpleName to "首页",
        DynamicFactoryFragment::class.java.simpleName to "厂区动态",
        DynamicMyFragment::class.java.simpleName to "我的动态",
        MessageFragment::class.java.simpleName to "动态",
        MyStatisticFragment::class.java.simpleName to "统计",
        ServiceFragment::class.java.simpleName to "服务中心",
        MyFragment::class.java.simpleName to "我的",
        MyDistributeOrderNewFragment::class.java.simpleName to "派单",
        MyWaitGetOrderFragment::class.java.simpleName to "待领取",
        UpdatePhoneTwoStepFragment::class.java.simpleName to "更换手机号，获取验证码"
    )

    /**
     * Lookup table for both overloads of inActivity and outActivity, matched the same way by
     * simple class name.
     */
    val titleActivityMap = mapOf(
        SplashActivity::class.java.simpleName to "欢迎页面",
        LoginStartActivity::class.java.simpleName to "登录",
        WXEntryActivity::class.java.simpleName to "微信登录",
        WXPayEntryActivity::class.java.simpleName to "微信支付",
        AdActivity::class.java.simpleName to "首页广告",
        BossWebActivity::class.java.simpleName to "Boss后台",
        FactoryListActivity::class.java.simpleName to "料厂列表",
        FactoryLiveFullScreenActivity::class.java.simpleName to "料厂实时监控画面",
        HtmlOrderActivity::class.java.simpleName to "打印票据",
        InputInvitationActivity::class.java.simpleName to "填写邀请码",
        MenuEditActivity::class.java.simpleName to "更多功能",
        MyBalanceActivity::class.java.simpleName to "余额",
        ScanCodeActivity::class.java.simpleName to "二维码",
        SearchActivity::class.java.simpleName to "搜索",
        SearchResultActivity::class.java.simpleName to "搜索结果",
        ShareAboutInvitationActivity::class.java.simpleName to "邀请获取奖励金",
        StoneDetailActivity::class.java.simpleName to "料类详情",
        TruckListActivity::class.java.simpleName to "车辆列表",
        VrActivity::class.java.simpleName to "VR全景",
        WxBindActivity::class.java.simpleName to "绑定微信",
        JiFenWebActivity::class.java.simpleName to "积分商城",
        QuickShareOrderActivity::class.java.simpleName to "分享下单",
        MyOrderActivity::class.java.simpleName to "已完成订单",
        PhoneCreditActivity::class.java.simpleName to "话费充值",
        SettingActivity::class.java.simpleName to "设置页面"
    )

    /**
     * Entry report. With a null or empty title, SettingActivity is sent under its mapped name,
     * while an activity missing from the map returns before any request.
     */
    fun inActivity(context: Context, title: String?) {
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleActivityMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            // containsKey has just passed, so the value is non-null and toString returns the
            // mapped title itself.
            title = titleActivityMap[context.javaClass.simpleName].toString()
        }
        // Logged at error level so that each report shows up in the log.
        Log.e("ActivityIn", title)
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 0)
            .add("client", "Android")
            .add("module", title)
            .add("version", RxAppTool.getAppVersionName(context))
            .add("deviceToken", RxDeviceTool.getAndroidId(MyApp.getInstance()))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                // Both callbacks are empty, so the caller gets no sign of whether the report
                // reached the server.
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }

    /**
     * Exit counterpart of inActivity: the same title rules and fields, with type 1.
     */
    fun outActivity(context: Context, title: String?) {
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleActivityMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            // Reached only when the caller gave no title; the map entry is known to exist here.
            title = titleActivityMap[context.javaClass.simpleName].toString()
        }
        Log.e("ActivityOut", title)
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 1)
            .add("client", "Android")
            .add("module", title)
            .add("version", RxAppTool.getAppVersionName(context))
            .add("deviceToken", RxDeviceTool.getAndroidId(context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                // The reply and any failure are dropped, as in every method here.
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }

    // 有参Activity 进入
    fun inActivity(context: Context, title: String?, facId: Int) {
        // Same as the two-argument entry report, plus facId sent as factory_id so the server can
        // tell which factory the screen showed.
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleActivityMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            title = titleActivityMap[context.javaClass.simpleName].toString()
        }
        Log.e("ActivityIn", title)
        // Type 0 marks entry; this is the only field that differs from the matching exit overload
        // below.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 0)
            .add("client", "Android")
            .add("module", title)
            .add("factory_id", facId)
            .add("version", RxAppTool.getAppVersionName(context))
            .add("deviceToken", RxDeviceTool.getAndroidId(context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }

    // 有参Activity 退出
    fun outActivity(context: Context, title: String?, facId: Int) {
        // Exit counterpart of the factory entry report: the same fields and factory_id, with type
        // 1.
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleActivityMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            title = titleActivityMap[context.javaClass.simpleName].toString()
        }
        Log.e("ActivityOut", title)
        // Type 1 marks exit for the same module and factory.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 1)
            .add("client", "Android")
            .add("module", title)
            .add("factory_id", facId)
            .add("version", RxAppTool.getAppVersionName(context))
            .add("deviceToken", RxDeviceTool.getAndroidId(context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }

    /**
     * Fragment exit report. Its titles come from titleFragmentMap rather than the activity map. A
     * Fragment is not a Context, so the version and device ID are read from the application
     * instance.
     */
    fun outFragment(context: Fragment, title: String?) {
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleFragmentMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            title = titleFragmentMap[context.javaClass.simpleName].toString()
        }
        // The log tag tells fragment events apart from the activity ones.
        Log.e("FragmentOut", title)
        // Type 1 marks exit.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 1)
            .add("client", "Android")
            .add("module", title)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(MyApp.getInstance()))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }

    /**
     * Fragment entry report, with the same title rules as outFragment.
     */
    fun inFragment(context: Fragment, title: String?) {
        var title = title
        if (title == null || title.isEmpty()) {
            if (!titleFragmentMap.containsKey(context.javaClass.simpleName)) {
                return
            }
            title = titleFragmentMap[context.javaClass.simpleName].toString()
        }
        Log.e("FragmentIn", title)
        // Set before the request and only on entry, so AppConstant.FRAGMENT holds the title of the
        // fragment entered most recently, including a title passed by the caller. Exiting leaves
        // it unchanged.
        AppConstant.FRAGMENT = title
        // Type 0 marks entry. The other fields match outFragment, and the reply is ignored as
        // elsewhere.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 0)
            .add("client", "Android")
            .add("module", title)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(MyApp.getInstance()))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {

                }

            })
    }
}
