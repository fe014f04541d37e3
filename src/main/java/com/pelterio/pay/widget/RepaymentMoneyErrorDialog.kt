/*
 * Shows a full-width repayment-result dialog whose three controls (close icon, continue button,
 * recheck-bank link) all simply dismiss it. The amount and facName passed in are kept in fields.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * Description: 还款结果弹窗
 */
class RepaymentMoneyErrorDialog constructor(
    context: Context,
    moneyString: String,
    facName: String
) :
    BaseDialog(context) {
    /**
     * Copied from the constructor arguments in init.
     */
    var moneyString = ""
    var facName = ""

    /**
     * With outside taps disabled, the dialog closes only through its controls or the back key.
     */
    init {
        setCanceledOnTouchOutside(false)
        this.moneyString = moneyString
        this.facName = facName
    }

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        dialogView.findViewById<QMUIButton>(R.id.continueRepaymentBtn).setOnClickListener {
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.recheckBankTv).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_repayment_money_error
}
