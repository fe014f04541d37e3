/*
 * Shows a paged list of one of three kinds of item, chosen by the "index" argument, and lets the
 * user open an item, take it offline, edit or re-release it, or open a dialog from its head view.
 * lazyInit reads the index, requests page 1 through the view model and observes its results.
 * refreData and loadMore reset or advance the page and request again, and the observer merges each
 * result into the shared mDatas list. The adapter is built on the first result and only notified
 * afterwards. A ReFreHomeBean event on RxBus reloads page 1, and an update signal from the view
 * model scrolls to the top, starts a refresh and posts that event.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseFragment
import com.pelterio.pay.trading.adapter.MyReleaseAdapter
import com.pelterio.pay.trading.bean.MyReleaseBuyStoneBean
import com.pelterio.pay.trading.bean.MyReleaseFindWorkBean
import com.pelterio.pay.trading.bean.MyReleaseSaleStoneBean
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.dialog.QiangDialog
import com.pelterio.pay.trading.model.MyReleaseViewModel
import kotlinx.android.synthetic.main.fragment_my_release.*

class MyReleaseFragment : DLBaseFragment<MyReleaseViewModel>() {
    // Created on first use in showQiangDialog and reused after that.
    var qiangDialog: QiangDialog? = null

    var mAdapter: MyReleaseAdapter? = null
    // The adapter is given this same list, so it must be changed in place rather than replaced, or
    // notifyDataSetChanged would show stale rows.
    var mDatas = ArrayList<Any>()
    // 0, 1 or 2 selects the item kind, row layout, bean type and target screens in every when
    // block below.
    var index = 0
    // Starts at 1; refreData sets it back to 1 and loadMore raises it before each request.
    var page = 1

    companion object {
        /**
         * Puts the index into the arguments, where lazyInit reads it back.
         */
        fun newInstance(index: Int): MyReleaseFragment {
            val bundle = Bundle()
            bundle.putInt("index", index)
            val mFragment = MyReleaseFragment()
            mFragment.arguments = bundle
            return mFragment
        }
    }

    private fun initData() {
        mViewModel.getDatas(index, page)
        mViewModel.mDatas.observe(this, Observer {
            // A page-1 result replaces the list and later pages append to it; for example, 10 rows
            // followed by a page-2 result of 10 rows gives 20.
            if (page == 1) {
                mDatas.clear()
            }
            // Unchecked cast: the items must be the ListBean type that matches index, because the
            // click handlers cast them by index.
            mDatas.addAll(it as Collection<Any>)
            setAdapter()
        })

        mViewModel.updateViewState.observe(this, Observer {
            rclView.scrollToPosition(0)
            refreshLayout.autoRefresh()
            // This fragment is itself subscribed to ReFreHomeBean in lazyInit, so the post also
            // triggers its own refreData.
            RxBus.getDefault().post(ReFreHomeBean())
        })
    }

    override fun refreData() {
        page = 1
        mViewModel.getDatas(index, page)
    }

    override fun loadMore() {
        page += 1
        mViewModel.getDatas(index, page)
    }

    override fun lazyInit() {
        // requireArguments throws if the fragment was created without arguments, so build it
        // through newInstance.
        index = requireArguments().getInt("index")
        initData()
        // Each event resets to page 1 and reloads.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreHomeBean>() {
            override fun onEvent(t: ReFreHomeBean?) {
                refreData()
            }
        })
        mViewModel.updateViewState.observe(this, Observer {
            refreshLayout.autoRefresh()
        })
    }

    override fun getLayout(): Int {
        return R.layout.fragment_my_release
    }

    private fun setAdapter() {
        // After the first build, new data only needs a notify, because the adapter already holds
        // mDatas.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        // index: 0 = buy stone, 1 = sale stone, 2 = find work
        when (index) {
            0 -> {
                mAdapter = MyReleaseAdapter(R.layout.item_my_release_buy, mDatas)
            }
            1 -> {
                mAdapter = MyReleaseAdapter(R.layout.item_my_release_sale, mDatas)
            }
            2 -> {
                mAdapter = MyReleaseAdapter(R.layout.item_my_release_find, mDatas)
            }
        }
        // The layout manager, adapter, empty view and listeners are set only once, on the first
        // call.
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (index) {
                0 -> {
                    // position indexes mDatas directly, and the cast type follows index.
                    val mBean = (mDatas[position] as MyReleaseBuyStoneBean.ListBean)
                    val bundle = Bundle()
                    bundle.putInt("id", mBean.id)
                    RxActivityTool.skipActivity(context, PurchaseDetailsActivity::class.java, bundle)
                }
                1 -> {
                    val mBean = (mDatas[position] as MyReleaseSaleStoneBean.ListBean)
                    val bundle = Bundle()
                    bundle.putInt("id", mBean.id)
                    RxActivityTool.skipActivity(context, StoneSaleDetailsActivity::class.java, bundle)
                }
                2 -> {
                    val mBean = (mDatas[position] as MyReleaseFindWorkBean.ListBean)
                    val bundle = Bundle()
                    bundle.putInt("id", mBean.id)
                    RxActivityTool.skipActivity(context, MinssionDetailsActivity::class.java, bundle)
                }
            }
        }
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.underLineBtn -> {
                    when (index) {
                        0 -> {
                            val mBean = (mDatas[position] as MyReleaseBuyStoneBean.ListBean)
                            // index is passed along so the view model can tell which kind of item
                            // it is taking offline.
                            mViewModel!!.underline(index, mBean.id.toString())
                        }
                        1 -> {
                            val mBean = (mDatas[position] as MyReleaseSaleStoneBean.ListBean)
                            mViewModel!!.underline(index, mBean.id.toString())
                        }
                        2 -> {
                            val mBean = (mDatas[position] as MyReleaseFindWorkBean.ListBean)
                            mViewModel!!.underline(index, mBean.id.toString())
                        }
                    }
                }
                // Both buttons open the same editing screen for the kind, passing the item id in
                // the bundle.
                R.id.reReleaseBtn, R.id.updateBtn -> {

                    val bundle = Bundle()
                    when (index) {
                        0 -> {
                            val mBean = (mDatas[position] as MyReleaseBuyStoneBean.ListBean)
                            bundle.putInt("id", mBean.id)
                            RxActivityTool.skipActivity(context, IssueStoneMessage::class.java, bundle)

                        }
                        1 -> {
                            val mBean = (mDatas[position] as MyReleaseSaleStoneBean.ListBean)
                            bundle.putInt("id", mBean.id)
                            RxActivityTool.skipActivity(context, SendStoneSaleActivity::class.java, bundle)
                        }
                        2 -> {
                            val mBean = (mDatas[position] as MyReleaseFindWorkBean.ListBean)
                            bundle.putInt("id", mBean.id)
                            RxActivityTool.skipActivity(context, SendFindDriverActivity::class.java, bundle)
                        }
                    }
                }
                R.id.headView -> {
                    // For index 0 no id is read, so the dialog is shown with id 0.
                    var id = 0
                    if (index == 1) {
                        id = (mDatas[position] as MyReleaseSaleStoneBean.ListBean).id
                    } else if (index == 2) {
                        id = (mDatas[position] as MyReleaseFindWorkBean.ListBean).id
                    }
                    showQiangDialog(index, id)
                }
            }
        }
    }

    private fun showQiangDialog(index: Int, id: Int) {
        if (qiangDialog == null) {
            // The dialog is built from the fragment's current context and kept for every later
            // call.
            qiangDialog = QiangDialog(context)
        }
        qiangDialog!!.showDialog(index, id)
    }

}
