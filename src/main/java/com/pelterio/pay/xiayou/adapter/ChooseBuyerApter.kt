/*
 * Shows each buyer in a picker list as a single text line, with no click or visibility setup.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

//选中买家
class ChooseBuyerApter(layoutResId: Int, data: MutableList<BuyerMsgBean>?) : BaseQuickAdapter<BuyerMsgBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: BuyerMsgBean?) {
        // The name is followed by the phone in parentheses, e.g. name A and phone 123 read A(123).
        helper!!.setText(R.id.tvQuickCustomer, item!!.buyerName + "(" + item.phone + ")")
    }
}
