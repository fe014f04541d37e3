/*
 * Shows a paged list of the user's dynamic messages, with a factory filter list above it. The
 * presenter sends data back through setMsgFacList, setMyInfoVo and clearSuccess, which refill
 * facList and msgList and notify adapters that are built the first time data arrives. Every
 * getMyInfo call passes the shared page counter and selectFactoryVo: refresh and filter selection
 * reset page to 1, and loadMore increments it. Sticky bus events either prepend pushed messages or
 * request a notice clear, and the subscriptions are dropped in onDestroy.
 */
package com.pelterio.pay.fragment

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
import com.pelterio.pay.presenter.DynamicMyPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.DynamicMyView

class DynamicMyFragment : BaseFragment<DynamicMyView, DynamicMyPresenter>(), DynamicMyView {
    override fun setMsgFacList(t: MutableList<MsgFacVo>) {
        // Clearing and refilling keeps the same facList instance that was handed to the filter
        // adapter.
        facList.clear()
        facList.addAll(t)
        initOrderLv()
    }

    override fun clearSuccess() {
        // After a notice is cleared, factories and the first page are reloaded.
        RxToast.info("成功")
        refreData()
    }

    override fun setMyInfoVo(t: MyInfoVo) {
        // A null or empty later page leaves the rows and the count text as they were; an empty
        // first page clears the rows.
        if (page == 1 || (t.records != null && t.records.size > 0)) {
            mRootView!!.findViewById<TextView>(R.id.facCountTv).text = "共" + t.total + "条动态"
            if (page == 1) {
                msgList.clear()
                if (t.records != null) msgList.addAll(t.records)
            } else {
                // Later pages skip records whose id is already in msgList, so overlapping pages
                // add no duplicate rows.
                for (index in 0 until t.records.size) {
                    if (!isContains(t.records.get(index))) {
                        msgList.add(t.records.get(index))
                    }
                }
            }
            notifyAdapter()
        }
    }

    /**
     * Linear scan by id, so each page costs roughly its record count times the msgList size in
     * comparisons.
     */
    private fun isContains(get: MyInfoVo.DataBean?): Boolean {
        for (index in 0 until msgList.size) {
            if (msgList.get(index)?.getId() == get!!.id) {
                return true
            }
        }
        return false
    }

    var facList: MutableList<MsgFacVo> = ArrayList()
    var msgList: MutableList<MyInfoVo.DataBean> = ArrayList()
    override fun initPresenter(): DynamicMyPresenter = DynamicMyPresenter()
    var selectFactoryVo: MsgFacVo? = null
    var orderSelectTag = 0

    override fun init(savedInstanceState: Bundle?) {
        // The first page and the factory list are requested together; their results arrive through
        // separate callbacks.
        mPresenter.getMyInfo(selectFactoryVo, page)
        mPresenter.getFactorys()
        mRootView!!.findViewById<TextView>(R.id.orderByTv).setOnClickListener {
            // The orderBy text toggles the filter list between shown and hidden, animating each
            // change.
            if (mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).visibility == View.GONE) {
                MyUtil.showAnimor(context!!, mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView))
                mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.VISIBLE
            } else {
                MyUtil.hideAnimor(context!!, mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView))
                mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.GONE
            }
        }
        //刷新接收消息
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<DynamicMsg.My>() {
            override fun onEvent(t: DynamicMsg.My) {
                // Pushed messages arrive as a JSON list and are inserted at index 0, so they
                // appear at the top.
                var list = GsonBinder.toList(t.myMsg, MyInfoVo.DataBean::class.java)
                msgList.addAll(0, list)
                notifyAdapter()
            }
        })
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ReFreMyMsgBean>() {
            override fun onEvent(t: ReFreMyMsgBean) {
                // This request passes "0", whereas a row's read button passes that row's
                // userRelationId.
                mPresenter.clearOrderNotice("0")
            }
        })
    }

    var adapterMessageList: AdapterMyInfoList? = null

    private fun notifyAdapter() {
        // The first call creates the adapter over msgList and wires the RecyclerView, the click
        // handler and the empty view. Later calls only notify, which works because msgList is
        // changed in place.
        if (adapterMessageList == null) {
            adapterMessageList = AdapterMyInfoList(msgList)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter = adapterMessageList
            adapterMessageList!!.setOnItemChildClickListener { adapter, view, position ->
                if (view?.id != null && view.id == R.id.btnRead) {
                    // A successful clear reaches clearSuccess, which reloads from page 1.
                    mPresenter.clearOrderNotice(msgList[position].userRelationId)
                }
            }
            adapterMessageList!!.setEmptyView(R.layout.layout_empty, mRootView!!.findViewById<RecyclerView>(R.id.rclView))
        } else {
            adapterMessageList!!.notifyDataSetChanged()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_dynamic_my
    }

    /**
     * Starts at 1; for example, two loadMore calls make the next request ask for page 3.
     */
    var page = 1
    override fun loadMore() {
        page++
        mPresenter.getMyInfo(selectFactoryVo, page)
    }

    override fun refreData() {
        mPresenter.getFactorys()
        page = 1
        mPresenter.getMyInfo(selectFactoryVo, page)
    }

    var orderByAdapter: OrderByMsgFacAdapter? = null
    private fun initOrderLv() {
        var vo = MsgFacVo()
        vo.fac_name = "全部"
        vo.factory_id = -1
        // Each call inserts the "全部" entry, with factory_id -1, at index 0. Because setMsgFacList
        // clears the list first, there is only one such entry.
        facList.add(0, vo)
        if (orderByAdapter == null) {
            orderByAdapter = OrderByMsgFacAdapter(R.layout.adapter_order_by_msg_fac, facList)
            mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).adapter = orderByAdapter
            orderByAdapter!!.setOnItemClickListener { adapter, view, position ->
                orderSelectTag = position
                orderByAdapter!!.setSelect(position)
                mRootView!!.findViewById<RecyclerView>(R.id.orderByRcyView).visibility = View.GONE
                // Choosing position 0 sets selectFactoryVo to the "全部" entry rather than null, and
                // that entry is what getMyInfo receives.
                selectFactoryVo = facList.get(position)
                mRootView!!.findViewById<TextView>(R.id.orderByTv).text = selectFactoryVo!!.fac_name
                page = 1
                mPresenter.getMyInfo(selectFactoryVo, page)
            }
        } else {
            orderByAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the sticky callbacks from touching this fragment after it is
        // destroyed.
        RxBus.getDefault().unregister(this)
    }
}
