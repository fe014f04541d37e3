package com.pelterio.pay.activity

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.AdPresenter
import com.pelterio.pay.view.AdView
import com.pelterio.pay.widget.ProgressWebview

class AdActivity : BaseActivity<AdView, AdPresenter>(), AdView {
    override fun init(savedInstanceState: Bundle?) {
        findViewById<ProgressWebview>(R.id.webView).addJavascriptInterface(MyAppJS(), "app")
        val bundle = intent.extras
        if (bundle != null) {
            val url = bundle.getString("url") + "?token=" + AppConstant.Token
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
            return AppConstant.Token
        }
    }

}
