/*
 * Lists PoiItems by title and snippet and marks one chosen row. pos holds that row's adapter
 * position, and -1 means none is chosen.
 */
package com.pelterio.pay.location

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R

class PoiAdapter(layoutResId: Int, data: MutableList<PoiItem>?) : BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutResId, data) {
    var pos = -1

    override fun convert(helper: BaseViewHolder?, item: PoiItem?) {
        helper!!.setText(R.id.snippetTv, item!!.title)
        // With pos 2, only row 2 is green and shows selectTv; every other row is black3 with
        // selectTv gone.
        helper.setTextColor(R.id.snippetTv, if (pos == helper.layoutPosition) mContext.resources.getColor(R.color.green_xiaomi) else mContext.resources.getColor(R.color.black3))
        helper.setText(R.id.subTv, item.snippet.toString())
        helper.setGone(R.id.selectTv, pos == helper.layoutPosition)
    }

    /**
     * Redraws every row, since both the old and the new selection change look.
     */
    fun setSelectPos(position: Int) {
        pos = position
        notifyDataSetChanged()
    }
}
