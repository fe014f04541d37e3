/*
 * Shows historical vehicles by plateNum. It registers ivDeltel as a child click, so the host's
 * item-child listener receives those taps with the row position.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.HisCarChooseBean

/**
 * 下单 历史车辆列表
 */
class QuickOrderHisCarApter(layoutResId: Int, data: MutableList<HisCarChooseBean>?) : BaseQuickAdapter<HisCarChooseBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: HisCarChooseBean?) {
        helper!!.addOnClickListener(R.id.ivDeltel)
        helper.setText(R.id.quickCar_item_tv, item!!.plateNum)
    }

}
