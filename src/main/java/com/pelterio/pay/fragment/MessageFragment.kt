/*
 * Shows a paged list of system notices under three entry rows that open other screens, plus badge
 * counts for orders and notices. init wires the rows and asks the presenter for page 1. Each
 * result comes back through getNoticeSuccess, which fills beanList and calls notifyAdapter. The
 * loadMore and refreData overrides move page and request again. onResume asks for both counts,
 * whose replies in orderCount and noticeCount show or hide the badges.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.DynamicFactoryActivity
import com.pelterio.pay.activity.DynamicMyActivity
import com.pelterio.pay.activity.FactoryMessageActivity
import com.pelterio.pay.adapter.SystemMessageAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.SystemMessageBean
import com.pelterio.pay.presenter.MessageFragmentPresenter
import com.pelterio.pay.view.MessageFragmentView

class MessageFragment : BaseFragment<MessageFragmentView, MessageFragmentPresenter>(),
    MessageFragmentView {


    /**
     * Stays null until the first notice result arrives, which is how notifyAdapter knows the
     * RecyclerView still needs setting up.
     */
    var mAdapter: SystemMessageAdapter? = null
    /**
     * Holds every loaded page in order: page 1 clears it, and each later page appends its records.
     */
    var beanList:ArrayList<SystemMessageBean.RecodeBeans> = arrayListOf()
    /**
     * Page sent to getSystemNotice; the value 1 tells getNoticeSuccess to start a fresh list.
     */
    var page:Int = 1


    override fun initPresenter() = MessageFragmentPresenter()
    override fun init(savedInstanceState: Bundle?) {
        mRootView!!.findViewById<LinearLayout>(R.id.llStoneMessage).setOnClickListener {
            RxActivityTool.skipActivity(context, DynamicFactoryActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llFactoryMessage).setOnClickListener {
            RxActivityTool.skipActivity(context, FactoryMessageActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llOrderMessage).setOnClickListener {
            RxActivityTool.skipActivity(context, DynamicMyActivity::class.java)
        }
        // Requests the first page; the records arrive later in getNoticeSuccess.
        mPresenter.getSystemNotice(page)

    }
    /**
     * The first call builds the adapter over beanList and configures the RecyclerView. Later calls
     * only ask it to redraw after beanList has changed.
     */
    private fun notifyAdapter() {
        if (null == mAdapter) {
            mAdapter = SystemMessageAdapter(R.layout.item_system, beanList!!)

            mRootView!!.findViewById<RecyclerView>(R.id.rclView).setLayoutManager(LinearLayoutManager(context))
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).setAdapter(mAdapter)

            mRootView!!.findViewById<RecyclerView>(R.id.rclView).hasFixedSize()
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).setNestedScrollingEnabled(false)
            // Shows the empty layout inside the RecyclerView while beanList has no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, mRootView!!.findViewById<RecyclerView>(R.id.rclView))
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_message
    }

    override fun loadMore() {
        super.loadMore()
        // Incremented before the request, so after the first page the next load asks for page 2.
        page++
        mPresenter.getSystemNotice(page)
    }

    override fun refreData() {
        super.refreData()
        // Resetting to 1 makes getNoticeSuccess clear the old rows before adding the new ones.
        page = 1
        mPresenter.getSystemNotice(page)
    }

    override fun getNoticeSuccess(t: SystemMessageBean?) {
        // Decided by the current page value: with page 1 the list is replaced, while with page 3
        // the records are appended after pages 1 and 2.
        if (page == 1) {
            beanList!!.clear()
        }
        beanList!!.addAll(t!!.records)
        notifyAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Both counts are fetched again each time the fragment resumes, so the badges update
        // whenever it comes back to the foreground.
        mPresenter.factoryOrderCount()
        mPresenter.factoryNoticeCount()
    }

    override fun orderCount(t: String?) {
        // The count arrives as a string: "5" shows the badge with 5, and "0" or a negative value
        // hides it. Text that is not a number throws NumberFormatException here.
        if (t!!.toInt() > 0) {
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.orderMessageNum).visibility = View.VISIBLE
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.orderMessageNum).setText(t)
        } else {
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.orderMessageNum).visibility = View.GONE
        }
    }

    override fun noticeCount(t: String?) {
        // Uses the same rule as orderCount, applied to the notice badge.
        if (t!!.toInt() > 0) {
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvNoticeNum).visibility = View.VISIBLE
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvNoticeNum).setText(t)
        }else{
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvNoticeNum).visibility = View.GONE
        }
    }

}
