/*
 * Shows a feedback entry with its content, mobile and creation time, and shows the support reply
 * section only once the entry has state 2.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.ListBean

class SuggestionHisAdapter(layoutResId: Int, data: MutableList<ListBean>?) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ListBean?) {
        helper!!.setText(R.id.contentTv, item!!.content)
        helper.setText(R.id.tvSubMobile, item.mobile)
        helper.setText(R.id.tvSubTime, item.createTime)

        // Only state 2 shows resultLv with the reply text; every other state hides it, so a
        // recycled row never keeps an old reply visible.
        if (item.state == 2) {
            helper.setGone(R.id.resultLv, true)
            helper.setText(R.id.resultTv, "客服回复：${item.reply}")

        } else {
            helper.setGone(R.id.resultLv, false)
        }
    }


}
