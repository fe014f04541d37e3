package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CunLiangDetailsBean

/**
 * 存量查询详情
 */
class CunLiangListAdapter(layoutResId: Int, data: List<CunLiangDetailsBean.RecodsBean>?) :
    BaseQuickAdapter<CunLiangDetailsBean.RecodsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Recharged and remaining tonnage for one stone and customer record.
     */
    override fun convert(helper: BaseViewHolder?, item: CunLiangDetailsBean.RecodsBean?) {
        helper!!.setText(R.id.tvStoneName, item!!.stoneName)
        helper.setText(R.id.tvChongZhiNum, "充值吨数：${item.preWeight}")
        helper.setText(R.id.tvLastNum, "剩余吨数：${item.leftWeight}")
        // toString shows the text null for a missing customer name instead of throwing.
        helper.setText(R.id.tvCustomerName, item.customerName.toString())
    }
}
