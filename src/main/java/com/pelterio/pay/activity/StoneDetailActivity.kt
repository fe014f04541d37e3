/*
 * Shows one stone's details, its price trend chart and its latest comments, and starts the
 * ordering flow from them. init sends three presenter requests, and the presenter answers through
 * the set callbacks, which fill the views. The detail request waits for a location fix, while the
 * comment and price requests go out at once. The button handlers read detailVo, so they act on
 * whatever detail has arrived so far. A comment update event on the bus fetches the comments again
 * until onDestroy unregisters the activity.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterFactoryComment
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.StoneDetailVo
import com.pelterio.pay.bean.StonePriceSelfVo
import com.pelterio.pay.eventmsg.ChangeAttentionMsg
import com.pelterio.pay.eventmsg.UpdateStoneCommentMsg
import com.pelterio.pay.presenter.StoneDetailPresenter
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.StoneDetailView

import java.util.ArrayList

class StoneDetailActivity : BaseActivity<StoneDetailView, StoneDetailPresenter>(), StoneDetailView {
    /**
     * Holds the last detail passed to setStoneDetailVo; it stays null until then, and the collect,
     * call and order handlers read it.
     */
    var detailVo: StoneDetailVo? = null
    var stoneId = 0
    /**
     * Both strings are only forwarded, unchanged, in the bundle built when the order button is
     * tapped.
     */
    var facDetailVo = ""
    var facStoneVo = ""

    override fun getLayout(): Int {
        return R.layout.activity_stone_detail
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): StoneDetailPresenter? {
        return StoneDetailPresenter()
    }

    public override fun init(savedInstanceState: Bundle?) {
        // Layout flags let content draw under a transparent status bar; they are applied on API 21
        // and above, where statusBarColor is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        // The screen needs launch extras, and the !! throws without them. A missing string extra
        // becomes the text "null" through the string template, not a null value.
        stoneId = intent.extras!!.getInt("stoneId")
        facDetailVo = "${intent.extras!!.getString("facDetailVo")}"
        facStoneVo = "${intent.extras!!.getString("facStoneVo")}"
        // getStoneDetail needs a Location, so the detail request is sent from this callback each
        // time it reports one, and the detail views fill in only after a fix.
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                mPresenter!!.getStoneDetail(stoneId, location)
            }
        })
        mPresenter!!.getCommentVo(stoneId)
        mPresenter!!.getPriceSelf(stoneId)
        // Each UpdateStoneCommentMsg fetches the comment list again; the sticky form also delivers
        // such a message posted before this subscription, and the subscription is tied to this
        // activity.
        RxBus.getDefault()
                .subscribeSticky(this, object : RxBus.Callback<UpdateStoneCommentMsg>() {
                    override fun onEvent(updateStoneCommentMsg: UpdateStoneCommentMsg) {
                        mPresenter!!.getCommentVo(stoneId)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscriptions made with this activity as the key, so later events no
        // longer reach it.
        RxBus.getDefault()
                .unregister(this)
    }

    override fun initEventAndData() {
        findViewById<ImageView>(R.id.finishIv).setOnClickListener(View.OnClickListener {
            RxActivityTool.finishActivity(
                    this@StoneDetailActivity
            )
        })
        findViewById<LinearLayout>(R.id.collectLv).setOnClickListener(View.OnClickListener {
            // detailVo is passed as it stands, which is null if the detail has not arrived yet.
            mPresenter!!.collect(
                    detailVo
            )
        })
        findViewById<ImageView>(R.id.callPhoneIv).setOnClickListener(View.OnClickListener {
            // The catch covers both the phone call and the !! on detailVo when the detail has not
            // loaded.
            try {
                MyUtil.callPhone(
                        context,
                        detailVo!!.mobile
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        findViewById<ImageView>(R.id.orderIv).setOnClickListener {
            // Ordering needs isEnter equal to "1"; a null detail or factory makes the safe call
            // yield null, so the toast branch runs.
            if (detailVo?.factory?.isEnter == "1") {
                val bundle = Bundle()
                bundle.putString("facDetailVo", facDetailVo)
                bundle.putString("facStoneVo", facStoneVo)
                // The presenter looks up the customer type and answers in findCustomerTypeSuccess,
                // carrying this same bundle.
                mPresenter!!.selectCustomerType(bundle)
            } else {
                RxToast.info("该厂区暂未开通下单功能")
            }
        }
        findViewById<TextView>(R.id.talkMoreTv).setOnClickListener(View.OnClickListener {
            val bundle =
                    Bundle()
            bundle.putInt("stone_id", stoneId)
            bundle.putInt("type", 0)
            RxActivityTool.skipActivity(
                    context,
                    CommentsActivity::class.java, bundle
            )
        })
        // The order button is hidden only when SP_BUYER is "2"; any other stored value, or none,
        // shows it.
        if ((RxSPTool.getString(context, "SP_BUYER")
                        != "2")
        ) {
            findViewById<ImageView>(R.id.orderIv)
                    .setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.orderIv)
                    .setVisibility(View.GONE)
        }
    }

    override fun refreData() {}
    override fun loadMore() {}

    override fun setStoneDetailVo(stoneDetailVo: StoneDetailVo?) {
        detailVo = stoneDetailVo
        // The !! requires a non-null detail, and detailVo is already set before any view is
        // filled.
        findViewById<TextView>(R.id.stonePriceTv).text = stoneDetailVo!!.price
        findViewById<TextView>(R.id.stoneNameTv).text = stoneDetailVo.name
        findViewById<TextView>(R.id.timeTagTv).text = stoneDetailVo.time
        findViewById<TextView>(R.id.locationTv).text = stoneDetailVo.address
        // Without a factory, the factory name and distance views keep their layout text.
        if (stoneDetailVo.factory != null) {
            findViewById<TextView>(R.id.facNameTv).text = stoneDetailVo.factory.facName
            // For example, a distance of 3.5 is shown as "3.5KM".
            findViewById<TextView>(R.id.distanceTv).text =
                    stoneDetailVo.factory.distance.toString() + "KM"
        }
        // isFavorite is read as a number: "1" shows the collected state and "0" shows the
        // uncollected one.
        if (RxDataTool.stringToDouble(detailVo!!.isFavorite) > 0)
        //已收藏
        {
            findViewById<TextView>(R.id.collectTv).text = "已收藏"
            findViewById<ImageView>(R.id.collectIv).setImageResource(R.mipmap.ic_collected)
            // ChangeAttentionMsg is posted in both branches, so it goes out every time details
            // load.
            RxBus.getDefault().post(ChangeAttentionMsg())
        } else {
            findViewById<TextView>(R.id.collectTv).text = "未收藏"
            findViewById<ImageView>(R.id.collectIv).setImageResource(R.mipmap.ic_stone_uncollect)
            RxBus.getDefault().post(ChangeAttentionMsg())
        }
        // The price row is made visible only once a detail has arrived.
        findViewById<LinearLayout>(R.id.priceLv).visibility = View.VISIBLE
        // The same placeholder image is used while loading and when the load fails.
        val options = RequestOptions()
                .error(R.mipmap.ic_place_holder_bg)
                .placeholder(R.mipmap.ic_place_holder_bg)
        Glide.with(context)
                .load(stoneDetailVo.imgUrl)
                .apply(options)
                .into(findViewById<ImageView>(R.id.placeHolderIv))
    }

    override fun setStonePriceSelfVo(t: StonePriceSelfVo) {
        // JavaScript must be on for the evaluateJavascript calls below, which call setData on the
        // loaded asset page.
        findViewById<WebView>(R.id.priceTrendWv)!!.settings.javaScriptEnabled =
                true
        findViewById<WebView>(R.id.priceTrendWv)!!.settings.domStorageEnabled =
                true
        findViewById<WebView>(R.id.priceTrendWv)!!.loadUrl("file:///android_asset/echarts.html")
        findViewById<WebView>(R.id.priceTrendWv)!!.webChromeClient =
                object : WebChromeClient() {}
        findViewById<WebView>(R.id.priceTrendWv)!!.webViewClient =
                object : WebViewClient() {
                    // Once the page has loaded, t is serialized to JSON and passed to setData
                    // together with the chart type 'line' and a color.
                    override fun onPageFinished(view: WebView, url: String) {
                        if (context != null) {
                            val color = context
                            //判断亮暗，白色
                            if (MyUtilJava.isLightColor(color!!.resources.getColor(R.color.item_white))) {
                                findViewById<WebView>(R.id.priceTrendWv).evaluateJavascript(
                                        "setData('line',"
                                                + GsonBinder.toJsonStr(t) + ",'#FFFFFF')",
                                        ValueCallback { s: String? -> })
                            } else {
                                findViewById<WebView>(R.id.priceTrendWv).evaluateJavascript(
                                        "setData('line',"
                                                + GsonBinder.toJsonStr(t) + ",'#000000')",
                                        ValueCallback { s: String? -> })
                            }
                        }
                    }
                }
    }

    override fun setCommentVo(t: CommentVo?) {
        val list: MutableList<CommentVo.DataBean> =
                ArrayList()
        // At most six comments are shown: ten records show the first six, and four records show
        // all four. The !! requires a non-null result.
        if (t!!.records.size > 6) {
            list.addAll(t.records.subList(0, 6))
        } else {
            list.addAll(t.records)
        }
        // Each call builds a new adapter, which replaces the previous one on the list.
        val adapterFactoryComment = AdapterFactoryComment(R.layout.adapter_comment, list)
        findViewById<RecyclerView>(R.id.talkRcyView).layoutManager =
                LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.talkRcyView).adapter =
                adapterFactoryComment
    }

    override fun findCustomerTypeSuccess(type: String, bundle: Bundle) {
        // "0" opens QuickOrderActivity, and every other value opens NewQuickOrderActivity.
        if (type == "0") {
            RxActivityTool.skipActivity(
                    context,
                    QuickOrderActivity::class.java, bundle
            )
        } else {
            RxActivityTool.skipActivity(
                    context,
                    NewQuickOrderActivity::class.java, bundle
            )
        }
        // Type "2" also sets the global flag, after the launch call has been made.
        if (type == "2") {
            AppConstant.ISZIZHANGHU = true
        }
    }
}
