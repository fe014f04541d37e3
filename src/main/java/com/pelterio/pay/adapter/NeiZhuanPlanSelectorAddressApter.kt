/*
 * Binds each warehouse to a single-text selector row showing warehouseName; holder and item are
 * force-unwrapped, so a null from the base adapter throws.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean

/**
 * 内转计划编辑 起始仓库列表
 */
class NeiZhuanPlanSelectorAddressApter(layoutResId: Int, data: MutableList<NeiZhuanAddressBean>?) : BaseQuickAdapter<NeiZhuanAddressBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NeiZhuanAddressBean?) {
        helper!!.setText(R.id.tvSelectorName,item!!.warehouseName)
    }
}
