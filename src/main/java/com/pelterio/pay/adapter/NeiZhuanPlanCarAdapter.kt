/*
 * Lists the vehicles attached to an internal-transfer plan, filling plate, card number, order
 * number, warehouses and creation time. Taps on ivDelCar and btnPayhistory go to the host's
 * item-child listener, which gets the row position.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanCarBean.NeiZhuanPlanCarRecordsBean

/**
 * 内转计划车辆列表
 */
class NeiZhuanPlanCarAdapter(layoutResId: Int, data: MutableList<NeiZhuanPlanCarRecordsBean>?) : BaseQuickAdapter<NeiZhuanPlanCarRecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: NeiZhuanPlanCarRecordsBean) {
        helper?.addOnClickListener(R.id.ivDelCar)
        helper?.addOnClickListener(R.id.btnPayhistory)
        helper?.setText(R.id.tvPlanCarName,item?.plateNumber)
        helper?.setText(R.id.tvIcNum,item?.cardNo)
        helper?.setText(R.id.tvOrderNumber,item?.preformNo)
        helper?.setText(R.id.tvPlanStartAddress,item?.fromWarehouseName)
        helper?.setText(R.id.tvPlanEndAddress,item?.toWarehouseName)
        helper?.setText(R.id.tvPlanTime,item?.createTime)

        // Status "0" gets the stop icon and "1" the in-progress icon; any other value sets no
        // background.
        when(item?.status){
            "0"->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_stop)
            "1"->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_in)
        }
    }

}
