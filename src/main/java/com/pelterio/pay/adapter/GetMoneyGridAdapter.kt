/*
 * Draws a grid of withdrawal amounts in which at most one cell is selected. selectPosition holds
 * that cell's layout position; it turns the cell's amount white and, together with state, picks
 * the background drawable. The owner sets selectPosition and then notifies the adapter so the old
 * and new cells rebind.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.GetMoneyGridVo

class GetMoneyGridAdapter(layoutResId: Int, data: MutableList<GetMoneyGridVo.ListBean>?) :
    BaseQuickAdapter<GetMoneyGridVo.ListBean, BaseViewHolder>(layoutResId, data) {

    /**
     * -1 matches no layout position, so no cell starts out selected.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder?, item: GetMoneyGridVo.ListBean?) {
        val tvMoney = helper!!.getView<TextView>(R.id.tvMoney)
        val lv = helper.getView<LinearLayout>(R.id.lv)
        tvMoney.text = item!!.money_type.toString()

        if (selectPosition == helper.layoutPosition) {
            tvMoney.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tvMoney.setTextColor(Color.parseColor("#108EE9"))
        }

        // State 0 uses one fixed background whether or not the cell is selected, though the text
        // color still follows selection. States 1 and 2 each switch between a selected and a
        // default drawable. Any other state sets no background.
        when (item.state) {
            0 -> {
                lv.background = mContext.resources.getDrawable(R.mipmap.ic_get_money_ed)
            }

            1 -> {
                if (selectPosition == helper.layoutPosition) {
                    lv.background = mContext.resources.getDrawable(R.mipmap.ic_get_money_first_select_bg)
                } else {
                    lv.background = mContext.resources.getDrawable(R.mipmap.ic__get_money_default_bg)
                }
            }

            2 ->
                if (selectPosition == helper.layoutPosition) {
                    lv.background = mContext.resources.getDrawable(R.mipmap.ic_get_money_select)
                } else {
                    lv.background = mContext.resources.getDrawable(R.mipmap.ic_get_money_default_bg)
                }
        }
    }

}
