/*
 * RxDialog whose content is built in code: a vertical box with a spinner above a white label, on a
 * rounded, translucent black background. The box has 20 dp of padding all round, and the label has
 * half that above it. Touches outside the box do not close the dialog, while the back key follows
 * the dialog's own cancelable setting.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.vondear.rxtool.RxImageTool
import com.vondear.rxui.view.dialog.RxDialog

/**
 * Blocking "加载中..." spinner; back closes it, outside touches do not.
 */
class RxDialogAppLoading(context: Context) : RxDialog(context) {

    init {
        val padding = RxImageTool.dp2px(20f)
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                // The CC alpha byte makes the black about 80 percent opaque.
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = RxImageTool.dp2px(8f).toFloat()
            }
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = "加载中..."
                setTextColor(Color.WHITE)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        setContentView(box)
        setCanceledOnTouchOutside(false)
    }
}
