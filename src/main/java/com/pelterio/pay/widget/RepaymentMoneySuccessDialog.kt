/*
 * Confirms a submitted repayment in a full-width dialog that shows the amount and facName; the
 * close icon and completeBtn both dismiss it, and outside taps are disabled in init.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * Description:还款申请成功弹窗
 */
class RepaymentMoneySuccessDialog constructor(
    context: Context,
    moneyString: String,
    facName: String
) :
    BaseDialog(context) {
    var moneyString = ""
    var facName = ""

    init {
        setCanceledOnTouchOutside(false)
        this.moneyString = moneyString
        this.facName = facName
    }

    /**
     * Prefixes the amount with a yuan sign, so "100.00" shows as "¥100.00"; timeTv shows the
     * facName text as given.
     */
    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<TextView>(R.id.repaymentMoneyTv).text = "¥$moneyString"
        dialogView.findViewById<TextView>(R.id.timeTv).text = facName
        dialogView.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }

        dialogView.findViewById<QMUIButton>(R.id.completeBtn).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_repayment_money_success
}
