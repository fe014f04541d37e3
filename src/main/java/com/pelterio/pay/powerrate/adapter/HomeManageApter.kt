/*
 * Binds each household record to one row of the management list and routes taps on the set-default
 * button, the unbind button and the remark text to the adapter's child-click listener. A record
 * whose isDefault is "1" shows a fixed home label in place of its remark, and its set-default
 * button is disabled and faded.
 */
package com.pelterio.pay.powerrate.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.powerrate.bean.PowerHomeBean

/**
 * 功    能：用户管理
 */
class HomeManageApter(layoutResId: Int, data: MutableList<PowerHomeBean>) :
    BaseQuickAdapter<PowerHomeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PowerHomeBean) {
        val btnSetMyHome = helper.getView<QMUIButton>(R.id.btnSetMyHome)
        helper.addOnClickListener(R.id.btnSetMyHome)
        helper.addOnClickListener(R.id.btnCancelBinding)
        helper.addOnClickListener(R.id.tvHomeName)
        helper.setText(R.id.tvMyName, item.cardName)//姓名
        helper.setText(R.id.tvPayNum, item.cardNum)//缴费编号
        helper.setText(R.id.tvIdNum, item.userExt)//证件号
        helper.setText(R.id.tvHomeName, item.remark)//备注
        // Any type other than "0", including null, gets the second grid label.
        helper.setText(R.id.tvType, if (item.type == "0") "国家电网" else "南方电网")
        helper.setGone(R.id.rlIdCard, item.type == "1")
        if (item.isDefault == "1") {
            btnSetMyHome.isClickable = false
            helper.setText(R.id.tvHomeName, "我家")
            //设置背景颜色
            btnSetMyHome.setBackgroundColor(Color.parseColor("#502190FF"))
        } else {
            // Both branches set clickability and colour, so a recycled row never keeps the default
            // row's state.
            btnSetMyHome.isClickable = true
            btnSetMyHome.setBackgroundColor(Color.parseColor("#2190FF"))
        }

    }
}
