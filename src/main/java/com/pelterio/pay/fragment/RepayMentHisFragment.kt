/*
 * Shows a paged list of repayment history for the type given in the fragment's arguments, ten rows
 * per request. init, refreData and loadMore set the page and call the presenter's LoanDetails.
 * Each result comes back through findSuccess, which replaces or extends myData and then builds or
 * refreshes the adapter. Tapping a row, or that row's btnRepayment button, opens
 * RePayMentDetailsActivity with the row's borrowNum.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.RePayMentDetailsActivity
import com.pelterio.pay.adapter.RePayMentHisApter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.RePayMentHisBean
import com.pelterio.pay.presenter.RePayMentHisFragmentPresenter
import com.pelterio.pay.view.RepayMentHisFragmentView

class RepayMentHisFragment : BaseFragment<RepayMentHisFragmentView, RePayMentHisFragmentPresenter>(),
    RepayMentHisFragmentView {
    override fun getLayout(): Int = R.layout.layout_ptr
    override fun initPresenter(): RePayMentHisFragmentPresenter = RePayMentHisFragmentPresenter()

    /**
     * Starts at 1 but is overwritten in init from the "type" argument. Bundle.getInt gives 0 when
     * the key is absent.
     */
    var type = 1
    /**
     * Holds the page last requested. findSuccess clears myData only when this is 1, so refreData
     * resets it before asking and loadMore raises it first. For example, a second load more after
     * page 1 asks for page 3.
     */
    var page = 1

    override fun init(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments, which is why
        // newInstance sets them.
        type = requireArguments().getInt("type")
        mPresenter.LoanDetails(type, page, 10)
    }

    /**
     * The click listeners index this list by the adapter position they receive.
     */
    private var myData = ArrayList<RePayMentHisBean.DataBean>()

    override fun findSuccess(dataBean: RePayMentHisBean) {
        if (page == 1) myData.clear()
        myData.addAll(dataBean.data)
        notifyAdapter()

    }

    override fun loadMore() {
        page++
        mPresenter.LoanDetails(type, page, 10)
    }

    override fun refreData() {
        page = 1
        mPresenter.LoanDetails(type, page, 10)
    }

    private var mAdapter: RePayMentHisApter? = null
    private fun notifyAdapter() {
        // Loading is hidden on every successful result, both when the adapter is first built and
        // when it is refreshed.
        hideLoading()
        // The first result builds the adapter, sets up rclView and attaches the listeners once.
        // Later results only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = RePayMentHisApter(R.layout.item_repay_his, myData)
            val linearLayoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rclView).layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.rclView).adapter = mAdapter
            // This tells the RecyclerView that changes to its items do not change its own size.
            requireView().findViewById<RecyclerView>(R.id.rclView).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rclView).isNestedScrollingEnabled = false
            // The adapter shows layout_empty in rclView while the list has no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, requireView().findViewById<RecyclerView>(R.id.rclView))
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    val bundle = Bundle()
                    // The row's borrowNum is passed under the "borrow_num" key. The btnRepayment
                    // handler below uses the same key.
                    bundle.putString("borrow_num", myData[position].borrowNum)
                    RxActivityTool.skipActivity(
                        context,
                        RePayMentDetailsActivity::class.java,
                        bundle
                    )
                }

            })
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Only btnRepayment is handled. It opens the same details screen as tapping the
                    // row.
                    when (view.id) {
                        R.id.btnRepayment -> {
                            val bundle = Bundle()
                            bundle.putString("borrow_num", myData[position].borrowNum)
                            RxActivityTool.skipActivity(
                                context,
                                RePayMentDetailsActivity::class.java,
                                bundle
                            )
                        }
                    }
                }

            })
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Stores type under the "type" key that init reads, so this is the way to create the
         * fragment with its required arguments.
         */
        fun newInstance(type: Int): RepayMentHisFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = RepayMentHisFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
