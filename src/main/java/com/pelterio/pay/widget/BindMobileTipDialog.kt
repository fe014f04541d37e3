package com.pelterio.pay.widget

import android.content.Context
import android.view.View

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.WxBindActivity
import com.pelterio.pay.base.BaseDialog

/**
 * Tells a WeChat-only account to bind a phone number. "去绑定" opens WxBindActivity, cancel just
 * closes the tip.
 */
class BindMobileTipDialog(context: Context?) : BaseDialog(context) {

    override fun getLayout(): Int = R.layout.dialog_bind_mobile_tip

    override fun initEvent() {
        setCanceledOnTouchOutside(false)
        dialogView.findViewById<View>(R.id.cancelTv).setOnClickListener { dismiss() }
        dialogView.findViewById<View>(R.id.sureTv).setOnClickListener {
            dismiss()
            RxActivityTool.skipActivity(context, WxBindActivity::class.java)
        }
    }
}
