/*
 * Shows candidate vehicles by plate number with a checkbox taken from isCheck, and sends checkbox
 * taps to the host's child-click listener; each rebind resets the tick from isCheck.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean

/**
 * 内转计划添加车辆
 */
class NeiZhuanPlanAddCarApter(layoutResId: Int, data: MutableList<NeiZhuanCarBean>?) : BaseQuickAdapter<NeiZhuanCarBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: NeiZhuanCarBean?) {
        helper!!.setChecked(R.id.cbChooseCar,item!!.isCheck)
        helper.addOnClickListener(R.id.cbChooseCar)
        helper.setText(R.id.tvPlanCarName,item.plateNumber)
    }
}
