/*
 * Binds each FactoryVo to its name and its distance, shown as the value followed by " KM".
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryVo

class FactorySelectOrderAdapter(layoutResId: Int, data: MutableList<FactoryVo>?) :
    BaseQuickAdapter<FactoryVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryVo?) {
        helper!!.setText(R.id.facName, item!!.facName)
        // %s prints any object through its string form, so a null distance shows as "null KM".
        val distance = String.format("%s KM",item.distance )
        helper.setText(R.id.tvFactoryLocation, distance)


    }


}
