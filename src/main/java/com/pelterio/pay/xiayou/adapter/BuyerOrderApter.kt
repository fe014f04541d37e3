/*
 * Binds one row of the buyer's order list. Driver views are shown or hidden by whether their
 * strings are empty. The status code picks the state label, which time and quantity to show, and
 * which action views appear. Five child views, including the driver phone text, forward taps to
 * the adapter's child-click listener.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.BuyerOrderBean

//买家订单
class BuyerOrderApter(layoutResId: Int, data: MutableList<BuyerOrderBean.BuyerOrderDataBean>?) : BaseQuickAdapter<BuyerOrderBean.BuyerOrderDataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: BuyerOrderBean.BuyerOrderDataBean?) {
        helper!!.addOnClickListener(R.id.btnQuicklyOrder)
        helper.addOnClickListener(R.id.tvCarLine)
        helper.addOnClickListener(R.id.tvCarNow)
        helper.addOnClickListener(R.id.btnCall)
        helper.addOnClickListener(2131298166)
        helper.setText(2131298064,item!!.factoryName)
        helper.setText(R.id.tvOrderNumber,"订单号："+item.orderNo)
        helper.setText(R.id.tvMineName,item.stoneName)
        helper.setText(R.id.tvDriverName,item.driverName)
        helper.setText(R.id.tvCarNumber,item.plateNumber)
        helper.setText(2131298166,item.driverPhone)
        // Each toggle shows its view only when the tested string is non-empty, so an order with no
        // driver name hides both the name and its divider.
        helper.setGone(2131298166,item.driverPhone.isNotEmpty())
        helper.setGone(R.id.tvDriverName,item.driverName.isNotEmpty())
        helper.setGone(R.id.ivDriverLine,item.driverName.isNotEmpty())
        helper.setGone(R.id.ivPlateLine,item.driverPhone.isNotEmpty())
        // Status 1 shows the creation time and ordered quantity with all four actions hidden.
        // Status 2 shows all four actions with the settlement time and net weight. Status 3 shows
        // only btnQuicklyOrder and tvCarLine with the delivery time. Any other status leaves these
        // views unchanged, so a recycled holder keeps the previous row's values.
        when(item.status) {
            1 -> {
                helper.setText(R.id.tvOrderState,"已下单")
                helper.setText(R.id.tvCreateTime,item.createTime.toString())
                helper.setGone(R.id.btnQuicklyOrder,false)
                helper.setGone(R.id.tvCarLine,false)
                helper.setGone(R.id.tvCarNow,false)
                helper.setGone(R.id.btnCall,false)
                // The ton unit is appended to the quantity, e.g. a value of 20 shows as 20吨.
                helper.setText(R.id.tvStoneNum,item.num+"吨")
            }
            2 -> {
                helper.setText(R.id.tvOrderState,"运输中")
                helper.setGone(R.id.btnQuicklyOrder,true)
                helper.setGone(R.id.tvCarLine,true)
                helper.setGone(R.id.tvCarNow,true)
                helper.setGone(R.id.btnCall,true)
                helper.setText(R.id.tvCreateTime,item.settlementTime)
                helper.setText(R.id.tvStoneNum,item.netWeight+"吨")
            }
            3 -> {
                helper.setText(R.id.tvOrderState,"已送达")
                helper.setGone(R.id.btnQuicklyOrder,true)
                helper.setGone(R.id.tvCarLine,true)
                helper.setGone(R.id.tvCarNow,false)
                helper.setGone(R.id.btnCall,false)
                helper.setText(R.id.tvCreateTime,item.deliveryTime)
                helper.setText(R.id.tvStoneNum,item.netWeight+"吨")
            }
        }
    }

}
