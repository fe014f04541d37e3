/*
 * Binds each internal-transfer plan record to a list row, filling stone, order number, warehouses,
 * times and freight. It registers child clicks on five buttons so the host's item-child listener
 * can tell them apart. The row's status decides which action buttons show and which icon
 * btnPayhistory gets.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean.NeiZhaunPlanRecordBean

/**
 * 内转计划列表
 */
class NeiZhuanPlanAdapter(layoutResId: Int, data: MutableList<NeiZhaunPlanRecordBean>?) : BaseQuickAdapter<NeiZhaunPlanRecordBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Runs on every bind, including recycled rows, so each view state is written again here.
     */
    override fun convert(helper: BaseViewHolder, item: NeiZhaunPlanRecordBean) {
        helper?.addOnClickListener(R.id.btnPayhistory)
        helper?.addOnClickListener(R.id.btnNeiZhuanPlanDetails)
        helper?.addOnClickListener(R.id.btnNeiZhuanPlanCar)
        helper?.addOnClickListener(R.id.btnQuitPlan)
        helper?.addOnClickListener(R.id.btnUpdate)

        helper?.setText(R.id.tvPlanName, item?.stoneName)
        helper?.setText(R.id.tvOrderNumber, item?.preformNo)
        helper?.setText(R.id.tvPlanStartAddress, item?.fromWarehouseName)
        helper?.setText(R.id.tvPlanEndAddress, item?.toWarehouseName)
        helper?.setText(R.id.tvPlanStartTime, item?.startTime)
        helper?.setText(R.id.tvPlanEndTime, item?.endTime)
        helper?.setText(R.id.tvPlanMoney, item?.freight.toString() + "元")
        // setGone shows the view when the flag is true, so these buttons appear for every status
        // except "0", a null status included.
        helper?.setGone(R.id.btnQuitPlan,item?.status != "0")
        helper?.setGone(R.id.btnUpdate,item?.status != "0")
        helper?.setGone(R.id.btnNeiZhuanPlanCar,item?.status != "0")
        // Values outside "0" to "3" set no background.
        when(item?.status){// 状态0--已结束 1--未开始2--进行中3--已停止
            "0"->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_finfish)
            "1"->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_not)
            "2" ->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_in)
            "3" ->helper?.setBackgroundRes(R.id.btnPayhistory, R.mipmap.icon_plan_stop)
        }
    }


}
