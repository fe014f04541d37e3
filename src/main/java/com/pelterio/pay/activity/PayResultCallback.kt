/*
 * Applies the red packet picked on OpenVipActivity to its VIP price fields. With no
 * luckyDrawRecordId, the full vipGonePrice is shown and charged. Otherwise the event is kept as
 * redBackBean and its worth is taken off the price.
 */
package com.pelterio.pay.activity

import android.text.TextUtils
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.pelterio.pay.bean.RedBackBean

class PayResultCallback(
    private val activity: OpenVipActivity, private val tvVipChoose: TextView,private val tvVipLast: TextView,private val tvVipMoney: TextView,private val tvVipPay: TextView
    ):RxBus.Callback<RedBackBean>() {

    override fun onEvent(t: RedBackBean?) {
        t ?:throw NullPointerException()
        if (TextUtils.isEmpty(t.luckyDrawRecordId)){
            activity.vipPirce = activity.vipGonePrice.toString()
            tvVipChoose.text = ""
            tvVipLast.text = "￥${activity.vipGonePrice}"
            tvVipMoney.text ="￥${activity.vipPirce}"
            tvVipPay.text = "￥${activity.vipPirce}"
        }else{
            activity.redBackBean = t
            activity.vipPirce = activity.vipGonePrice.toString()
            tvVipChoose.text = "-￥${t.worth}"
            // Both values must parse as Int: a vipGonePrice of 100 and a worth of 20 give "-￥20"
            // and a vipPirce of "80".
            activity.vipPirce = (activity.vipPirce.toInt() - t.worth.toInt()).toString()
            tvVipMoney.text = "￥${activity.vipPirce}"
            tvVipPay.text = "￥${activity.vipPirce}"
        }

    }
}
