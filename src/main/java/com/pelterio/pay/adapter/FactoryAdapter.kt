/*
 * Renders factory cards with the name, the distance in km, the stone count, an optional tag chosen
 * by isEnter and a one-line price summary of the stones. The logo is loaded through Glide with
 * GlideRoundTransform. The summary is built only when stoneList has entries; otherwise its view is
 * hidden.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.widget.GlideRoundTransform

class FactoryAdapter(layoutResId: Int, data: MutableList<FactoryVo>?) : BaseQuickAdapter<FactoryVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryVo?) {
        helper!!.setText(R.id.facName, item!!.facName)
        helper.setText(R.id.tvFactoryLocation, "位置：${item.getDistance()}km")
        helper.setText(R.id.tvStoneSize, "石料：${item.stoneList.size}种")

        // Only "1" and "2" show a tag; any other value clears it.
        when (item.isEnter) {
            "1" -> {
                helper.setText(R.id.tvFactoryTag, "认证企业")
                helper.setTextColor(R.id.tvFactoryTag, Color.parseColor("#FF871D"))
                // Each background reuses its text color's RGB at alpha 0x10 in #AARRGGBB form, so
                // "#10FF871D" is a faint tint of "#FF871D".
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.parseColor("#10FF871D"))
            }
            "2" -> {
                helper.setText(R.id.tvFactoryTag, "企业入驻")
                helper.setTextColor(R.id.tvFactoryTag, Color.parseColor("#21CEA5"))
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.parseColor("#1021CEA5"))
            }
            else -> {
                // Text and background are cleared because holders are recycled and could still
                // show an earlier row's tag.
                helper.setText(R.id.tvFactoryTag, "")
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.TRANSPARENT)
            }
        }

        var stoneStringBuffer: StringBuffer
        if (item.stoneList.isNotEmpty()) {
            stoneStringBuffer = StringBuffer()
            item.stoneList.forEach {
                stoneStringBuffer.append(it.name).append("￥").append(it.price).append("    |    ")
            }
            // Each stone appends its name, "￥", its price and a nine-character separator. Cutting
            // the last five characters drops the final bar and the spaces after it, so a single
            // stone "A" at "10" ends as "A￥10" followed by four spaces.
            stoneStringBuffer = stoneStringBuffer.replace(stoneStringBuffer.length - 5, stoneStringBuffer.length, "")
            helper.setText(R.id.tvStoneList, stoneStringBuffer)
            helper.getView<TextView>(R.id.tvStoneList).setLines(1)
            // Passing true makes the view visible again, undoing the false set for an earlier
            // empty-list row on this recycled holder.
            helper.setGone(R.id.tvStoneList, true)
        } else {
            helper.setGone(R.id.tvStoneList, false)
        }
        Glide.with(mContext).load(item.logo).apply(RequestOptions().transform(GlideRoundTransform(mContext, 5))).into(helper.getView<ImageView>(R.id.ivFactoryImg))
    }
}
