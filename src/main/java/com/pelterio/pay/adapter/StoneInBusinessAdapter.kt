/*
 * Shows each stone of a business as a single line: the name, a separator, the yuan sign, then the
 * price.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.AttentionBusinessVo

class StoneInBusinessAdapter(layoutResId: Int, data: MutableList<AttentionBusinessVo.StoneInfoBean>) :
    BaseQuickAdapter<AttentionBusinessVo.StoneInfoBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: AttentionBusinessVo.StoneInfoBean?) {
        // A name "A" with price "12" gives "A·¥12".
        helper!!.setText(R.id.name_tv, item!!.name+"·¥"+item.price)

    }
}
