/*
 * Shows each selectable factory as its factory name followed by the customer name in parentheses.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.SelectFactoryBean

class ZiZhangHuFactorySelectAdapter(layoutResId: Int, data: MutableList<SelectFactoryBean>) :
    BaseQuickAdapter<SelectFactoryBean, BaseViewHolder>(layoutResId, data) {
   override fun convert(helper: BaseViewHolder?, item: SelectFactoryBean?) {
       // A facName "F" with customerName "C" gives "F(C)".
       helper!!.setText(R.id.factoryNameTv,"${item!!.facName}(${item.customerName})")


   }

}
