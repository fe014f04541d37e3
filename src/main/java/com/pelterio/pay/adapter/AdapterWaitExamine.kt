/*
 * Binds each order awaiting review to one list row. The row gets text for the factory, stone,
 * plate, tonnage, driver and creation time, plus a rounded thumbnail loaded through Glide. Taps on
 * three child views are registered so the adapter's item-child click listener receives them, told
 * apart by view id.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxImageTool
import com.pelterio.pay.R
import com.pelterio.pay.bean.WaitExamineOrderVo

class AdapterWaitExamine(layoutResId: Int, data: List<WaitExamineOrderVo.DataBean>?) :
    BaseQuickAdapter<WaitExamineOrderVo.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: WaitExamineOrderVo.DataBean?) {
        val img_stone = helper!!.getView<ImageView>(R.id.img_stone)
        helper.setText(R.id.tv_mine, item!!.facName)
        helper.setText(R.id.tv_stone_name, item.stone_name)
        helper.setText(R.id.tv_car_number, item.plate_number)
        // Tonnage is num followed by a tonne unit, so a num of 30 shows as 30 with the unit
        // appended. A null num would show as the text "null".
        helper.setText(R.id.tv_car_num, "${item.num}吨")
        helper.setText(R.id.tv_driver_name, "${item.driver_name}")
        helper.setText(R.id.tv_create_time, "${item.create_time}")

        //圆角处理
        val roundedCorners = RoundedCorners(RxImageTool.dp2px(10F))
        Glide.with(mContext)
            .load(item.img_url)
            .apply(RequestOptions.bitmapTransform(roundedCorners))
            .into(img_stone)

        // Registering these ids sends their taps to the adapter's child click listener; nothing is
        // handled here.
        helper.addOnClickListener(R.id.tv_refund_order)
        helper.addOnClickListener(R.id.tv_order_sure)
        helper.addOnClickListener(R.id.iv_phone)

    }
}
