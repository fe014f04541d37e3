/*
 * Fills each MyRequestVo row with put_user_name, put_benefit, put_phone and creat_time, each
 * placed as given, without prefix or formatting, in its own text view.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.MyRequestVo

class MyRequstAdapter(layoutResId: Int, data: List<MyRequestVo>) :
    BaseQuickAdapter<MyRequestVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MyRequestVo?) {
        helper!!.setText(R.id.numberTv, item!!.put_user_name)
        helper.setText(R.id.loanMoneyTv, item.put_benefit)
        helper.setText(R.id.phoneTv, item.put_phone)
        helper.setText(R.id.timeTv, item.creat_time)
    }
}
