/*
 * Binds one supplier per row, writing only supplierName into the tvQuickCustomer view.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.SupplierBean

/**
 * 供应商列表 (supplier name per row)
 */
class SupplierAdapter(layoutResId: Int, data: MutableList<SupplierBean>?) :
    BaseQuickAdapter<SupplierBean, BaseViewHolder>(layoutResId, data) {
    /**
     * No other field of SupplierBean is shown in the row.
     */
    override fun convert(helper: BaseViewHolder?, item: SupplierBean?) {
        helper!!.setText(R.id.tvQuickCustomer, item!!.supplierName)
    }
}
