/*
 * Shows each added truck as a row with its plate numbers and the driver's name and mobile in
 * brackets. Taps on the delete icon are forwarded to the adapter's child click listener.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.AddTruckBean

class AddTruckListApter(layoutResId: Int, data: List<AddTruckBean>?) :
    BaseQuickAdapter<AddTruckBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: AddTruckBean?) {
        helper!!.addOnClickListener(R.id.ivDelTruck)
        helper.setText(R.id.tvTruck, item!!.plateNumbers)
        helper.setText(R.id.tvDriverName, "(${item.driverName}/${item.mobile})")
    }

}
