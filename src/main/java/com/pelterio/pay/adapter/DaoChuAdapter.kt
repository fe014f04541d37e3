/*
 * Lists export records with a date range, customer name and export time. Taps on the tvCheck and
 * tvSend views are forwarded to the adapter's child click listener.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.OrderExcel

class DaoChuAdapter(layoutResId: Int, data: List<OrderExcel>?) :
    BaseQuickAdapter<OrderExcel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: OrderExcel) {
        helper.addOnClickListener(R.id.tvCheck)
        helper.addOnClickListener(R.id.tvSend)
        // The range reads startTime, then a connector meaning "to", then endTime.
        helper.setText(R.id.tvDaoChuDate,"${item.startTime}至${item.endTime}")
        helper.setText(R.id.tvCustomer, item.customerName)
        helper.setText(R.id.tvGoneTime,item.exportTime )
    }
}
