/*
 * Writes each stone's name into tvSelectorName, the view id the warehouse and vehicle selectors
 * also use, so all three can share one row layout.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean

/**
 * 内转计划编辑 货物列表
 */
class NeiZhuanPlanSelectorStoneApter(layoutResId: Int, data: MutableList<NeiZhuanStoneBean>?) : BaseQuickAdapter<NeiZhuanStoneBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NeiZhuanStoneBean?) {
        helper!!.setText(R.id.tvSelectorName,item!!.name)
    }
}
