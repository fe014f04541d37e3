/*
 * Shows an electronic bill for one order in a WebView. `init` reads the integer `id` extra and
 * loads a bill page URL built from it. `setHtmlOrderVo` can later replace that page with HTML
 * taken from the `HtmlOrderVo` it receives. The finish icon leaves the screen through `onBackIv`.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.HtmlOrderVo
import com.pelterio.pay.presenter.HtmlOrderPresenter
import com.pelterio.pay.view.HtmlOrderView
import kotlinx.android.synthetic.main.activity_html_order.*

class HtmlOrderActivity : BaseActivity<HtmlOrderView,HtmlOrderPresenter>(),HtmlOrderView {
    override fun initPresenter(): HtmlOrderPresenter {
        return HtmlOrderPresenter()
    }

    var orderId = 0
    override fun init(savedInstanceState: Bundle?) {
        // The extra is required: with no extras bundle the `!!` throws, and a missing key yields
        // 0.
        orderId = intent.extras!!.getInt("id")

        webview.loadUrl("http://h5.pay.example/index/ele-bill/" + orderId)
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {
        finishIv.setOnClickListener {
            onBackIv()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_html_order
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun setHtmlOrderVo(t: HtmlOrderVo) {
        // The template string is rendered directly, using `about:blank` as its base, so relative
        // links inside it resolve against nothing.
        webview.loadDataWithBaseURL(
            "about:blank",
            t.printing!!.template,
            "text/html",
            "utf-8",
            null);
    }

}
