/*
 * Shows a paged list of red package history records. init asks the presenter for page 1. In the
 * refresh layout's listener, refresh resets the page to 1 and load more raises it, and both then
 * request again. Each reply arrives in setOrderGetRedPackageHisVo, which merges its rows into
 * dataList and then builds or notifies the adapter.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterOrderRedPackageHis
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.OrderRedPackageHisVo
import com.pelterio.pay.presenter.TiXianFragmentPresenter
import com.pelterio.pay.view.TiXianFragmentView

class RedPackageHisFragment: BaseFragment<TiXianFragmentView, TiXianFragmentPresenter>(),TiXianFragmentView {

    override fun initPresenter(): TiXianFragmentPresenter =TiXianFragmentPresenter()


    var hisAdapter: AdapterOrderRedPackageHis? = null
    /**
     * Holds the page last requested. setOrderGetRedPackageHisVo reads it to choose between
     * replacing and appending, so it must be changed before each request.
     */
    var page = 1
    var dataList: MutableList<OrderRedPackageHisVo.DataBean> = ArrayList()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getRedPackageHis(page)

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request so the reply is appended. For example, the
                // first load more after page 1 asks for page 2.
                page++
                mPresenter.getRedPackageHis(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getRedPackageHis(page)
            }
        })
    }

    override fun setOrderGetRedPackageHisVo(t: OrderRedPackageHisVo) {
        // A reply with null data leaves both the list and the page as they were.
        if (t.data != null) {
            // a reload of the first page replaces the list
            if (page == 1) dataList.clear()
            dataList.addAll(t.data)
            notifyAdapter()
        }
    }

    private fun notifyAdapter() {
        // The first reply creates the adapter over dataList and attaches it to rclView with a
        // vertical linear layout. Later replies only notify it.
        if (hisAdapter == null) {
            hisAdapter = AdapterOrderRedPackageHis(R.layout.adapter_order_get_package_his_in, dataList)
            mRootView.findViewById<RecyclerView>(R.id.rclView).setLayoutManager(LinearLayoutManager(context))
            mRootView.findViewById<RecyclerView>(R.id.rclView).setAdapter(hisAdapter)
        } else hisAdapter!!.notifyDataSetChanged()
    }

    override fun getLayout(): Int = R.layout.fragment_red_package_his

}
