/*
 * Lists factory notices with the factory name plus a fixed suffix, the update time and the text.
 * The read state decides the title color and whether btnRead shows.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryMessageBean

class FactoryMessageAdapter(layoutResId: Int, data: MutableList<FactoryMessageBean.RecordBean>?) :
    BaseQuickAdapter<FactoryMessageBean.RecordBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FactoryMessageBean.RecordBean?) {
        helper!!.setText(R.id.facName, "${item!!.factoryName}公告")
        helper.setText(R.id.tvDate, item.updateTime)
        helper.setText(R.id.contentTv, item.context)
        helper.addOnClickListener(R.id.btnRead)
        // btnRead is visible only while isRead is "0"; any other value, including null, hides it,
        // and its taps go to the item-child click listener.
        helper.setGone(R.id.btnRead, item.isRead == "0")
        if (item.isRead == "0") {
            helper.setTextColor(R.id.facName, mContext.resources.getColor(R.color.text_black))
        } else {
            helper.setTextColor(R.id.facName, mContext.resources.getColor(R.color.A707580))
        }
    }
}
