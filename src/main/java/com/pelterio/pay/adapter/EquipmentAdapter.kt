/*
 * Binds each EquipmentBean row, putting the facility name in one text view and the IP name and
 * login time, three spaces apart, in a second.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxfeature.R
import com.pelterio.pay.bean.EquipmentBean

class EquipmentAdapter(layoutResId: Int, data: MutableList<EquipmentBean>?) :
    BaseQuickAdapter<EquipmentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: EquipmentBean) {
        // Registering btnCancel sends its taps to the adapter's item-child click listener, which
        // tells the owner which row's cancel was pressed.
        helper.addOnClickListener(R.id.btnCancel)
        helper.setText(com.pelterio.pay.R.id.tvPhoneName, item.facilityName)
        helper.setText(com.pelterio.pay.R.id.tvTime, "${item.ipName}   ${item.loginTime}")
    }
}
