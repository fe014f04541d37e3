/*
 * Supplies NewUserBean items to a BaseQuickAdapter whose convert binds no views, so each row shows
 * its layout as inflated.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.bean.NewUserBean

class NewUserAdapter(layoutResId: Int, data: MutableList<NewUserBean>?) : BaseQuickAdapter<NewUserBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NewUserBean?) {
    }
}
