/*
 * Renders account ledger entries, choosing the icon, title, detail line, sign and color from the
 * numeric type. Types 1, 2 and 6 are spending, 3, 5 and 7 are top-ups, and 4 is a withdrawal.
 * Spending and withdrawals show the amount with "-" in text_black, and top-ups show it with "+" in
 * #E3A90E.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.MyAcountVo

class MyAcountAdapter(layoutResId: Int, data: List<MyAcountVo.DataBean>) :
    BaseQuickAdapter<MyAcountVo.DataBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: MyAcountVo.DataBean?) {
        val zjIv = helper!!.getView<ImageView>(R.id.zjIv)
        // A type outside these seven matches no branch, so the recycled row keeps its previous
        // icon, texts and amount color.
        if (item!!.type == 2 || item.type == 6 || item.type == 1) {//消费
            zjIv.setImageResource(R.mipmap.ic_zj_buy)
            helper.setText(R.id.zjNameTv, "消费")
            // Every branch makes payMethodTv visible: here through setVisible, and in the others
            // through setGone with true.
            helper.setVisible(R.id.payMethodTv, true)
            // The plate number wins over the factory name. With a null plate and facName "X", the
            // text is "消费方式：X"; with both empty, it is "消费方式：未知".
            if (!item.plateNumber.isNullOrEmpty()) {
                //车牌号不为空显示车牌号
                helper.setText(R.id.payMethodTv, "消费方式：" + item.plateNumber)
            } else {//车牌号为空就显示工厂名
                if (item.facName.isNullOrEmpty()) {
                    helper.setText(R.id.payMethodTv, "消费方式：未知")
                } else {
                    helper.setText(R.id.payMethodTv, "消费方式：" + item.facName)
                }

            }
            helper.setText(R.id.timeTv, item.createTime)
            helper.setText(R.id.loanMoneyTv, "-" + item.money)
            helper.setTextColor(R.id.loanMoneyTv, mContext.resources.getColor(R.color.text_black))
        } else if (item.type == 7 || item.type == 3 || item.type == 5) {//充值
            zjIv.setImageResource(R.mipmap.ic_zj_charge)
            helper.setText(R.id.zjNameTv, "充值")
            helper.setGone(R.id.payMethodTv, true)
            helper.setText(R.id.timeTv, item.createTime)
            if (item.billinfoPnm.isNullOrEmpty()) {
                helper.setText(R.id.payMethodTv, "支付人：未知")
            } else {
                helper.setText(R.id.payMethodTv, "支付人：${item.billinfoPnm}")
            }
            helper.setText(R.id.loanMoneyTv, "+" + item.money)
            helper.setTextColor(R.id.loanMoneyTv, Color.parseColor("#E3A90E"))
        } else if (item.type == 4) {//提现
            zjIv.setImageResource(R.mipmap.ic_cash_out)
            helper.setText(R.id.zjNameTv, "提现")
            helper.setGone(R.id.payMethodTv, true)
            helper.setText(R.id.timeTv, item.createTime)
            if (item.billinfoRcltnm.isNullOrEmpty()) {
                helper.setText(R.id.payMethodTv, "未知")
            } else {
                // The text is the recipient name plus the last four characters of billinfoRsubno;
                // "6222000012345678" gives "5678". A null number adds nothing after the space, and
                // a number shorter than four characters is kept whole.
                helper.setText(
                    R.id.payMethodTv,
                    item.billinfoRcltnm + " " + item.billinfoRsubno.orEmpty().takeLast(4)
                )
            }
            helper.setText(R.id.loanMoneyTv, "-" + item.money)
            helper.setTextColor(R.id.loanMoneyTv, mContext.resources.getColor(R.color.text_black))
        }
    }
}
