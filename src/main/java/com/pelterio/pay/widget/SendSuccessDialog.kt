/*
 * Shows a fixed confirmation layout in the dialog_style theme, whose single button, btnKnow, just
 * dismisses it. The view is inflated and wired once, inside the constructor.
 */
package com.pelterio.pay.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R

class SendSuccessDialog : Dialog {
    constructor(context: Context) : super(context, R.style.dialog_style) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view:View = View.inflate(context, R.layout.dialog_business_success, null)
        setContentView(view)
        view.findViewById<QMUIButton>(R.id.btnKnow).setOnClickListener { dismiss() }
    }
}
