/*
 * Shows the page named by the url extra in a web view with a progress bar and connects that page
 * to the app. Two script objects are attached: BaseJs as app, and MyJs as Android, which offers
 * the token, the status bar height, logout, phone calls and navigation. The host of the starting
 * url counts as the home host. Links to other hosts go to an outside viewer, and only home-host
 * pages get the token on load and geolocation. Back walks the page history before closing, and the
 * title bar follows the current history entry.
 */
package com.pelterio.pay.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseJs
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.util.AndroidWorkaround
import com.pelterio.pay.widget.ProgressWebview

class QuesActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    private var js: BaseJs? = null

    override fun init(savedInstanceState: Bundle?) {
        // The content view is passed to AndroidWorkaround only on devices that report a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content))
        }
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)


        val webview = findViewById<ProgressWebview>(R.id.webview)
        js = BaseJs()
        // Both bridges are added before loadUrl, so script on the first page can already call
        // them.
        webview.addJavascriptInterface(js!!, "app")
        webview.addJavascriptInterface(MyJs(context), "Android")
        intent.getStringExtra("url")?.let { webview.loadUrl(it) }
        // This is null when the url extra is missing; then every link opens outside, and no page
        // gets the token or location.
        val homeHost = intent.getStringExtra("url")?.let { Uri.parse(it).host }

        webview.webViewClient = object : WebViewClient() {
            // Pages of other hosts open in the browser, away from this view's bridges.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets this view load the link itself, but only when its host
                // equals the starting url's host exactly; a different subdomain counts as foreign
                // and goes to ACTION_VIEW.
                if (homeHost != null && Uri.parse(url).host == homeHost) return false
                // runCatching swallows the error when no app can open the url, and the link is
                // still reported as handled.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (webview != null) {
                    webview.removeAllViewsInLayout()
                    // On home-host pages the token is placed inside single quotes and run as a
                    // call to the page's getToken; the returned value is ignored.
                    if (homeHost != null && Uri.parse(url).host == homeHost) webview.evaluateJavascript(
                        "javascript:getToken('" + AppConstant.Token.toString() + "')",
                        object : ValueCallback<String> {
                            override fun onReceiveValue(value: String?) {

                            }
                        })

                }
            }
        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                getWebTitle()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                val pb_ad = findViewById<ProgressBar>(R.id.pb_ad)
                // At 100 the bar hides; any lower value shows it again if it was hidden and sets
                // its progress.
                if (newProgress == 100) {
                    //隐藏进度条
                    pb_ad?.visibility = View.GONE
                } else {
                    if (pb_ad != null) {
                        if (pb_ad.visibility == View.GONE)
                            pb_ad.visibility = View.VISIBLE
                    }
                    pb_ad?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Location is granted only to the home host, and the false third argument keeps
                // the choice from being remembered.
                callback.invoke(origin, homeHost != null && Uri.parse(origin).host == homeHost, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }

        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            // The view is cleared and destroyed before the activity finishes, so it must not be
            // touched after this handler.
            if (webview != null) {
                webview.goBack()
                webview.removeAllViews()
                webview.loadUrl("")
                webview.destroy()
            }
            finish()
        }

    }

    private fun getWebTitle() {
        // The title comes from the current history entry; the title view keeps its text when there
        // is no entry.
        val webBackForwardList = findViewById<ProgressWebview>(R.id.webview).copyBackForwardList()
        val key = webBackForwardList.currentItem
        if (key != null)
            findViewById<TextView>(R.id.titleTv).text = key.title
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    override fun onBackPressed() {
        val webview = findViewById<ProgressWebview>(R.id.webview)
        if (webview.canGoBack()) {
            // The title is read before goBack runs, so it comes from the entry that is current at
            // that moment.
            getWebTitle()
            webview.goBack()
            webview.removeAllViews()
        } else {
            finish()
        }
    }


    override fun getLayout(): Int {
        return R.layout.layout_webview_all
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {

    }

    /**
     * Its methods marked JavascriptInterface can be called from page script as Android.name and
     * run on a background thread of the WebView, not the main thread.
     */
    class MyJs(val contexts: Context) {
        @JavascriptInterface
        fun getToken(): String {
            return AppConstant.Token
        }

        /**
         * 跳过详情页到首页
         */
        @JavascriptInterface
        fun startMainActivity() {
            RxActivityTool.finishActivity(QuesActivity::class.java)
        }


        /**
         * 获取当前手机状态栏的高
         */
        @JavascriptInterface
        fun getStatusBarHeight(): String {
            // 获得状态栏高度
            var result = 0
            val resourceId =
                MyApp.getInstance().resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                result = MyApp.getInstance().resources.getDimensionPixelSize(resourceId)
            }
            Log.d("状态高度", result.toString() + "")
            // Returns half the pixel height as text, with integer division: 49 px gives "24". The
            // result is "0" when the dimension resource is not found.
            return (result / 2).toString()
        }

        /**
         * 退出界面
         */
        @JavascriptInterface
        fun loginOut() {
            // Saved data is cleared first; the login screen is then opened and all other
            // activities are finished.
            AppConstant.clearData()
            RxActivityTool.skipActivityAndFinishAll(contexts, LoginStartActivity::class.java)
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        fun callPhone(phone: String) {
            MyUtil.callPhone(contexts, phone)
        }

        /**
         * 跳转意见反馈
         */
        @JavascriptInterface
        fun skipSuggestion() {
            RxActivityTool.skipActivity(contexts, SuggestionActivity::class.java)
        }


    }
}
