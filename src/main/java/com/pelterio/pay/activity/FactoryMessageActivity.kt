/*
 * Shows a paged list of FactoryMessageBean records fetched through the presenter. setFactoryMsg
 * receives each page and hands the list to notifyAdapter, which builds the adapter once and only
 * refreshes it after that. The header's right text button clears with "0", and an item's btnRead
 * clears that record's userRelationId. clearSuccess then reloads from page 1.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactoryMessageAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FactoryMessageBean
import com.pelterio.pay.presenter.FactoryMessagePresenter
import com.pelterio.pay.view.FactoryMessageView
import kotlinx.android.synthetic.main.layout_ptr.*

class FactoryMessageActivity : BaseActivity<FactoryMessageView, FactoryMessagePresenter>(), FactoryMessageView {
    override fun refreData() {
        page = 1
        mPresenter.getFactoryMsg(page)
    }

    // Page 1 replaces the list and later pages append. For example, after loading page 3, the list
    // holds the records of pages 1 to 3.
    override fun setFactoryMsg(t: FactoryMessageBean) {
        if (page == 1) msgInfVos.clear()
        msgInfVos.addAll(t.records)
        notifyAdapter()
    }

    // The adapter is built on this same list object, so it must be changed in place and never
    // reassigned.
    var msgInfVos: MutableList<FactoryMessageBean.RecordBean> = ArrayList()
    var factoryMsgAdapter: FactoryMessageAdapter? = null

    var page = 1
    // page is advanced before the request is sent, so the next refresh or load continues from the
    // new value.
    override fun loadMore() {
        page++
        mPresenter.getFactoryMsg(page)
    }

    override fun clearSuccess() {
        RxToast.info("成功")
        refreData()
    }

    override fun initPresenter(): FactoryMessagePresenter {
        return FactoryMessagePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        right_tv.visibility = View.VISIBLE
        right_tv.text = "全部已读"
        right_tv.setOnClickListener { mPresenter.factoryClear("0") }
        // The first load uses page, which starts at 1.
        mPresenter.getFactoryMsg(page)
    }

    override fun initEventAndData() {
    }

    // The first call creates the adapter, layout manager, child-click listener and empty view.
    // Later calls only notify the existing adapter.
    private fun notifyAdapter() {
        if (factoryMsgAdapter == null) {
            factoryMsgAdapter = FactoryMessageAdapter(R.layout.item_factory_message, msgInfVos)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = factoryMsgAdapter
            factoryMsgAdapter!!.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                when (view?.id) {
                    // position indexes msgInfVos directly, because the adapter shows that same
                    // list.
                    R.id.btnRead -> mPresenter.factoryClear(msgInfVos[position].userRelationId)
                }
            }
            factoryMsgAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            factoryMsgAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_ptr
    }

    override fun getTitleStr(): String {
        return "厂区公告"
    }

}
