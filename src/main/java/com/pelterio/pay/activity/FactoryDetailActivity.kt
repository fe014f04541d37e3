/*
 * Shows a factory's detail page. init reads facId and asks the presenter for the factory record,
 * its stone list, its comments and its topics, and the presenter answers through the
 * FactoryDetailView callbacks, which fill the views. The record is kept in factoryDetailVo, which
 * the click handlers and stone list listeners read, doing nothing or showing a toast while it is
 * still null. Pull-to-refresh and a sticky UpdateFacCommentMsg event send the requests again.
 * ActivityControlUtil.inActivity is called on each detail result, and outActivity on destroy once
 * a record has arrived.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterFactoryComment
import com.pelterio.pay.adapter.FacTopicAdapter
import com.pelterio.pay.adapter.FactoryStoneAdapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.FacTopicVo
import com.pelterio.pay.bean.FactoryDetailVo
import com.pelterio.pay.bean.FactoryStoneVo
import com.pelterio.pay.eventmsg.ChangeAttentionMsg
import com.pelterio.pay.eventmsg.UpdateFacCommentMsg
import com.pelterio.pay.presenter.FactoryDetailPresenter
import com.pelterio.pay.util.ActivityControlUtil
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.FactoryDetailView
import kotlinx.android.synthetic.main.activity_factory_detail.*

class FactoryDetailActivity : BaseActivity<FactoryDetailView, FactoryDetailPresenter>(),
    FactoryDetailView {

    // @JvmField exposes facId as a plain field so the injector class can assign it; if the intent
    // has no "facId" extra it keeps its default of 0.
    @JvmField
    var facId: Int? = 0

    var factoryDetailVo: FactoryDetailVo? = null
    // Each result replaces the stored record and redraws the header, so a pull-to-refresh calls
    // inActivity again for the same factory.
    override fun setFacDetailVo(t: FactoryDetailVo) {
        this.factoryDetailVo = t
        updateFactoryView(t)
        if (context != null) {
            ActivityControlUtil.inActivity(context, factoryDetailVo!!.facName, facId!!)
        }
    }

    override fun setFacTopicVo(t: MutableList<FacTopicVo>) {
        notifyTopicAdapter(t)
    }

    // The bundle comes from the stone child-click listener; "0" opens QuickOrderActivity and any
    // other value opens NewQuickOrderActivity, while "2" also sets the global
    // AppConstant.ISZIZHANGHU flag, which nothing in this class clears.
    override fun findCustomerTypeSuccess(t: String, bundle: Bundle) {
        if (t.equals("0")) {
            RxActivityTool.skipActivity(context, QuickOrderActivity::class.java, bundle)
        } else {
            RxActivityTool.skipActivity(context, NewQuickOrderActivity::class.java, bundle)
        }
        if(t=="2"){
            AppConstant.ISZIZHANGHU = true
        }
    }

    private fun updateFactoryView(t: FactoryDetailVo) {
        facNameTv.text = t.fullName
        // isEnter 2 shows ivBusinessIn and hides the tag icon, and any other value does the
        // reverse.
        if (t.isEnter == 2) {
            ivBusinessIn.visibility = View.VISIBLE
            businessIdenTagIV.visibility = View.GONE
        } else {
            ivBusinessIn.visibility = View.GONE
            businessIdenTagIV.visibility = View.VISIBLE
        }
        locationTv.text = t.address
        phoneTv.text = t.mobile
        // A positive isFavorite picks the filled icon; ChangeAttentionMsg is posted in both
        // branches, so subscribers hear of every detail load whatever the favourite state.
        if(t.isFavorite>0){
            collectIv.setImageResource(R.mipmap.ic_collect)
            RxBus.getDefault().post(ChangeAttentionMsg())
        }else{
            collectIv.setImageResource(R.mipmap.ic_uncollect)
            RxBus.getDefault().post(ChangeAttentionMsg())
        }

        // The same placeholder image is shown while the logo loads and if it fails.
        if (context != null)
            Glide.with(context).load(t.logo)
                .apply(RequestOptions().error(R.mipmap.ic_place_holder_bg).placeholder(R.mipmap.ic_place_holder_bg))
                .into(placeHolderIv)
    }

    override fun setCommentVo(t: CommentVo) {
        val recordsList = mutableListOf<CommentVo.DataBean>()
        // Show at most the first six comments
        if (t.records.size > 6) {
            recordsList.addAll(t.records.subList(0, 6))
        } else {
            recordsList.addAll(t.records)
        }
        // A new adapter replaces the old one on every result, so a refresh or a comment-update
        // event rebuilds the list; for example, 10 records show the first 6 and 4 records show all
        // 4.
        val adapterFactoryComment =
            AdapterFactoryComment(R.layout.adapter_comment, recordsList)
        talkRcyView.layoutManager = LinearLayoutManager(context)
        talkRcyView.adapter = adapterFactoryComment
    }

    override fun setFacStoneList(t: MutableList<FactoryStoneVo>) {
        notifyStoneAdapter(t)
    }

    private fun notifyTopicAdapter(topicList: MutableList<FacTopicVo>) {
        // An empty list hides the one-line notice; otherwise the first topic's text is shown after
        // a prefix, and the whole list goes to topicRcyView, whose container the topicTitleTv and
        // closeTopicListIv clicks show and hide.
        if (topicList.size <= 0) {
            topicTitleTv.visibility = View.GONE
        } else {
            topicTitleTv.visibility = View.VISIBLE
            topicTitleTv.text = "公告：" + topicList[0].context
            topicRcyView.layoutManager = LinearLayoutManager(context)
            topicRcyView.adapter = FacTopicAdapter(R.layout.adapter_fac_topic, topicList)
        }
    }

    private fun notifyStoneAdapter(stoneList: MutableList<FactoryStoneVo>) {
        // The label ends with the list size, so 3 stones gives the prefix followed by 3.
        stoneCountTv.text = "出售料类·" + stoneList.size
        val factoryStoneAdapter = FactoryStoneAdapter(R.layout.adapter_fac_stone, stoneList)
        stoneRclView.layoutManager = LinearLayoutManager(context)
        stoneRclView.adapter = factoryStoneAdapter
        // The child view (the order button) only goes further when isEnter is 1: the record and
        // the chosen stone are sent as JSON, and the presenter answers through
        // findCustomerTypeSuccess with the screen to open.
        factoryStoneAdapter.setOnItemChildClickListener { _, _, position ->
            if (factoryDetailVo == null) return@setOnItemChildClickListener
            if(factoryDetailVo!!.isEnter==1){
                val mBundle = Bundle()
                mBundle.putString("facDetailVo", GsonBinder.toJsonStr(factoryDetailVo))
                mBundle.putString("facStoneVo", GsonBinder.toJsonStr(stoneList[position]))
                mPresenter.selectCustomerType(mBundle)
            }else{
                RxToast.info("该厂区暂未开通下单功能")
            }

        }
        // A tap on the row opens the stone detail whatever the isEnter value; the same two JSON
        // strings are passed, plus the stone id and the isEnter value.
        factoryStoneAdapter.setOnItemClickListener { _, _, position ->
            if (factoryDetailVo == null) return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putInt("stoneId", stoneList[position].id)
            bundle.putInt("isEnter", factoryDetailVo!!.isEnter)
            bundle.putString("facDetailVo", GsonBinder.toJsonStr(factoryDetailVo))
            bundle.putString("facStoneVo", GsonBinder.toJsonStr(stoneList[position]))
            RxActivityTool.skipActivity(
                context,
                StoneDetailActivity::class.java, bundle
            )
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_factory_detail
    }

    override fun initPresenter(): FactoryDetailPresenter {
        return FactoryDetailPresenter()
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun init(savedInstanceState: Bundle?) {
        // Injection must come before facId is read below, or every request would use the default
        // 0.
        ARouter.getInstance().inject(this)
        // Lay the content out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        Log.e("facId", facId.toString())
        // The refresh indicator is closed after a fixed delay, set right after the requests are
        // sent, not when their results come back.
        refreshLayout.setOnRefreshListener {
            mPresenter.getFacDetailVo(facId!!)
            mPresenter.getStoneList(facId!!)
            mPresenter.getCommentVo(facId!!)
            mPresenter.getAllTopic(facId!!)
            refreshLayout.finishRefresh(2000)
        }
        mPresenter.getFacDetailVo(facId!!)
        mPresenter.getStoneList(facId!!)
        mPresenter.getCommentVo(facId!!)
        mPresenter.getAllTopic(facId!!)
        // Because the subscription is sticky, an UpdateFacCommentMsg posted before this screen
        // opened is still delivered and reloads the comments.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<UpdateFacCommentMsg>() {
            override fun onEvent(t: UpdateFacCommentMsg) {
                mPresenter.getCommentVo(facId!!)
            }
        })
    }

    override fun loadMore() {
    }

    override fun refreData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering releases the subscription made in init, so the bus stops calling back into
        // this finished activity.
        RxBus.getDefault().unregister(this)
        // outActivity is only called once a record has arrived, matching inActivity, which also
        // needs the factory name.
        if (factoryDetailVo != null) {
            ActivityControlUtil.outActivity(context, factoryDetailVo!!.facName, facId!!)
        }
    }

    override fun initEventAndData() {
        finishIv.setOnClickListener { RxActivityTool.finishActivity(this) }
        phoneTv.setOnClickListener {
            // The text stays empty until a record fills it, so taps before then place no call.
            var phoneText = phoneTv.text.toString()
            if (phoneText.isNotEmpty())
                MyUtil.callPhone(context, phoneTv.text.toString())
        }
        collectIv.setOnClickListener {
            if(factoryDetailVo==null){
                return@setOnClickListener
            }
            (mPresenter as FactoryDetailPresenter).setCollect(factoryDetailVo)
        }

        talkMoreTv.setOnClickListener {
            val bundle = Bundle()
            // The comments screen gets the factory id and type 1.
            bundle.putInt("fac_id", facId!!)
            bundle.putInt("type", 1)
            RxActivityTool.skipActivity(context, CommentsActivity::class.java, bundle)
        }

        liveTv.setOnClickListener {
            RxToast.info("该功能暂未开通，敬请期待")
        }
        vrTv.setOnClickListener {
            // Without a record or VR address only a toast is shown; otherwise the address is
            // handed to VrActivity.
            if (factoryDetailVo == null || factoryDetailVo!!.vrUrl.isNullOrEmpty()
            ) {
                RxToast.info("该厂区暂无VR地址")
            } else {
                val bundle = Bundle()
                bundle.putString("vr_url", factoryDetailVo!!.vrUrl)
                RxActivityTool.skipActivity(context, VrActivity::class.java, bundle)
            }
        }

        navigationTv.setOnClickListener {
            if(factoryDetailVo==null){
                return@setOnClickListener
            }
            // The map is opened with the record's address and its positionX and positionY values.
            MyUtil.setUpMapByMine(
                context,
                factoryDetailVo!!.address,
                factoryDetailVo!!.positionX,
                factoryDetailVo!!.positionY
            )
        }
        closeTopicListIv.setOnClickListener {
            topicListLv.visibility = View.GONE
            topicTitleTv.visibility = View.VISIBLE
        }

        topicTitleTv.setOnClickListener {
            topicListLv.visibility = View.VISIBLE
            topicTitleTv.visibility = View.GONE
        }


    }

    // The MobclickAgent onResume and onPause calls are paired across the two lifecycle methods for
    // session statistics.
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

}
