/*
 * Fills each row's tvQuickCustomer text with the contractName of its HeTongBean, in the layout
 * whose id the caller passes; a null row throws at the `!!` assertions.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.HeTongBean

class HeTongAdapter(layoutResId: Int, data: List<HeTongBean>) :
    BaseQuickAdapter<HeTongBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HeTongBean?) {
        helper!!.setText(R.id.tvQuickCustomer, item!!.contractName)
    }
}
