/*
 * Shows a stone order row with its order number, name, remaining count and price, and registers
 * taps on llStone as child clicks.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.StoneVo

class YuanDaStoneAdapter(layoutResId: Int, data: MutableList<StoneVo>) :
    BaseQuickAdapter<StoneVo, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: StoneVo?) {
        helper!!.addOnClickListener(R.id.llStone)
        // The order number is appended after a label and a space.
        helper.setText(R.id.tvOrderNum, "订单编号： " + item!!.orderNo)
        helper.setText(R.id.tvStoneName, item.name)
        // restNum and price are set as text as they are.
        helper.setText(R.id.tvNum, item.restNum)
        helper.setText(R.id.tvPrice, item.price)
    }
}
