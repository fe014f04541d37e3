/*
 * Binds a stone listing row with its name, time, price and factory name, and loads the stone
 * picture through Glide with a rounded-corner transform into stoneIv.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.StoneByPageVo
import com.pelterio.pay.widget.GlideRoundTransform

class StoneAdapter(layoutResId: Int, data: MutableList<StoneByPageVo.DataBean>) :
    BaseQuickAdapter<StoneByPageVo.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: StoneByPageVo.DataBean?) {
        // Asserts the helper once so the later calls on it need no further !!.
        helper!!
        // Inside this block name, time, price, facName and imgUrl resolve against the item.
        with(item!!) {
            helper.setText(R.id.nameTv, name)
            helper.setText(R.id.timeTv, time)
            helper.setText(R.id.priceTv, price)
            helper.setText(R.id.factoryNameTv, facName)
            Glide.with(mContext).load(imgUrl)
                .apply(RequestOptions().transform(GlideRoundTransform(mContext, 5)))
                .into(helper.getView<ImageView>(R.id.stoneIv))

        }
    }

}
