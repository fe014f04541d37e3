/*
 * Defines a base success dialog whose confirm button runs an action supplied by a subclass and
 * then closes the dialog.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

 abstract class LargeMoneySuccessDialog(context: Context):BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_large_money_success
    }

    override fun initEvent() {
        dialogView.findViewById<QMUIRoundButton>(R.id.sureBtn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // sureListener runs before dismiss, so the subclass acts while the dialog is still
                // showing.
                sureListener()
                dismiss()
            }

        })
    }
    abstract fun sureListener()
}
