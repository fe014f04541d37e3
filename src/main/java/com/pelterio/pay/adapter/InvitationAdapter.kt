/*
 * Shows one row per PrizePersonsVo: the head_img avatar, cropped to a circle by Glide, and a line
 * joining user_name with the put_benefit amount followed by "元".
 */
package com.pelterio.pay.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.PrizePersonsVo

class InvitationAdapter(layoutResId: Int, data: List<PrizePersonsVo>) :
    BaseQuickAdapter<PrizePersonsVo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: PrizePersonsVo?) {
        val imageView = helper!!.getView<ImageView>(R.id.headIv)
        // The item is asserted non-null here, so a null row throws before any text is set.
        Glide.with(mContext).load(item!!.head_img).apply(RequestOptions().circleCrop()).into(imageView)
        helper.setText(R.id.numberTv, item.user_name + "   获得" + item.put_benefit + "元")

    }
}
