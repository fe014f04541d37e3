/*
 * Shows a paged list of factory messages in a RecyclerView and merges in messages pushed over
 * RxBus. The presenter is asked for a page, and the view callback setFacMsgInfoList replaces the
 * list on page 1 or appends to it otherwise. loadMore and refreData move the shared page counter
 * before each fetch. Pushed DynamicMsg.Factory events are parsed from JSON and inserted at the
 * top. Both paths change msgInfVos in place and then call notifyAdapter, which builds the adapter
 * on first use.
 */
package com.pelterio.pay.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactoryMsgAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.FactoryMsgInfoVo
import com.pelterio.pay.eventmsg.DynamicMsg
import com.pelterio.pay.presenter.DynamicFactoryPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.DynamicFactoryView

import kotlinx.android.synthetic.main.fragment_dynamic_factory.view.*

/**
 * 工厂动态页面
 */
class DynamicFactoryFragment : BaseFragment<DynamicFactoryView, DynamicFactoryPresenter>(), DynamicFactoryView {

    // Page counter shared by loadMore, refreData and setFacMsgInfoList; a value of 1 means the
    // next result replaces the list.
    var page = 1

    //工厂动态适配器
    var factoryMsgAdapter : FactoryMsgAdapter ?= null

    //工厂动态数据
    var msgInfVos = mutableListOf<FactoryMsgInfoVo>()

    override fun setFacMsgInfoList(t: MutableList<FactoryMsgInfoVo>) {
        // On page 1 the old items are dropped first, so a refresh shows only fresh data; page 3,
        // by contrast, appends to the two pages already held.
        if (page == 1) msgInfVos.clear()
        msgInfVos.addAll(t)

        notifyAdapter()
    }

    private fun notifyAdapter(){

        if (factoryMsgAdapter == null){
            // The adapter gets msgInfVos itself, so later in-place changes to that list only need
            // notifyDataSetChanged.
            factoryMsgAdapter = FactoryMsgAdapter(R.layout.adapter_dynamic_factory_type1,msgInfVos)

            mRootView!!.rclView.layoutManager = LinearLayoutManager(context)
            mRootView!!.rclView.adapter = factoryMsgAdapter
            // The empty layout is shown while msgInfVos has no items.
            factoryMsgAdapter!!.setEmptyView(R.layout.layout_empty,mRootView!!.rclView)
        }else{
            factoryMsgAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initPresenter(): DynamicFactoryPresenter {
        return DynamicFactoryPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Starts loading with the current page, which is 1 on the first init.
        mPresenter!!.getMsgInfo(page)


        // The subscription is sticky, so the latest Factory event posted before this fragment
        // existed is still delivered when it subscribes.
        RxBus.getDefault().subscribeSticky(this,object : RxBus.Callback<DynamicMsg.Factory>(){
            override fun onEvent(t: DynamicMsg.Factory?) {

                // factoryMsg is parsed as a JSON array of FactoryMsgInfoVo, and the items go in at
                // index 0 so pushed messages appear above fetched ones.
                val aa = GsonBinder.toList(t!!.factoryMsg,FactoryMsgInfoVo::class.java)
                msgInfVos.addAll(0,aa)

                notifyAdapter()
            }
        })
    }

    override fun loadMore() {
        // The page advances before the request, for example from 1 to 2, so the reply is appended
        // rather than replacing the list.
        page += 1
        mPresenter!!.getMsgInfo(page)
    }

    override fun refreData() {
        // Resetting to 1 makes setFacMsgInfoList clear the list before adding the reply.
        page = 1
        mPresenter!!.getMsgInfo(page)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the sticky subscription made in init, so events stop reaching a destroyed view.
        RxBus.getDefault().unregister(this)
    }
    override fun getLayout(): Int {
        return R.layout.fragment_dynamic_factory
    }
}
