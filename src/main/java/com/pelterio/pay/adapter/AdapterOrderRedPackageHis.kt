/*
 * Binds red-package history rows from the bean: user name, an avatar when the row layout has one,
 * the amount won and the time.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.OrderRedPackageHisVo

/**
 * 下单红包记录: avatar (when the row layout has one), name, amount won and time.
 */
class AdapterOrderRedPackageHis(layoutResId: Int, data: MutableList<OrderRedPackageHisVo.DataBean>?) :
    BaseQuickAdapter<OrderRedPackageHisVo.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: OrderRedPackageHisVo.DataBean?) {
        helper!!.setText(R.id.nameTv, item!!.user_name)
        // getView gives null when the layout has no headIv, so the same adapter serves layouts
        // without an avatar and skips the image load for them.
        val headIv: ImageView? = helper.getView(R.id.headIv)
        if (headIv != null) {
            Glide.with(mContext).load(item.head_img).apply(RequestOptions().circleCrop()).into(headIv)
        }
        // The amount is wrapped as "+…元": a put_benefit of 1.5 shows as "+1.5元".
        helper.setText(R.id.moneyTv, "+${item.put_benefit}元")
        helper.setText(R.id.timeTv, item.create_time)
    }
}
