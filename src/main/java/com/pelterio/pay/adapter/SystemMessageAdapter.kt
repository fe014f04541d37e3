/*
 * Shows system messages: a title chosen from the message's type code, the message content, and the
 * creation time, which is passed through TimeUtil, first to a long and then back to display text.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.SystemMessageBean
import com.pelterio.pay.util.TimeUtil

class SystemMessageAdapter(
    layoutResId: Int,
    data: MutableList<SystemMessageBean.RecodeBeans>?
) :
    BaseQuickAdapter<SystemMessageBean.RecodeBeans, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SystemMessageBean.RecodeBeans?) {
        // Only type codes "1", "2" and "3" set a title; any other code clears tvNoticeTitle.
        when (item!!.type) {
            "1" -> helper!!.setText(R.id.tvNoticeTitle, "厂区公告")
            "2" -> helper!!.setText(R.id.tvNoticeTitle, "料类批量修改")
            "3" -> helper!!.setText(R.id.tvNoticeTitle, "系统通知")
            else -> helper!!.setText(R.id.tvNoticeTitle, "")
        }
        // The helper was asserted inside the when branch, so from here on it is used without
        // further null checks.
        helper!!.setText(R.id.tvNoticeContent, item.content)
        helper.setText(
            R.id.tvSystemTime,
            TimeUtil.getStrTime(TimeUtil.getLongFromStr(item.createTime))
        )
    }
}
