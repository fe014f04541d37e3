/*
 * Decides, each time an Activity builds this helper, whether to run the app's first-run setup
 * behind a consent dialog or go straight to the location permission check. The constructor reads a
 * first-run value from shared preferences. On later runs only getBasePermission runs. On a first
 * run, MainPermissionDialog is shown for the activities in clazsDialog until one dialog is
 * accepted. Accepting runs SDK setup, status bar styling and, on a background thread, dynamic
 * shortcut registration. The companion flags are shared by every instance for the life of the
 * process, so one instance's choices change what later instances do.
 */
package com.pelterio.pay.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.netease.nis.quicklogin.QuickLogin
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.DistributeOrderActivity
import com.pelterio.pay.activity.FactoryDetailActivity
import com.pelterio.pay.activity.FactoryListActivity
import com.pelterio.pay.activity.LoginStartActivity
import com.pelterio.pay.activity.MainActivity
import com.pelterio.pay.activity.QuickOrderActivity
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.eventmsg.EnsureLocationPerMsg
import com.pelterio.pay.eventmsg.PushMsg

/**
 * All work happens in init, so constructing an instance is what triggers the dialog or the
 * permission request; the constructor argument is copied into the nullable context property that
 * the other methods read.
 */
class PermissionUtil(context: Activity) {

    /**
     * Simple class names of the activities on which getBasePermission may ask for location;
     * checkNeedShowPer compares them with the running Activity's simpleName.
     */
    val clazs: Array<String> =
            arrayOf(FactoryDetailActivity::class.java.simpleName, FactoryListActivity::class.java.simpleName)

    /**
     * Simple class names of the activities that may show the consent dialog; during a first run on
     * any other activity, init does nothing.
     */
    val clazsDialog: Array<String> =
            arrayOf(MainActivity::class.java.simpleName, LoginStartActivity::class.java.simpleName)

    /**
     * Linear scan that returns true on the first equal name and false when the list holds no
     * match.
     */
    private fun checkNeedShowPer(context: Activity): Boolean {
        for (c in clazs) {
            if (context.javaClass.simpleName == c)
                return true
        }
        return false
    }

    private fun checkNeedShowDialog(context: Activity): Boolean {
        for (c in clazsDialog) {
            if (context.javaClass.simpleName == c)
                return true
        }
        return false
    }

    /**
     * Assigned in init before any other method runs; setStatusBar, getBasePermission and
     * setShortCut rely on it being non-null and dereference it with !!.
     */
    var context: Activity? = null

    companion object {
        val APP_FIRST: String = "APP_FIRST"
        /**
         * Process-wide, so once any dialog is accepted, later instances in a first run skip the
         * dialog entirely.
         */
        var isShow = false
        /**
         * Set when a location request ends without every permission granted; from then on
         * getBasePermission stops asking in this process, and noPermission opens settings only
         * when this is true.
         */
        var isRefundLocationPermission = false

        /**
         * A stored value of -1 for APP_FIRST counts as a first run; any other value sends init
         * straight to the permission check.
         */
        fun isFirst(context: Context): Boolean {
            return RxSPTool.getInt(context, APP_FIRST) == -1
        }
    }

    init {
        this.context = context
        if (!isFirst(context)) {//以前同意过
            getBasePermission()
        } else {
            // The dialog appears only on a first run and only until it has been accepted once;
            // setCanceledOnTouchOutside(false) below stops an outside tap from dismissing it.
            if (!isShow) {//没有弹出窗口
                if (checkNeedShowDialog(context)) {
                    val dialog = MainPermissionDialog(context, object : MainPermissionDialog.OnSureClickListener {
                        override fun sureClickListener() {
                            // Set before the setup calls so that any instance created afterwards
                            // in this process skips the dialog.
                            isShow = true
                            getBasePermission()
                            initUM()
                            val platformConfig: PlatformConfig = PlatformConfig()
                            platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                            JShareInterface.init(context, platformConfig)
                            MyApp.quickLogin = QuickLogin.getInstance(context.applicationContext, "YOUR_QUICKLOGIN_BUSINESS_ID")
                            MyApp.quickLogin.setDebugMode(true)
                            setStatusBar()
                            QMUIStatusBarHelper.translucent(context)
                            // ARouter is initialised here before MyApp.addRouteGroups runs on the
                            // next line.
                            ARouter.init(context.application)
                            MyApp.addRouteGroups()
                            RxTool.init(context)
                            // Shortcut building runs on its own thread, and the version check
                            // keeps ShortcutManager use to API 25 (N_MR1) and above.
                            Thread(Runnable {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                    setShortCut()
                                }
                            }).start()
                        }
                    })
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
        }
    }

    /**
     * Acts only on API 23 and above. White has a luminance of 1.0, so the light branch is always
     * taken. Note that systemUiVisibility is assigned rather than OR-ed, which replaces every
     * earlier flag.
     */
    fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context!!.window.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.statusBarColor = Color.WHITE

                val decorView = it.decorView
                if (isLightColor(Color.WHITE)) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }

            }
        }
    }

    // color 为亮色则返回 true
    private fun isLightColor(color: Int): Boolean {
        // calculateLuminance yields a value from 0 to 1; for example, Color.WHITE gives 1.0, which
        // counts as light, and Color.BLACK gives 0.0, which does not.
        return ColorUtils.calculateLuminance(color) >= 0.5
    }

    /**
     * 基础的运行时权限判断
     */
    private fun getBasePermission() {
        // Asks only on activities listed in clazs, and only while no earlier request in this
        // process came back incomplete; the guard tests fine location alone, so holding fine
        // location without coarse causes no request.
        if (checkNeedShowPer(context!!) && !isRefundLocationPermission) {
            if (!XXPermissions.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                XXPermissions.with(context)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.INTERNET)
                        .request(object : OnPermission {
                            override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                                // all is false when any requested permission is missing, for
                                // example coarse granted but fine refused; full success is posted
                                // as EnsureLocationPerMsg on the default RxBus.
                                if (!all) {
                                    isRefundLocationPermission = true
                                } else {
                                    RxBus.getDefault().post(EnsureLocationPerMsg())
                                }
                            }

                            override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                                // quick marks a permanent denial, and the settings page opens only
                                // if an earlier result has already set isRefundLocationPermission.
                                if (quick && isRefundLocationPermission) {
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, denied)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Reached only from the dialog's accept path, so on runs that skip the dialog this class does
     * not set up push.
     */
    private fun initUM() {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
        //获取消息推送代理示例
        val mPushAgent = PushAgent.getInstance(context)
        mPushAgent.displayNotificationNumber = 10
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(object : IUmengRegisterCallback {

            override fun onSuccess(deviceToken: String) {
                Log.i("home", "注册成功：deviceToken：-------->  " + deviceToken)
                // Posted sticky so that a subscriber registering after this callback still
                // receives the latest device token.
                RxBus.getDefault().postSticky(PushMsg(deviceToken))
            }

            override fun onFailure(s: String, s1: String) {
                Log.e("home", "注册失败：-------->  s:$s,s1:$s1")
            }
        })
    }

    /**
     * 创建快捷方式
     */
    private fun setShortCut() {
        // Both shortcuts have fixed IDs, and assigning dynamicShortcuts at the end replaces any
        // previously published dynamic set with exactly these two.
        val shortcutManager = context?.let { ContextCompat.getSystemService(it, ShortcutManager::class.java) }
        //Param 1 为上下文，Param 2为快捷方式的 ID，随便定义即可
        val info1 = ShortcutInfo
                .Builder(context, "order")
                //快捷方式展示文字
                .setShortLabel(context!!.resources.getString(R.string.quick_order))
                //快捷方式展示文字
                .setLongLabel(context!!.resources.getString(R.string.quick_order))
                //快捷方式展示图片
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_home_buy_menu))
                .setIntents(arrayOf(
                        Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, QuickOrderActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                .build()
        //Param 1 为上下文，Param 2为快捷方式的 ID，随便定义即可
        val info2 = ShortcutInfo
                .Builder(context, "distribute_order")
                //快捷方式展示文字
                .setShortLabel(context!!.resources.getString(R.string.pai_order))
                //快捷方式展示文字
                .setLongLabel(context!!.resources.getString(R.string.pai_order))
                //快捷方式展示图片
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_home_distribute_menu))
                .setIntents(arrayOf(
                        Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, DistributeOrderActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                .build()
        //所有的快捷方式，封装在一个 List 当中
        val infoList: List<ShortcutInfo> = listOf(info1, info2)

        //添加到 ShortcutManager
        shortcutManager!!.dynamicShortcuts = infoList
    }
}
