/*
 * Binds each vehicle to a selector row showing only its plate number in tvSelectorName, with no
 * checkbox or click registration.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean

/**
 * 内转计划编辑 车辆列表
 */
class NeiZhuanPlanSelectorCarApter(layoutResId: Int, data: MutableList<NeiZhuanCarBean>?) : BaseQuickAdapter<NeiZhuanCarBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NeiZhuanCarBean?) {
        helper!!.setText(R.id.tvSelectorName,item!!.plateNumber)
    }
}
