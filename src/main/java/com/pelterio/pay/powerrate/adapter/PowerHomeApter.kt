/*
 * Binds each household record to a selectable row. The background follows isChecked, the text
 * joins the account name and number, and a home tag is visible only when isDefault is "1".
 */
package com.pelterio.pay.powerrate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.powerrate.bean.PowerHomeBean

// 住户列表
class PowerHomeApter(layoutResId: Int, data: MutableList<PowerHomeBean>) :
    BaseQuickAdapter<PowerHomeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PowerHomeBean) {
        if (item.isChecked) {
            helper.setBackgroundRes(R.id.rlPowerRate, R.drawable.back_home_selector)
        } else {
            helper.setBackgroundRes(R.id.rlPowerRate, R.drawable.bg_notpower)
        }
        // Any type other than "0" gets the second grid label.
        helper.setText(R.id.tvPowType, if (item.type == "0") "国家电网" else "南方电网")
        helper.setText(R.id.tvHomeName, "户名:" + item.cardName + "  户号:" + item.cardNum)
        helper.setGone(R.id.tvIsMyHome, item.isDefault == "1")
    }
}
