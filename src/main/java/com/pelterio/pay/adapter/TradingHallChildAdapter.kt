/*
 * Inflates the given layout for each item but binds no data to it.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TradingHallChildAdapter(layoutResId: Int, data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {

    }
}
