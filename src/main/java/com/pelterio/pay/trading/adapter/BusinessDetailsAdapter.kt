/*
 * Shows one image per ImgPushBean by loading its filePath with Glide into the row's ivBusinessImg,
 * using the adapter's context; the item and holder are force-unwrapped, so rows must not be null.
 */
package com.pelterio.pay.trading.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.ImgPushBean

class BusinessDetailsAdapter(layoutResId: Int, data: List<ImgPushBean>?) : BaseQuickAdapter<ImgPushBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: ImgPushBean?) {
        Glide.with(mContext).load(item!!.filePath)
                .into(helper!!.getView<ImageView>(R.id.ivBusinessImg))
    }
}
