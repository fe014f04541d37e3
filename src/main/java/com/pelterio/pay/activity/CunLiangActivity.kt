/*
 * Shows a paged list of records for the customer whose id arrives in the "offline_id" intent
 * extra, and requests each page through the presenter's findTotalByCustomerId. Results come back
 * in findSuccess. It clears the shared cunLianList on page 1 and appends on later pages, then
 * calls setAdapter. setAdapter builds the adapter on its first call and only notifies it after
 * that. Tapping a row opens CunLiangDetailsActivity with that row's stoneId and customerId.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.CunLiangAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CunLiangBean
import com.pelterio.pay.bean.CunLiangDetailsBean
import com.pelterio.pay.presenter.CunLiangPresenter
import com.pelterio.pay.view.CunLiangView
import kotlinx.android.synthetic.main.activity_cun_liang.*

class CunLiangActivity : BaseActivity<CunLiangView, CunLiangPresenter>(), CunLiangView {

    var mAdapter: CunLiangAdapter? = null

    // One-based page number, and findSuccess reads it to decide between replacing the list and
    // appending to it.
    var page = 1

    var offline_id = ""

    var cunLianList: java.util.ArrayList<CunLiangBean.RecodsBean> = java.util.ArrayList()

    override fun initPresenter(): CunLiangPresenter {
        return CunLiangPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_cun_liang
    }

    override fun init(savedInstanceState: Bundle?) {
        // toString is called on a nullable extra, so a missing extra becomes the text "null" and
        // not an empty string.
        offline_id = intent.getStringExtra("offline_id").toString()
        mPresenter.findTotalByCustomerId(page, offline_id)

    }

    override fun getTitleStr(): String {
        return "存量"
    }

    override fun initEventAndData() {

    }

    override fun loadMore() {
        // The page is advanced before the request, so the reply reaches findSuccess with page > 1
        // and is appended.
        page++
        mPresenter.findTotalByCustomerId(page, offline_id)
    }

    override fun refreData() {
        page = 1
        mPresenter.findTotalByCustomerId(page, offline_id)
    }

    private fun setAdapter() {
        if (mAdapter == null) {
            mAdapter = CunLiangAdapter(R.layout.item_layout_cunliang, cunLianList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            refreshLayout!!.autoRefresh()
            refreshLayout!!.autoLoadMore()
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            // position indexes cunLianList directly because the adapter was built on this same
            // list object.
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle();
                bundle.putInt("stoneId",cunLianList[position].stoneId)
                bundle.putString("customerId",cunLianList[position].customerId)
                RxActivityTool.skipActivity(context,CunLiangDetailsActivity::class.java,bundle)
            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun findSuccess(t: CunLiangBean?) {
        // Page 1 replaces the rows so a refresh does not duplicate them; t!! throws if the
        // presenter passes a null bean.
        if (page == 1)
            cunLianList.clear()

        cunLianList.addAll(t!!.records)
        setAdapter()
    }

    override fun findStoneSuccess(t: CunLiangDetailsBean?) {

    }
}
