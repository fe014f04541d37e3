package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.MyInfoVo

/**
 * 我的动态 (order messages), in the factory-message row: btnRead (child click) shows only while
 * the message is unread (isRead "0").
 */
class AdapterMyInfoList(data: MutableList<MyInfoVo.DataBean>?) :
    BaseQuickAdapter<MyInfoVo.DataBean, BaseViewHolder>(R.layout.item_factory_message, data) {
    override fun convert(helper: BaseViewHolder?, item: MyInfoVo.DataBean?) {
        helper!!.setText(R.id.facName, item!!.factoryName)
        helper.setText(R.id.tvDate, item.updateTime)
        helper.setText(R.id.contentTv, item.context)
        helper.addOnClickListener(R.id.btnRead)
        helper.setGone(R.id.btnRead, item.isRead == "0")
        helper.setTextColor(R.id.facName, mContext.resources.getColor(if (item.isRead == "0") R.color.text_black else R.color.A707580))
    }
}
