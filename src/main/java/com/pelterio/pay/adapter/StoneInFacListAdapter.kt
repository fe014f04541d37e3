/*
 * Shows each stone of a factory as one text line built from its name and price.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryVo

class StoneInFacListAdapter(layoutResId: Int, data: MutableList<FactoryVo.StoneInfoBean>) :
    BaseQuickAdapter<FactoryVo.StoneInfoBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryVo.StoneInfoBean?) {
        // Joins name and price with "·¥", so name "A" and price "12" give "A·¥12".
        helper!!.setText(R.id.name_tv, item!!.name+"·¥"+item.price)
    }
}
