/*
 * Fills one stone-statistics row from a buyer's order stone record as plain text: stone, factory,
 * settlement time and tonnage. It sets no clicks and changes no visibility.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.BuyerStatisticBean

//买家统计订单统计  石头
class BuyerStatisticStoneApter(layoutResId: Int, data: MutableList<BuyerStatisticBean.BuyerOrderStoneListBean>?) : BaseQuickAdapter<BuyerStatisticBean.BuyerOrderStoneListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item:BuyerStatisticBean.BuyerOrderStoneListBean?) {
        helper!!.setText(R.id.tvMineName,item!!.stoneName)
        helper.setText(R.id.tvFactoryName,item.factoryName)
        helper.setText(R.id.tvCreateTime,item.settlementTime)
        // The tonnage goes into the view named tvPrice with 吨 appended, e.g. 35 shows as 35吨.
        helper.setText(R.id.tvPrice,item.tonnageNumber+"吨")
    }

}
