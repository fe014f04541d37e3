/*
 * Shows income records of one of three kinds, chosen by an int argument. init sets the title,
 * registers its own refresh and load-more listener that moves page and calls the presenter, and
 * builds the adapter. The adapter is created once over dataList, with a centred grey footer line
 * below the rows.
 */
package com.pelterio.pay.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.vondear.rxtool.RxImageTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.MyRequstAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.MyRequestVo
import com.pelterio.pay.presenter.MyRequstPresenter
import com.pelterio.pay.view.MyRequstView

class MyRequstFragment : BaseFragment<MyRequstView, MyRequstPresenter>(), MyRequstView {

    //type: 0邀请收益 1分销收益 2下单收益
    var type = 0
    /**
     * Page sent to getData: refresh sets it to 1, and load more adds one before each request.
     */
    var page = 1
    /**
     * Backing list handed to MyRequstAdapter when the adapter is created.
     */
    var dataList = mutableListOf<MyRequestVo>()
    var adapter: MyRequstAdapter? = null

    companion object {
        /**
         * Stored under "type" as an int; init reads it back with getInt.
         */
        fun newInstance(tag: Int): MyRequstFragment {
            val args = Bundle()
            args.putInt("type", tag)
            val fragment = MyRequstFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initPresenter() = MyRequstPresenter()
    override fun getLayout() = R.layout.fragment_my_requst
    override fun init(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a fragment created without arguments gets
        // the first kind's title.
        type = arguments!!.getInt("type")
        when (type) {
            0 -> setTitle("邀请收益")
            1 -> setTitle("分销收益")
            2 -> setTitle("下单收益")
        }
        // Pull to refresh restarts at page 1, and load more increments page first, so the second
        // pull asks for page 2.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter.getData(page)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getData(page)
            }
        })
        setAdapter()
    }

    private fun setAdapter() {
        // The adapter and footer are added only on the first call, so the footer appears once;
        // later calls just redraw the rows.
        if (null == adapter) {
            adapter = MyRequstAdapter(R.layout.adapter_my_requst, dataList)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            val footerView = TextView(context)
            footerView.text = "收益金额自动转入红包"
            footerView.setTextColor(Color.parseColor("#999999"))
            // Adds 20dp of top and bottom padding, converted to pixels, to the footer.
            footerView.setPadding(0, RxImageTool.dp2px(20F), 0, RxImageTool.dp2px(20F))
            footerView.gravity = Gravity.CENTER
            adapter!!.addFooterView(footerView)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }
}
