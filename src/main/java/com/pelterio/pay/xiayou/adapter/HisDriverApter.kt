/*
 * Fills one past-driver row with phone, name, plate, settlement time and tonnage. It registers the
 * call button so its taps reach the adapter's child-click listener.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.HisDriverBean

//历史司机
class HisDriverApter(layoutResId: Int, data: MutableList<HisDriverBean.RecordsBean>?) : BaseQuickAdapter<HisDriverBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?,item: HisDriverBean.RecordsBean?) {
        helper!!.addOnClickListener(R.id.btnCallPhone)
        helper.setText(R.id.tvDriverPhone,item!!.driverPhone)
        helper.setText(R.id.tvDriverName,item.driverName)
        helper.setText(R.id.tvCarNumber,item.plateNumber)
        helper.setText(R.id.tvCreateTime,item.settlementTime)
        helper.setText(R.id.tvCarNumber,item.plateNumber)
        // The tonnage is set as given, with no unit appended, unlike the 吨 suffix in the order and
        // statistics adapters.
        helper.setText(2131298131,item.tonnageNumber)
    }

}
