/*
 * Shows a full-width real-name verification notice whose only action, knowBtn, closes it;
 * BaseDialog supplies the layout from getLayout.
 */
package com.pelterio.pay.widget

import android.content.Context

import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * Description:实名认证提示
 */
class RealNameTipDialog constructor(context: Context) :
    BaseDialog(context) {
    /**
     * Widens the dialog to screen width before wiring the button.
     */
    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<QMUIButton>(R.id.knowBtn).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_real_name_tip
}
