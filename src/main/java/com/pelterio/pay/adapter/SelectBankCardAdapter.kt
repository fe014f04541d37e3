/*
 * Lists the user's bank cards, shows the selection mark only on the row whose position equals
 * selectPosition, and shows each card's bank name looked up by its bank type.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.bean.MyBankCardVo

class SelectBankCardAdapter(layoutResId: Int, data: MutableList<MyBankCardVo>?) :
    BaseQuickAdapter<MyBankCardVo, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0, so the first card is marked until this is changed; a change appears only after
     * the rows are bound again.
     */
    var selectPosition = 0

    override fun convert(helper: BaseViewHolder?, item: MyBankCardVo?) {
        if (selectPosition == helper!!.layoutPosition) {
            helper.setGone(R.id.selectIv, true)
        } else {
            helper.setGone(R.id.selectIv, false)
        }
        helper.setText(
            R.id.bankNameTv,
            AppConstant.BankInfoMap.get(item!!.bankType)!!.toString()
        )

    }
}
