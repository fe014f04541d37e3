/*
 * Binds each purchase record to a row: stone type, image, formatted creation time, location, price
 * and tonnage with unit suffixes, a material label and a certification mark.
 */
package com.pelterio.pay.trading.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.PurchaseDetailsBean
import com.pelterio.pay.util.TimeUtil

class PurchaseDetailsAdapter (layoutResId:Int, data:MutableList<PurchaseDetailsBean>?):BaseQuickAdapter<PurchaseDetailsBean,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder?, item: PurchaseDetailsBean?) {
        helper!!.setText(R.id.tvStoneName,item!!.goodsType)
        Glide.with(mContext).load(item.picturePath).into(helper.getView<ImageView>(R.id.ivStoneLog))
        helper.setText(R.id.tvStoneTime,TimeUtil.getJydtHallTimeStr(item.createTime.toString()))
        // Province, city and area are joined with no separators.
        helper.setText(R.id.tvStonePlace,item.province+item.city+item.area)
        // Price and tonnes are joined to their unit text unchanged, so the row shows the bean's
        // values exactly as they are.
        helper.setText(R.id.tvStonePrice,item.price+"元/吨")
        helper.setText(R.id.tvStoneNum,item.tonnes+"吨")
        // Only "KL1" picks the first label, and setGone shows isCerTv only when authStatus is 2.
        helper.setText(R.id.tvStoneType, if (item.materialsType=="KL1") "原材料" else "成品原料" )
        helper.setGone(R.id.isCerTv,item.authStatus==2)
    }

}
