/*
 * Shows factory messages as a paged list. init adds a "mark all read" action and asks the
 * presenter for page 1, and the presenter answers through setFactoryMsg. That callback clears
 * msgInfVos only for page 1 and appends otherwise, then notifyAdapter builds the adapter on the
 * first delivery or just refreshes it. Clearing all messages with "0" or one item by its
 * userRelationId ends in clearSuccess, which reloads from page 1.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactoryMessageAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FactoryMessageBean
import com.pelterio.pay.xiayou.presenter.BuyerFactoryMessagePresenter
import com.pelterio.pay.xiayou.view.BuyerFactoryMessageView

class BuyerFactoryMessageActivity :
    BaseActivity<BuyerFactoryMessageView, BuyerFactoryMessagePresenter>(), BuyerFactoryMessageView {

    var factoryMsgAdapter: FactoryMessageAdapter? = null
    /**
     * The adapter is built on this same list instance, so it must be mutated in place; reassigning
     * it would leave the adapter showing the old list.
     */
    var msgInfVos: MutableList<FactoryMessageBean.RecordBean> = mutableListOf()
    /**
     * Set before each request, because setFactoryMsg reads it to decide between replacing and
     * appending.
     */
    var page = 1

    override fun getLayout(): Int {
        return R.layout.layout_ptr
    }

    override fun initPresenter(): BuyerFactoryMessagePresenter {
        return BuyerFactoryMessagePresenter()
    }

    override fun getTitleStr(): String {
        return "厂区公告"
    }

    override fun init(savedInstanceState: Bundle?) {
        right_tv.visibility = View.VISIBLE
        right_tv.text = "全部已读"

        right_tv.setOnClickListener {
            mPresenter.factoryClear("0")
        }

        mPresenter.getFactoryMsg(page)
    }

    override fun initEventAndData() {
    }

    private fun notifyAdapter() {
        if (factoryMsgAdapter == null) {
            factoryMsgAdapter =
                FactoryMessageAdapter(R.layout.item_factory_message, msgInfVos)
            findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rclView).adapter = factoryMsgAdapter
            // Position indexes msgInfVos directly, which stays valid because the adapter displays
            // that same list.
            factoryMsgAdapter!!.setOnItemChildClickListener { _, view, position ->
                when (view?.id) {
                    R.id.btnRead -> {
                        mPresenter.factoryClear(msgInfVos[position].userRelationId)
                    }
                }
            }
            factoryMsgAdapter?.setEmptyView(
                R.layout.layout_empty,
                findViewById<RecyclerView>(R.id.rclView)
            )
        } else {
            factoryMsgAdapter?.notifyDataSetChanged()
        }
    }

    override fun refreData() {
        page = 1
        mPresenter.getFactoryMsg(page)
    }

    override fun loadMore() {
        // Incremented before the request, so after pages 1 and 2 a loadMore asks for page 3, and
        // its records are appended.
        page++
        mPresenter.getFactoryMsg(page)
    }

    override fun setFactoryMsg(t: FactoryMessageBean) {
        if (page == 1) {
            msgInfVos.clear()
        }
        msgInfVos.addAll(t.records)
        notifyAdapter()
    }

    override fun clearSuccess() {
        RxToast.info("成功")
        // Resetting to page 1 makes the reply replace the whole list; after three loaded pages,
        // only the first is shown again.
        refreData()
    }
}
