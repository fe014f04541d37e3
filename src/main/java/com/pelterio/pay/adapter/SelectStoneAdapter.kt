/*
 * Binds each stone's name into nameTv; the helper and the item are both asserted non-null, so a
 * null item throws.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.StoneVo

class SelectStoneAdapter(layoutResId: Int, data: MutableList<StoneVo>) :
    BaseQuickAdapter<StoneVo, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: StoneVo?) {
        helper!!.setText(R.id.nameTv,item!!.name)
    }

}
