/*
 * Shows each stone a factory offers: the name, queued and reserved vehicle counts, the unit price
 * and a rounded image through Glide. A select button appears or hides depending on the stored
 * SP_BUYER preference.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryStoneVo
import com.pelterio.pay.widget.GlideRoundTransform

class FactoryStoneAdapter(layoutResId: Int, data: MutableList<FactoryStoneVo>?) :
    BaseQuickAdapter<FactoryStoneVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryStoneVo?) {
        helper!!.setText(R.id.tvPrice, item!!.name)
        helper.setText(R.id.tvDate, "排队车辆·${item.orderCount}")

        helper.setText(R.id.reservationCar, "预约车辆·${item.reservationCar}")

        helper.setText(R.id.tvMonoPrice, item.price)

        Glide.with(mContext).load(item.imgUrl).apply(RequestOptions().transform(GlideRoundTransform(mContext, 5)))
            .into(helper.getView<ImageView>(R.id.stoneIv))

        // Taps on the button go to the adapter's item-child click listener, not the row's item
        // click.
        helper.addOnClickListener(R.id.btnSelect)
        // The button is visible for every stored SP_BUYER value except "2". The preference is read
        // on each bind, so a changed setting shows once the rows rebind.
        helper.setGone(R.id.btnSelect, RxSPTool.getString(mContext, "SP_BUYER") != "2")

    }

}
