/*
 * Binds each mission row with its goods type, address, freight per ton, tonnage and creation time.
 */
package com.pelterio.pay.trading.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.MissionDetailBean

import java.text.SimpleDateFormat

class MissionDetailsAdapter(layoutResId: Int, data: List<MissionDetailBean.ListBean>?) : BaseQuickAdapter<MissionDetailBean.ListBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: MissionDetailBean.ListBean?) {
        helper!!.setText(R.id.tvName,item!!.goods_type)
        helper.setText(R.id.tvAddress,item.t_address)
        // Freight 30 shows as 30元/吨.
        helper.setText(R.id.tvPrice,"${item.freight}元/吨")
        helper.setText(R.id.tvStoneNum,"${item.tonnes}吨")
        // The time pattern separates hour and minute with a hyphen rather than a colon, and a new
        // SimpleDateFormat is built on every bind.
        helper.setText(R.id.tvTime,RxTimeTool.milliseconds2String(item.create_time, SimpleDateFormat("yy-MM-dd HH-mm")))
    }
}
