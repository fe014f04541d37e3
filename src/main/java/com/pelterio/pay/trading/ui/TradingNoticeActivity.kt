/*
 * Shows a paged list of trading notices and lets the user jump back to the trading hall from a
 * notice. Each page is requested through the view model, and results arrive through its observed
 * mDatas stream. Page 1 replaces the list and later pages append to it. The adapter is built once
 * on the first result and only refreshed after that. Tapping an item's detail button posts a
 * sticky SwitchTradingHallMsg and closes this screen.
 */
package com.pelterio.pay.trading.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.eventmsg.SwitchTradingHallMsg
import com.pelterio.pay.trading.adapter.TradingNoticeAdapter
import com.pelterio.pay.trading.bean.TradingNoticeListBean
import com.pelterio.pay.trading.model.TradingNoticeViewModel
import kotlinx.android.synthetic.main.activity_trading_notice.*

/**
 * 消息通知
 */
class TradingNoticeActivity : DLBaseActivity<TradingNoticeViewModel>() {
    // This is the same list instance handed to the adapter, so it is changed in place and never
    // reassigned; the adapter sees new rows once it is notified.
    var mDatas: ArrayList<TradingNoticeListBean.ListBean> = ArrayList()
    var mAdapter: TradingNoticeAdapter? = null
    // Page number for the next request: loadMore raises it by one and refreData puts it back to 1.
    var page = 1

    override fun initEventAndData() {
        mViewModel.getDatas(page)
        mViewModel.mDatas.observe(this, object : Observer<TradingNoticeListBean> {
            override fun onChanged(bean: TradingNoticeListBean) {
                // A page-1 result comes from the first load or a refresh, so old rows are dropped.
                // After loadMore to page 2, its records are appended below the page-1 rows.
                if (page == 1) {
                    mDatas.clear()
                }
                mDatas.addAll(bean.records)
                setAdapter()
            }

        })
    }

    private fun setAdapter() {
        // A second result finds the adapter already bound to mDatas, so only a notify is needed.
        if (mAdapter == null) {
            mAdapter =
                TradingNoticeAdapter(R.layout.item_trading_notice_info, mDatas)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            // The empty layout is shown inside rclView whenever mDatas has no rows.
            mAdapter!!.setEmptyView(
                R.layout.layout_empty,
                rclView
            )
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.detailTv -> {
                        val data: TradingNoticeListBean.ListBean =
                            mDatas.get(position)
                        // The notice type picks the index sent in the message: 3 sends 1, 2 sends
                        // 0 and 1 sends 2. Any other type does nothing and the screen stays open.
                        // A sticky post lets a subscriber that registers after this screen closes
                        // still receive the message.
                        when (data.type) {
                            3 -> {
                                RxBus.getDefault().postSticky(SwitchTradingHallMsg(1))
                                onBackIv()
                            }
                            2 -> {
                                RxBus.getDefault().postSticky(SwitchTradingHallMsg(0))
                                onBackIv()
                            }
                            1 -> {
                                RxBus.getDefault().postSticky(SwitchTradingHallMsg(2))
                                onBackIv()
                            }
                        }
                    }

                }
            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }

    }

    override fun loadMore() {
        page++
        mViewModel.getDatas(page)
    }

    override fun refreData() {
        page = 1
        mViewModel.getDatas(page)
    }

    override fun getLayout(): Int {
        return R.layout.activity_trading_notice
    }

    override fun getTitleStr(): String {
        return "消息通知"
    }
}
