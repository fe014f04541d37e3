/*
 * Hands a TiXianVo list to BaseQuickAdapter, which inflates layoutResId for each row and calls
 * convert to bind that row's item.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.bean.TiXianVo

class AdapterTiXian(layoutResId: Int, data: List<TiXianVo>?) : BaseQuickAdapter<TiXianVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TiXianVo?) {

    }
}
