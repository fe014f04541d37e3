/*
 * Shows the live monitor videos for one factory, using the "facId" int taken from the launch
 * intent. init prepares monitor video playback through the presenter, then requests that factory's
 * live list. The presenter returns the list through setVideoList, which copies it into
 * monitorVideoList and creates or refreshes the adapter.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterMonitorVideo
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.VideoDataVo
import com.pelterio.pay.presenter.FactoryLivePresenter
import com.pelterio.pay.view.FactoryLiveView
import kotlinx.android.synthetic.main.activity_factory_live.*

class FactoryLiveActivity:BaseActivity<FactoryLiveView,FactoryLivePresenter>(),FactoryLiveView {
    var adapterMonitorVideo:AdapterMonitorVideo?=null
    // The adapter is bound to this same list instance, so each result clears it and refills it in
    // place.
    var monitorVideoList: MutableList<VideoDataVo> = ArrayList();

    override fun setVideoList(t: MutableList<VideoDataVo>) {
        monitorVideoList.clear();
        monitorVideoList.addAll(t)
        notifyAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_factory_live
    }

    override fun getTitleStr(): String {
        return "实时画面"
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initPresenter(): FactoryLivePresenter {
        return FactoryLivePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        var bundle= intent.extras;
        // The bundle!! throws if the activity was started with no extras, and getInt gives 0 if
        // "facId" is absent.
        val i = bundle!!.getInt("facId");
        // Monitor video is initialised with the context before the live list is requested.
        mPresenter.initMonitorVideo(context)
        mPresenter.getLiveList(i);
    }

    private fun notifyAdapter(){
        if(adapterMonitorVideo==null){
            adapterMonitorVideo= AdapterMonitorVideo(R.layout.adapter_monitor_video,monitorVideoList)
            facLiveRcyView.layoutManager= LinearLayoutManager(context)
            facLiveRcyView.adapter= adapterMonitorVideo
            // The empty layout is set once, when the adapter is created, and shows whenever the
            // list has no items.
            adapterMonitorVideo!!.setEmptyView(R.layout.layout_empty,facLiveRcyView)
        }else{
            adapterMonitorVideo!!.notifyDataSetChanged()
        }
    }
}
