package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CunLiangBean

/**
 * 存量查询
 */
class CunLiangAdapter(layoutResId: Int, data: List<CunLiangBean.RecodsBean>?) :
    BaseQuickAdapter<CunLiangBean.RecodsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Totals per stone: recharged tonnage and amount beside what is left, each with its own label
     * prefix.
     */
    override fun convert(helper: BaseViewHolder?, item: CunLiangBean.RecodsBean?) {
        helper!!.setText(R.id.tvStoneName, item!!.stoneName)
        helper.setText(R.id.tvChongZhiNum, "充值吨数：${item.totalPreWeight}")
        helper.setText(R.id.tvLastNum, "剩余吨数：${item.totalLeftWeight}")
        helper.setText(R.id.tvChongZhiMoney, "充值金额：${item.totalMoney}")
        helper.setText(R.id.tvLastMoney, "剩余金额：${item.totalLeftMoney}")
    }

}
