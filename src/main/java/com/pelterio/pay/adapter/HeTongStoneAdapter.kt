/*
 * Fills each row's tvQuickCustomer with the stoneName of its HeTongStonBean, the same view id the
 * contract list fills, in the caller's layout.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.HeTongStonBean

class HeTongStoneAdapter(layoutResId: Int, data: List<HeTongStonBean>) :
    BaseQuickAdapter<HeTongStonBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HeTongStonBean?) {
        helper!!.setText(R.id.tvQuickCustomer, item!!.stoneName)
    }
}
