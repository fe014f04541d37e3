/*
 * Shows the user's paged list of messages, which can be filtered by a factory picked from a
 * drop-down list. The presenter loads messages and factories and calls back into setMyInfoVo and
 * setMsgFacList. Those callbacks fill msgList and facList in place, and the adapters show both
 * lists by reference. The fields page and selectFactoryVo together make up the current query:
 * loadMore moves to the next page, while picking a factory or refreshing resets to page 1. Sticky
 * bus events add pushed messages at the front or trigger a notice clear, and the subscriptions end
 * in onDestroy.
 */
package com.pelterio.pay.xiayou.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterMyInfoList
import com.pelterio.pay.adapter.OrderByMsgFacAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.MsgFacVo
import com.pelterio.pay.bean.MyInfoVo
import com.pelterio.pay.bean.ReFreMyMsgBean
import com.pelterio.pay.eventmsg.DynamicMsg
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.xiayou.presenter.BuyerDynamicMyPresenter
import com.pelterio.pay.xiayou.view.BuyerDynamicMyView

class BuyerDynamicMyFragment:BaseFragment<BuyerDynamicMyView, BuyerDynamicMyPresenter>(), BuyerDynamicMyView{
    var adapterMessageList: AdapterMyInfoList?=null
    var orderByAdapter: OrderByMsgFacAdapter?=null
    var orderSelectTag:Int = 0
    var facList:MutableList<MsgFacVo> = mutableListOf()
    var msgList:MutableList<MyInfoVo.DataBean> = mutableListOf()
    var selectFactoryVo:MsgFacVo? = null
    /**
     * Pages start at 1. Page 1 replaces the shown list, and any later page is merged into it.
     */
    var page = 1
    override fun getLayout(): Int {
       return  R.layout.fragment_dynamic_my

    }

    override fun initPresenter(): BuyerDynamicMyPresenter {
        return BuyerDynamicMyPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getMyInfo(selectFactoryVo,page)
        mPresenter.getFactorys()
        mRootView.findViewById<TextView>(R.id.orderByTv).setOnClickListener {
            // The drop-down's current visibility decides whether this click opens it or closes it,
            // so repeated taps toggle it.
            if(mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).visibility == View.GONE){
                MyUtil.showAnimor(context!!, mRootView.findViewById<RecyclerView>(R.id.orderByRcyView))
                mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.VISIBLE
            }else{
                MyUtil.hideAnimor(context!!, mRootView.findViewById<RecyclerView>(R.id.orderByRcyView))
                mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.GONE
            }
        }
        // A sticky subscription also receives an event that was posted before this fragment
        // subscribed. Pushed messages are inserted at index 0, so they appear above the loaded
        // ones in their parsed order.
        RxBus.getDefault().subscribeSticky(this,object :RxBus.Callback<DynamicMsg.My>(){
            override fun onEvent(t: DynamicMsg.My?) {
                t!!.apply {
                    msgList.addAll(0,GsonBinder.toList(myMsg,MyInfoVo.DataBean::class.java))
                    notifyAdapter()
                }
            }
        })
        RxBus.getDefault().subscribeSticky(this,object :RxBus.Callback<ReFreMyMsgBean>(){
            override fun onEvent(t: ReFreMyMsgBean) {
                // This is the same presenter call the per-item read button makes, but with the
                // argument "0" instead of an item's userRelationId. On success, clearSuccess
                // reloads the data.
                mPresenter.clearOrderNotice("0")
            }
        })
    }


    /**
     * The adapter is created on the first data load and keeps a reference to msgList. Later
     * changes to that list therefore only need notifyDataSetChanged.
     */
    private fun notifyAdapter(){
        if(adapterMessageList==null){
            adapterMessageList=
                AdapterMyInfoList(msgList)
            mRootView.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            mRootView.findViewById<RecyclerView>(R.id.rclView).adapter = adapterMessageList
            adapterMessageList!!.setOnItemChildClickListener { adapter, view, position ->
                if (view?.id==R.id.btnRead){
                    mPresenter.clearOrderNotice(msgList[position].userRelationId)

                }
            }
            adapterMessageList!!.setEmptyView(
                R.layout.layout_empty,  mRootView.findViewById<RecyclerView>(R.id.rclView)
            )
        }else{
            adapterMessageList!!.notifyDataSetChanged()
        }


    }
    /**
     * After a successful clear, refreData reloads the factories and page 1, so the shown read
     * state comes from the server.
     */
    override fun clearSuccess() {
        RxToast.info("成功")
        refreData()
    }
    /**
     * Clearing and refilling keeps the same list instance, which orderByAdapter already holds.
     */
    override fun setMsgFacList(t: List<MsgFacVo>) {
        facList.clear()
        facList.addAll(t)
        initOrderLv()

    }
    override fun setMyInfoVo(t: MyInfoVo) {
        t.records?.apply {
            // An empty later page leaves the list and the total count as they were.
            if(size>0 || page==1){
                mRootView.findViewById<TextView>(R.id.facCountTv).text = "共"+t.total+"条动态"
                if(page==1){//第一页加载则清除原数据
                    msgList.clear()
                    msgList.addAll(t.records)
                }else{
                    // Records are appended only if their id is not already shown. For example, if
                    // msgList holds id 5 and the page brings ids 5 and 6, only 6 is added.
                    for (index in toList().indices){
                        if(!isContains(t.records[index])){
                            msgList.add(t.records[index])
                        }
                    }
                }
                notifyAdapter()
            }
        }
    }

    /**
     * Linear scan that compares by id only, so two entries with equal ids count as the same
     * message.
     */
    private fun isContains(dataBean: MyInfoVo.DataBean): Boolean {
        for (index in msgList.indices){
            if(msgList[index].id == dataBean.id){
                return true
            }
        }
        return false
    }
    override fun loadMore() {
        page++
        mPresenter.getMyInfo(selectFactoryVo,page)
    }

    override fun refreData() {
        mPresenter.getFactorys()
        page = 1
        mPresenter.getMyInfo(selectFactoryVo,page)
    }

    /**
     * Inserts a synthetic "全部" entry with factory_id -1 at index 0, so adapter positions match
     * facList indices. setMsgFacList clears facList before calling this, so each load holds
     * exactly one such entry.
     */
    private fun initOrderLv(){
        var vo =
            MsgFacVo()
        vo.fac_name = "全部"
        vo.factory_id = -1
        facList.add(0,vo)
        if(orderByAdapter==null){
            orderByAdapter = OrderByMsgFacAdapter(R.layout.adapter_order_by_msg_fac,facList)
            mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).layoutManager = LinearLayoutManager(context)
            mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).adapter = orderByAdapter
            orderByAdapter!!.setOnItemClickListener { adapter, view, position ->
                orderSelectTag = position
                orderByAdapter!!.setSelect(position)
                mRootView.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.GONE
                // The chosen factory becomes part of the query, and page is reset to 1 so the
                // filtered results replace the current list.
                selectFactoryVo = facList[position]
                mRootView.findViewById<TextView>(R.id.orderByTv).text = selectFactoryVo!!.fac_name
                page = 1
                mPresenter.getMyInfo(selectFactoryVo,page)
            }
        }else{
            orderByAdapter!!.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the sticky callbacks from touching this fragment's views after it is
        // destroyed.
        RxBus.getDefault().unregister(this)
    }

}
