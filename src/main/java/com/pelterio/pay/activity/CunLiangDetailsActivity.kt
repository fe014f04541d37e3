/*
 * Lists the records for one stoneId and customerId, which CunLiangActivity sends when a row is
 * tapped, through the presenter's findTotalBysStoneId. The reply reaches findStoneSuccess. It
 * replaces the list on page 1 and appends otherwise, then creates the adapter once or notifies it.
 * This class never changes page, so every request asks for page 1 and each reply takes the
 * clear-then-add path.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelterio.pay.R
import com.pelterio.pay.adapter.CunLiangListAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CunLiangBean
import com.pelterio.pay.bean.CunLiangDetailsBean
import com.pelterio.pay.presenter.CunLiangPresenter
import com.pelterio.pay.view.CunLiangView
import kotlinx.android.synthetic.main.activity_cun_liang.*

class CunLiangDetailsActivity : BaseActivity<CunLiangView, CunLiangPresenter>(), CunLiangView {

    var mAdapter: CunLiangListAdapter? = null

    var stoneId = 0;

    var page = 1

    var customerId = ""

    var cunLianList: java.util.ArrayList<CunLiangDetailsBean.RecodsBean> = java.util.ArrayList()

    override fun initPresenter(): CunLiangPresenter {
        return CunLiangPresenter()
    }

    override fun getLayout(): Int {
        // Reuses the list screen's layout, which is why the same synthetic import supplies rclView
        // and refreshLayout.
        return R.layout.activity_cun_liang
    }

    override fun init(savedInstanceState: Bundle?) {
        // stoneId is 0 when the extra is absent, and that 0 is still sent to the presenter.
        stoneId = intent.getIntExtra("stoneId", 0)
        customerId = intent.getStringExtra("customerId").toString()
        mPresenter.findTotalBysStoneId(page, stoneId,customerId)
    }

    override fun getTitleStr(): String {
        return "存量"
    }

    override fun initEventAndData() {

    }

    private fun setAdapter() {
        if (mAdapter == null) {
            // The adapter holds this list object, so later changes to cunLianList appear after
            // notifyDataSetChanged.
            mAdapter = CunLiangListAdapter(R.layout.item_layout_cunliangdetails, cunLianList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            refreshLayout!!.autoRefresh()
            refreshLayout!!.autoLoadMore()
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun findSuccess(t: CunLiangBean?) {

    }

    override fun findStoneSuccess(t: CunLiangDetailsBean?) {
        if (page == 1)
            cunLianList.clear()

        cunLianList.addAll(t!!.records)
        setAdapter()
    }


    override fun loadMore() {
    }

    override fun refreData() {
    }

}
