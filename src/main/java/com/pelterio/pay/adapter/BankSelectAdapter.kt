/*
 * Lists the user's saved bank cards, one row per card. Each row gets a logo image, a bank name
 * from a lookup table and a formatted account number, all keyed by the card's bankType.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxDataTool
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.bean.MyBankCardVo

/**
 * 已有的银行卡
 */
class BankSelectAdapter(layoutResId: Int, data: List<MyBankCardVo>?) : BaseQuickAdapter<MyBankCardVo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyBankCardVo?) {
        // The logo URL is the logo base URL, then bankType, then ".png", so the type code must
        // match the file name on the server.
        Glide.with(mContext)
            .load(ServiceManager.baseBankLogoUrl + item!!.bankType + ".png")
            .into(helper!!.getView<ImageView>(R.id.ivBank))
        // A bankType missing from BankInfoMap gives null, and toString turns that into the text
        // "null" instead of throwing.
        helper.setText(R.id.tvBankChoose, AppConstant.BankInfoMap[item.bankType].toString())
        helper.setText(R.id.tvBankNum, RxDataTool.formatCard(item.accountNo))
    }
}
