/*
 * Shows one image per bean, loaded from filePath. Taps on each row's down_Bt go to the adapter's
 * item-child click listener, so the host can handle that row's image.
 */
package com.pelterio.pay.trading.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.ImgPushBean

class PushImgAdapter(layoutResId: Int, data: MutableList<ImgPushBean>?) : BaseQuickAdapter<ImgPushBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ImgPushBean?) {
        helper!!.addOnClickListener(R.id.down_Bt)
        Glide.with(mContext).load(item!!.filePath).into(helper.getView<ImageView>(R.id.tvSHowImg))
    }
}
