/*
 * Binds each selectable stone category to a row that shows only its stone name; no child views are
 * registered for clicks.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.BuyOrderStoneBean

/**
 * 可选类别的Adapter
 */
class BuyOrderStoneAdapter(layoutResId: Int, data: List<BuyOrderStoneBean>?) :
    BaseQuickAdapter<BuyOrderStoneBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: BuyOrderStoneBean?) {
        helper!!.setText(R.id.tvQuickCustomer, item!!.stoneName)
    }

}
