/*
 * Binds notice rows, choosing the logo and whether the detail link shows from the message type,
 * then filling in the title and content.
 */
package com.pelterio.pay.trading.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.TradingNoticeListBean

class TradingNoticeAdapter(layoutResId: Int, data: MutableList<TradingNoticeListBean.ListBean>):
        BaseQuickAdapter<TradingNoticeListBean.ListBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: TradingNoticeListBean.ListBean?) {
        // Registers detailTv so that taps reach the adapter's child-click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.detailTv)
        val logoIv = helper.getView<ImageView>(R.id.logoIv)
        // Type 1 shows the detail link, and types 2 and 3 hide it. Any other type changes neither
        // logo nor link, so a recycled holder keeps what its last row set.
        when(item!!.msgType){
            1->{
                logoIv.setImageResource(R.mipmap.ic_trading_notice_dy_logo)
                helper.setGone(R.id.detailTv,true)
            }
            2->{
                logoIv.setImageResource(R.mipmap.ic_trading_notice_jy_logo)
                helper.setGone(R.id.detailTv,false)
            }
            3->{
                logoIv.setImageResource(R.mipmap.ic_trading_notice_qyrz)
                helper.setGone(R.id.detailTv,false)
            }
        }
        helper.setText(R.id.typeTv,item.title)
        helper.setText(R.id.contentTv,item.content)
        helper.setText(R.id.typeTv,item.title)
        helper.setText(R.id.typeTv,item.title)
    }
}
