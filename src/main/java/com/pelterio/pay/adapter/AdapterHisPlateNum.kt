/*
 * Shows plain plate-number strings, one per cell, writing each string into tvPlateNum as it is,
 * with no formatting or filtering.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R

/**
 * 历史车牌号 (one plate number per cell)
 */
class AdapterHisPlateNum(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.tvPlateNum, item)
    }
}
