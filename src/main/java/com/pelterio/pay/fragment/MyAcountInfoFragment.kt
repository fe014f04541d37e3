/*
 * Shows paged account records filtered by a type string taken from the fragment arguments. init
 * reads the type, sets a title and loads page 1. The presenter returns the records through
 * setList, which rebuilds or extends dataList before refreshing the adapter. Refreshing also
 * reloads the user info: setUserInfo copies the balance into AppConstant.USER_VO and asks the host
 * activity to redraw.
 */
package com.pelterio.pay.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelterio.pay.R
import com.pelterio.pay.activity.MyAcountDetailActivity
import com.pelterio.pay.adapter.MyAcountAdapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.MyAcountVo
import com.pelterio.pay.bean.ZJAccountVo
import com.pelterio.pay.presenter.MyAcountDetailPresenter
import com.pelterio.pay.view.MyAcountDetailView

class MyAcountInfoFragment : BaseFragment<MyAcountDetailView, MyAcountDetailPresenter>(), MyAcountDetailView {
    companion object {
        /**
         * Puts the type under the "type" key, which init reads back; "", "1" and "3" each get a
         * title.
         */
        fun newInstance(type: String): MyAcountInfoFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = MyAcountInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var dataList = mutableListOf<MyAcountVo.DataBean>()
    var page = 1
    var type = ""
    var adapter: MyAcountAdapter? = null

    override fun setUserInfo(user: ZJAccountVo) {
        // The cast requires the host to be MyAcountDetailActivity; any other host throws
        // ClassCastException.
        AppConstant.USER_VO.account_info.balance = user.balance
        (activity as MyAcountDetailActivity).setData()
    }
    override fun setList(t: MyAcountVo) {
        // Page 1 replaces the rows, and any later page appends its data.
        if (page == 1) {
            dataList.clear()
        }
        dataList.addAll(t.data)
        notifyAdapter()
    }

    private fun notifyAdapter() {
        if (null == adapter) {
            // The layout manager and empty view are set before the adapter is attached, and only
            // on the first result.
            view!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            adapter = MyAcountAdapter(R.layout.adapter_my_account, dataList)
            adapter!!.setEmptyView(R.layout.layout_empty, view!!.findViewById<RecyclerView>(R.id.rclView))
            view!!.findViewById<RecyclerView>(R.id.rclView).adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    //数据列表去重
    private fun haveItem(item: MyAcountVo.DataBean): Boolean {
        for (bean in dataList) {
            // Two records count as the same when their ids match; the loop returns on the first
            // match.
            if (bean.id == item.id) {
                return true
            }
        }
        return false
    }

    override fun initPresenter() = MyAcountDetailPresenter()
    override fun getLayout() = R.layout.fragment_my_account_info
    override fun loadMore() {
        // Moves to the next page before requesting it; the reply is handled in setList.
        page++
        mPresenter.getInfo(type, page)
    }

    override fun refreData() {
        // The user info is reloaded together with page 1, so the balance shown by the host matches
        // the list.
        mPresenter.getUserInfo()
        page = 1
        mPresenter.getInfo(type, page)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Throws if the argument is missing; a type other than "", "1" or "3" leaves the title
        // unchanged.
        type = requireArguments().getString("type")!!
        when (type) {
            "" -> setTitle("全部")
            "1" -> setTitle("充值")
            "3" -> setTitle("消费")
        }
        mPresenter.getInfo(type, page)
    }
}
