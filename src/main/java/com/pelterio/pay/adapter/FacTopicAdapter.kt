/*
 * Binds each FacTopicVo by writing its context text into topicTv; a null holder or item throws at
 * the !! checks.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FacTopicVo

class FacTopicAdapter(layoutResId: Int, data: MutableList<FacTopicVo>?) :
    BaseQuickAdapter<FacTopicVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FacTopicVo?) {
        helper!!.setText(R.id.topicTv, item!!.context)

    }
}
