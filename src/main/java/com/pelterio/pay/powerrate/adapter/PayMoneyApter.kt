/*
 * Fills one row of the top-up amount grid with the face amount and a sale-price line, which is
 * built by prefixing realMoney with a label and a currency sign.
 */
package com.pelterio.pay.powerrate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.powerrate.bean.PayMoneyBean

// 充值金额Apter
class PayMoneyApter(layoutResId: Int, data: MutableList<PayMoneyBean.AmountBean>) :
    BaseQuickAdapter<PayMoneyBean.AmountBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PayMoneyBean.AmountBean) {
        helper.setText(R.id.tvMoney, item.money)//缴费金额
        helper.setText(R.id.tvActualAmountMoney, "售价  ￥" + item.realMoney)
    }
}
