/*
 * Shows each parking stop with its address, start time, end time and duration in minutes.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.ParkLocationBean

class CarStopAdapter(layoutResId: Int, data: List<ParkLocationBean.ParkDataBean>?) :
    BaseQuickAdapter<ParkLocationBean.ParkDataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ParkLocationBean.ParkDataBean?) {
        // With recycling turned off, this holder is never reused for another position, which costs
        // extra views on long lists.
        helper!!.setIsRecyclable(false)
        helper.setText(R.id.tvStopLocation, item!!.adr)
        helper.setText(R.id.tvLongTime1, item.startTime)
        helper.setText(R.id.tvLongTime2, item.endTime)
        // Duration is parkMins followed by a minutes unit, so 45 shows as 45 with the unit
        // appended.
        helper.setText(R.id.tvLongTime, "${item.parkMins}分钟")
    }
}
