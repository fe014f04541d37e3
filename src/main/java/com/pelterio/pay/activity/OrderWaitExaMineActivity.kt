/*
 * Lists orders waiting for review, loaded page by page through the presenter, and lets the user
 * call the customer or approve or reject an order. init, refreData and loadMore set the page and
 * ask the presenter for it. The presenter hands results back through setOrderVo, which fills
 * dataList and calls notifyAdapter to build or refresh the list. dataList is shared with the
 * adapter, so it is only changed in place.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterWaitExamine
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.WaitExamineOrderVo
import com.pelterio.pay.presenter.OrderWaitExaMineActivityPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.OrderWaitExaMineActivityView

class OrderWaitExaMineActivity : BaseActivity<OrderWaitExaMineActivityView, OrderWaitExaMineActivityPresenter>(),
    OrderWaitExaMineActivityView {
    override fun initPresenter(): OrderWaitExaMineActivityPresenter {
        return OrderWaitExaMineActivityPresenter()

    }

    var mAdapter: AdapterWaitExamine? = null
    var dataList = mutableListOf<WaitExamineOrderVo.DataBean>()
    /**
     * Page numbers start at 1, and the field keeps the last page that was requested.
     */
    var page = 1
    var pageSize = 10
    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getOrder(page, pageSize)
    }
    /**
     * Hides the loading indicator whenever a result arrives, whether it came from init, a refresh
     * or a load of more rows.
     */
    private fun notifyAdapter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = AdapterWaitExamine(R.layout.item_wait_examine_order, dataList)
            val manager = LinearLayoutManager(this)
            val rclView = findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = manager
            rclView.adapter = mAdapter
            rclView.setHasFixedSize(true)
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            // Click positions index dataList directly, because the adapter shows those same rows.
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                    when (view.id) {
                        R.id.iv_phone -> MyUtilJava.callPhone(this@OrderWaitExaMineActivity, dataList[i].phone)
                        // Reject passes -1 and confirm passes 1 to the same presenter call; either
                        // one acts only when MyUtilJava.isFastClick returns true.
                        R.id.tv_refund_order -> if (MyUtilJava.isFastClick()) mPresenter.sureOrder(dataList[i],-1)
                        R.id.tv_order_sure -> if (MyUtilJava.isFastClick()) mPresenter.sureOrder(dataList[i],1)
                    }
                }
            })
        } else mAdapter!!.notifyDataSetChanged()
    }

    override fun initEventAndData() {

    }

    override fun refreData() {
        page = 1
        showLoading()
        mPresenter.getOrder(page, pageSize)
    }

    /**
     * Moves to the next page before asking for it, so setOrderVo appends. After two calls the
     * request is for page 3 with pageSize 10, with rows 1 to 20 already listed.
     */
    override fun loadMore() {
        page++
        showLoading()
        mPresenter.getOrder(page, pageSize)
    }

    override fun setOrderVo(t: WaitExamineOrderVo) {
        // Page 1 replaces the list and any later page appends; if page 1 comes back empty, the
        // list stays empty and the empty view shows.
        if (page == 1) dataList.clear()
        dataList.addAll(t.data)
        notifyAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_order_wait_examine
    }

    /**
     * Called through the view interface; it reloads the list from page 1.
     */
    override fun refreshData() {
        refreData()
    }

    override fun getTitleStr(): String {
        return "待审核"
    }
}
