/*
 * Shows a transfer-account history entry with its name in bankNameTv and its bank in accountTv.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.TransferAccountHisVo

class TransferAccountHisAdapter(
    layoutResId: Int,
    data: MutableList<TransferAccountHisVo>
) :
    BaseQuickAdapter<TransferAccountHisVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TransferAccountHisVo?) {
        helper!!.setText(R.id.bankNameTv, item!!.name)
        helper.setText(R.id.accountTv, item.bank)
    }
}
