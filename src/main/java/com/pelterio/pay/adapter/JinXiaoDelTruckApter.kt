/*
 * Lists JinXiaoDataBean trucks as a plate number plus "(driver/mobile)", and registers ivDelTruck
 * as a child click so the owning screen handles taps on it.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.JinXiaoTruckVo

class JinXiaoDelTruckApter(layoutResId: Int, data: List<JinXiaoTruckVo.JinXiaoDataBean>) :
    BaseQuickAdapter<JinXiaoTruckVo.JinXiaoDataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: JinXiaoTruckVo.JinXiaoDataBean?) {
        helper!!.addOnClickListener(R.id.ivDelTruck)
        helper.setText(R.id.tvCarNum, item!!.plateNumber)
        helper.setText(R.id.tvDriverName, "(" + item.driverName + "/" + item.mobile + ")")
    }
}
