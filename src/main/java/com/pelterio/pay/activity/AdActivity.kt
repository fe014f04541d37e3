/*
 * Shows a web page from the `url` extra with the session token added as a query parameter. Links
 * on the same host stay in this view, and links to any other host go to an outside app. Page
 * scripts can read the token through the `app` bridge.
 */
package com.pelterio.pay.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.AdPresenter
import com.pelterio.pay.view.AdView
import com.pelterio.pay.widget.ProgressWebview

class AdActivity : BaseActivity<AdView, AdPresenter>(), AdView {
    override fun init(savedInstanceState: Bundle?) {
        // The bridge is added before any page loads, so the first page can already call
        // `app.getToken()`.
        findViewById<ProgressWebview>(R.id.webView).addJavascriptInterface(MyAppJS(), "app")
        val bundle = intent.extras
        if (bundle != null) {
            val url = bundle.getString("url") + "?token=" + AppConstant.Token
            val adHost = Uri.parse(url).host
            // Pages of other hosts open in the browser, away from the token and this view's bridge.
            findViewById<ProgressWebview>(R.id.webView).webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning false lets the WebView load same-host links itself. When the host
                    // could not be parsed, every link goes outside.
                    if (adHost != null && Uri.parse(url).host == adHost) return false
                    // `runCatching` hides a failed start, such as no app able to handle the link.
                    // The link is still treated as handled and does not load here.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    return true
                }
            }
            findViewById<ProgressWebview>(R.id.webView).loadUrl(url)
        }

        findViewById<ImageView>(R.id.finishIv).setOnClickListener { onBackIv() }
    }

    override fun initPresenter(): AdPresenter {
        return AdPresenter()
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }


    override fun initEventAndData() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_ad
    }

    override fun getTitleStr(): String {
        return ""
    }

    /**
    js交互
     *
     * */
    inner class MyAppJS {
        @JavascriptInterface
        fun getToken(): String {
            // This reads `AppConstant.Token` at call time, so the page gets the current value
            // rather than the one present when the view opened.
            return AppConstant.Token
        }
    }

}
