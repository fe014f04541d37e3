/*
 * Shows per-stone totals in each row: the name, the trip count followed by 车次, the money and the
 * weight, each as its string form.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.PullStoneVo

class PullStoneAdapter(layoutResId: Int, data: MutableList<PullStoneVo>?) : BaseQuickAdapter<PullStoneVo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: PullStoneVo?) {
        helper!!.setText(R.id.tvStone,item!!.stone_name)
        helper.setText(R.id.carNum,item.total_count.toString() + "车次")
        // A total_money equal to the string "-168" displays as *** in place of the amount. Any
        // other value is shown through toString.
        if ("-168" == item.total_money) {
            helper.setText(R.id.priceTv,"***")
        } else {
            helper.setText(R.id.priceTv,item.total_money.toString())
        }
        helper.setText(R.id.numTv,item.total_weight.toString())
    }
}
