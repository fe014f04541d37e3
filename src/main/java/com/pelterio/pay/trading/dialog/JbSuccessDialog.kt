/*
 * Single-button notice dialog built from the dialog_jb_success layout. The confirm button only
 * dismisses it and triggers nothing else.
 */
package com.pelterio.pay.trading.dialog

import android.content.Context

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class JbSuccessDialog(context: Context) : BaseDialog(context){
    override fun initEvent() {
        dialogView!!.findViewById<QMUIRoundButton>(R.id.sureBtn).setOnClickListener {
            //确认
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_jb_success
    }

}
