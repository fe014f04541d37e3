/*
 * Shows each NeiZhuanCarBean's plate number and registers ivDeltel as a child click, leaving the
 * tap action to the adapter's item-child-click listener.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean

class NeiZhuanAddPlanCarApter(layoutResId: Int, data: List<NeiZhuanCarBean>) :
    BaseQuickAdapter<NeiZhuanCarBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NeiZhuanCarBean?) {
        helper!!.addOnClickListener(R.id.ivDeltel)
        helper.setText(R.id.tvCarNum, item!!.plateNumber)
    }
}
