/*
 * Lists goods varieties as text rows with one highlighted. selectPosition links convert, which
 * colours the matching row, and setSelect, which moves the highlight.
 */
package com.pelterio.pay.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R

/**
 * 下单 货物品种
 */
class OrderByAdapter(layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data){

    /**
     * Starts at 0, so the first row is highlighted before any selection.
     */
    var selectPosition = 0

    override fun convert(helper: BaseViewHolder?, item: String?) {

        val view = helper!!.getView<TextView>(R.id.orderNameTv)
        if (selectPosition == helper.layoutPosition) {
            view.setTextColor(mContext.resources.getColor(R.color.blue_text))
        } else {
            view.setTextColor(mContext.resources.getColor(R.color.black3))
        }
        view.text = item!!
    }

    fun setSelect(position: Int) {
        this.selectPosition = position
        // The old highlighted row must also rebind to turn black3. For example, setSelect(2) after
        // 0 recolours rows 0 and 2.
        notifyDataSetChanged()
    }
}
