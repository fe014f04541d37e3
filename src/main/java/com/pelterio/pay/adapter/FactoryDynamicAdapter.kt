/*
 * Declares a BaseQuickAdapter over FactoryInfoVo rows; its convert writes nothing into the row
 * views and notifyStonePriceAdapter has an empty body.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.bean.FactoryInfoVo

class FactoryDynamicAdapter(layoutResId: Int, data: MutableList<FactoryInfoVo>?) :
    BaseQuickAdapter<FactoryInfoVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryInfoVo?) {

    }

    fun notifyStonePriceAdapter() {

    }


}
