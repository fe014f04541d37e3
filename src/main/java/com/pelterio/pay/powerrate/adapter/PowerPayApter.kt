/*
 * Binds each top-up order to a history row that shows the time, account name, paid amount and a
 * coloured status text, and routes taps on the delete icon to the adapter's child-click listener.
 * The delete icon is visible only for status "2", the failed state.
 */
package com.pelterio.pay.powerrate.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.powerrate.bean.PowerPayListBean

// 已缴费记录
class PowerPayApter(layoutResId: Int, data: MutableList<PowerPayListBean.PowerPayDetailsBean>) :
    BaseQuickAdapter<PowerPayListBean.PowerPayDetailsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PowerPayListBean.PowerPayDetailsBean) {
        // The click is registered on every bind, but the icon it serves stays hidden unless the
        // order failed.
        helper.addOnClickListener(R.id.ivDelete)
        helper.setText(R.id.tvPayTime, item.createTime)
        helper.setText(R.id.tvName, item.cardName)
        helper.setText(R.id.tvMoney, "￥" + item.realPayPrice)
        // A status other than "0", "1" or "2" clears the status text, so a recycled row does not
        // keep the previous row's status.
        when (item.rechargeStatus) {
            "0" -> {
                // Status "0" is shown as in progress, "1" as success and "2" as failure, each with
                // its own text colour.
                helper.setText(R.id.tvPayStatus, "充值中")
                helper.setTextColor(R.id.tvPayStatus, Color.parseColor("#4693FF"))
            }
            "1" -> {
                helper.setText(R.id.tvPayStatus, "充值成功")
                helper.setTextColor(R.id.tvPayStatus, Color.parseColor("#F98500"))
            }
            "2" -> {
                helper.setText(R.id.tvPayStatus, "充值失败")
                helper.setTextColor(R.id.tvPayStatus, Color.parseColor("#AFB4C1"))
            }
            else -> {
                helper.setText(R.id.tvPayStatus, "")
            }
        }
        //失败的才能删除
        helper.setGone(R.id.ivDelete, item.rechargeStatus == "2")
    }
}
