/*
 * Lists the user's past feedback one page at a time, through a presenter that answers in
 * setDataList. The page number decides whether new records replace the list or are added to it.
 * One list instance is shared with the adapter, so a change notice is enough to redraw it.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelterio.pay.R
import com.pelterio.pay.adapter.SuggestionHisAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.ListBean
import com.pelterio.pay.bean.SuggestionHisVo
import com.pelterio.pay.presenter.SuggestionHisActivityPresenter
import com.pelterio.pay.view.SuggestionHisActivityView

class SuggestionHisActivity : BaseActivity<SuggestionHisActivityView, SuggestionHisActivityPresenter>(), SuggestionHisActivityView {
    var adapter: SuggestionHisAdapter? = null
    /**
     * The page number starts at 1. refreData resets it to 1 and loadMore increases it before each
     * request.
     */
    var page = 1
    /**
     * The adapter is given this same list instance, so records added here appear after
     * notifyDataSetChanged.
     */
    var dataList: MutableList<ListBean> =
            mutableListOf()

    override fun getLayout(): Int {
        return R.layout.activity_suggestion_his
    }

    override fun getTitleStr(): String {
        return "反馈记录"
    }

    override fun initPresenter(): SuggestionHisActivityPresenter? {
        return SuggestionHisActivityPresenter()
    }

    public override fun init(savedInstanceState: Bundle?) {
        mPresenter!!.getDatas(page)
    }


    fun notifyAdapter() {
        // The first call creates the adapter and wires up the RecyclerView; later calls only tell
        // it that the shared list has changed.
        if (adapter == null) {
            adapter = SuggestionHisAdapter(R.layout.adapter_suggestion_his, dataList)
            findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rclView).adapter = adapter
            // The empty layout shows whenever the list has no records.
            adapter!!.setEmptyView(R.layout.layout_empty, findViewById<RecyclerView>(R.id.rclView))

        } else {
            adapter!!.notifyDataSetChanged()
        }

    }

    override fun initEventAndData() {

    }

    override fun loadMore() {
        page++
        mPresenter!!.getDatas(page)
    }

    override fun refreData() {
        page = 1
        mPresenter!!.getDatas(page)
    }

    override fun setDataList(suggestionHisVo: SuggestionHisVo) {
        // Page 1 replaces what is shown, and later pages are added to the end: after loadMore,
        // page 2's records follow page 1's.
        if (page == 1) {
            dataList.clear()
        }
        dataList.addAll(suggestionHisVo.records)
        notifyAdapter()

    }

}
