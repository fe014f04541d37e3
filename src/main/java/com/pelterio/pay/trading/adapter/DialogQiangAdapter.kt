/*
 * Binds each FindWorkDriversBean entry: phoneIv clicks are routed to the adapter's child-click
 * listener, and the row shows the person, the tonnage and the creation time converted from
 * milliseconds.
 */
package com.pelterio.pay.trading.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.FindWorkDriversBean

class DialogQiangAdapter (layoutResId: Int, data: List<FindWorkDriversBean.ListBean>?) : BaseQuickAdapter<FindWorkDriversBean.ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, dataBean: FindWorkDriversBean.ListBean?) {
        helper!!.addOnClickListener(R.id.phoneIv)
        helper.setText(2131297422,dataBean!!.person)
        // For tonnes 5 this reads 抢购5吨.
        helper.setText(R.id.weightTv,"抢购"+dataBean.tonnes+"吨")
        helper.setText(R.id.timeTv, RxTimeTool.milliseconds2String(dataBean.createTime))
    }

}
