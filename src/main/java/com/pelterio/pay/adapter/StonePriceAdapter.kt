/*
 * Shows a stone's name with its changed price and its old price, both prefixed with the yuan sign,
 * striking through the old price.
 */
package com.pelterio.pay.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryMsgInfoVo

class StonePriceAdapter(layoutResId: Int, data: List<FactoryMsgInfoVo.DataBean>) :
    BaseQuickAdapter<FactoryMsgInfoVo.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryMsgInfoVo.DataBean?) {
        //设置中间横线
        helper!!.getView<TextView>(R.id.stoneOldPriceTv).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper.setText(R.id.priceTv, "¥" + item!!.change_price)
        helper.setText(R.id.stoneOldPriceTv, "¥" + item.old_price)
        helper.setText(R.id.nameTv, item.name)
    }
}
