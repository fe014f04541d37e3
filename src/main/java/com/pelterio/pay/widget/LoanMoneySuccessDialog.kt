/*
 * Shows a full-width loan success dialog with the amount and name passed to the constructor; the
 * close icon and the complete button both just dismiss it.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class LoanMoneySuccessDialog(context: Context,var moneyString:String="",var facName:String="") :
    BaseDialog(context) {

    init {
        // Tapping outside does not close the dialog, so the user has to use one of the two
        // buttons.
        setCanceledOnTouchOutside(false)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_loan_money_success
    }

    override fun initEvent() {
        setFullScreenWidth()
        // The amount gets a ¥ prefix, so "5000" becomes "¥5000"; both values are copied into the
        // views only when initEvent runs.
        dialogView.findViewById<TextView>(R.id.loanMoneyTv).text = "¥${moneyString}"
        dialogView.findViewById<TextView>(R.id.facNameTv).text = facName
        dialogView.findViewById<ImageView>(R.id.closeIv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        dialogView.findViewById<QMUIButton>(R.id.completeBtn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
