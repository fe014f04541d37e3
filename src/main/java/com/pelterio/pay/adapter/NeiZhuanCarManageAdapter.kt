/*
 * Binds car records: plate, cardNo, tare weight, preload, driver and phone fill text views, and
 * the status string picks the status icon. The status icon, delete icon and update button are
 * registered as child clicks for the owning screen.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.CarManageBean

class NeiZhuanCarManageAdapter(layoutResId: Int, data: List<CarManageBean.CarManageRecordsBean>) :
    BaseQuickAdapter<CarManageBean.CarManageRecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CarManageBean.CarManageRecordsBean) {
        helper.addOnClickListener(R.id.ivCarMagaegStatusIcon)
        helper.addOnClickListener(R.id.ivDelCarManage)
        helper.addOnClickListener(R.id.btnUpdateCar)
        helper.setText(R.id.tvCarNum, item.plateNumber)
        helper.setText(R.id.tvIcNum, item.cardNo)
        helper.setText(R.id.tvTareWeight, item.tareWeight)
        helper.setText(R.id.tvPreload, item.preload)
        helper.setText(R.id.tvDriverName, item.driverName)
        helper.setText(R.id.tvTel, item.mobile)
        when (item.status) {
            "0" -> helper.setBackgroundRes(R.id.ivCarMagaegStatusIcon, R.mipmap.icon_car_stop)
            "1" -> helper.setBackgroundRes(R.id.ivCarMagaegStatusIcon, R.mipmap.icon_car_normal)
        }
    }
}
