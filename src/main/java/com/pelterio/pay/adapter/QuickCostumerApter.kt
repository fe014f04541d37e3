/*
 * Binds each CustomerVo to a quick-pick row showing only its name. Holder and item are
 * force-unwrapped, so a null from the base adapter throws.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CustomerVo

class QuickCostumerApter(layoutResId: Int, data: MutableList<CustomerVo>?) : BaseQuickAdapter<CustomerVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomerVo?) {
        helper!!.setText(R.id.tvQuickCustomer,item!!.name)
    }
}
