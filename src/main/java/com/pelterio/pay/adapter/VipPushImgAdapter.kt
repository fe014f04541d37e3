/*
 * Loads each image string into a row through Glide and registers the close button on that row as a
 * child click target.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R

class VipPushImgAdapter(layoutResId: Int, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.addOnClickListener(R.id.ivCloseUpImg)
        // The item string is handed to Glide as the load source; a null item throws at the !!.
        Glide.with(mContext).load(item!!).into(helper.getView<ImageView>(R.id.tvSHowImg))
    }
}
