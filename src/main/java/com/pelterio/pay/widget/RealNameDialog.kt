/*
 * Prompts the user to complete real-name verification: the close icon dismisses it, and the
 * realNameTv link opens RealNameActivity and then dismisses.
 */
package com.pelterio.pay.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.RealNameActivity

/**
 * Description: 实名认证对话框
 */
class RealNameDialog constructor(context: Context) :
    Dialog(context, R.style.dialog_style) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.dialog_real_name, null)
        setContentView(view)
        view.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        // The activity is started before dismiss, using the context passed to the constructor.
        view.findViewById<TextView>(R.id.realNameTv).setOnClickListener {
            RxActivityTool.skipActivity(context, RealNameActivity::class.java)
            dismiss()
        }
    }
}
