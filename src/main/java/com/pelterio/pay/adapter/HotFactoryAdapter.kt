/*
 * Renders one factory card per HotFactoryVo: name, distance, stone count, a status tag styled from
 * isEnter, a priced line of its stones and a rounded logo. Every bind writes the tag and
 * stone-line views on each path, so a recycled row does not show the previous factory's tag text
 * or stones. The logo is fetched asynchronously by Glide after the texts are set.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.HotFactoryVo
import com.pelterio.pay.widget.GlideRoundTransform

class HotFactoryAdapter(layoutResId: Int, data: List<HotFactoryVo>) :
    BaseQuickAdapter<HotFactoryVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HotFactoryVo?) {
        helper!!.setText(R.id.tvFactoryName, item!!.facName)
        // The distance is printed as it comes, then "km"; for example, a distance of 3.5 gives
        // "位置：3.5km".
        helper.setText(R.id.tvFactoryLocation, "位置：" + item.distance + "km")
        helper.setText(R.id.tvStoneSize, "石料：" + item.stoneList.size + "种")
        // Only "1" and "2" show a tag. Any other value clears it.
        when (item.isEnter) {
            "1" -> {
                helper.setText(R.id.tvFactoryTag, "认证企业")
                helper.setTextColor(R.id.tvFactoryTag, Color.parseColor("#FF871D"))
                // The background colors are ARGB with a leading alpha of 0x10, which gives the
                // text's hue as a faint fill behind the tag.
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.parseColor("#10FF871D"))
            }
            "2" -> {
                helper.setText(R.id.tvFactoryTag, "企业入驻")
                helper.setTextColor(R.id.tvFactoryTag, Color.parseColor("#21CEA5"))
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.parseColor("#1021CEA5"))
            }
            else -> {
                helper.setText(R.id.tvFactoryTag, "")
                helper.setBackgroundColor(R.id.tvFactoryTag, Color.TRANSPARENT)
            }
        }
        // With an empty stone list, tvStoneList is cleared.
        if (item.stoneList.isNotEmpty()) {
            val stringBuffer = StringBuffer()
            for (stone in item.stoneList) {
                stringBuffer.append(stone.name)
                stringBuffer.append("￥" + stone.price)
                stringBuffer.append("    |    ")
            }
            // Each stone appends "name￥price" and a nine-character separator made of four spaces,
            // a bar and four spaces. Dropping the last five characters removes the final bar and
            // the spaces after it. For stones A at 10 and B at 20, this gives "A￥10    |    B￥20"
            // plus four spaces.
            stringBuffer.replace(stringBuffer.length - 5, stringBuffer.length, "")
            helper.setText(R.id.tvStoneList, stringBuffer)
        } else {
            helper.setText(R.id.tvStoneList, "")
        }
        // GlideRoundTransform gets the context and 5, and the result goes into ivFactoryImg once
        // loaded.
        Glide.with(mContext).load(item.logo).apply(RequestOptions().transform(GlideRoundTransform(mContext, 5)))
            .into(helper.getView<ImageView>(R.id.ivFactoryImg))
    }
}
