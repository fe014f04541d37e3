/*
 * Shows each selected truck as a row with its plate number and a driver line; the clear icon is a
 * child click, so the host's child-click listener removes the row.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.TruckVo

/**
 * 已选车辆: plate, driver and phone; ivClearCar removes the row (child click).
 */
class AdapterCheckCar(layoutResId: Int, data: MutableList<TruckVo>?) :
    BaseQuickAdapter<TruckVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TruckVo?) {
        helper!!.setText(R.id.tvPlateNum, item!!.plate_number)
        // Null parts are dropped before joining: driver "Li" and mobile "139" give "Li  139", and
        // a null driver gives just "139".
        helper.setText(R.id.tvDriver, listOfNotNull(item.driver_name, item.mobile).joinToString("  "))
        helper.addOnClickListener(R.id.ivClearCar)
    }
}
