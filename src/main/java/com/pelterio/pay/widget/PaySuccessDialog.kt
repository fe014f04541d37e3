package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * Payment-succeeded notice. type 3 (bank card) adds that the money may take up to 20 minutes to
 * arrive. The close listener runs whenever the dialog goes away.
 */
class PaySuccessDialog @JvmOverloads constructor(context: Context, type: Int = 0) : BaseDialog(context) {

    private var onCloseListener: OnCloseListener? = null

    init {
        dialogView.findViewById<TextView>(R.id.tipTv).text =
            if (type == 3) "支付成功，预计最多20分钟到账，请注意查收" else "支付成功"
        setOnDismissListener { onCloseListener?.onClose() }
    }

    override fun getLayout(): Int = R.layout.dialog_pay_success

    override fun initEvent() {
        setCanceledOnTouchOutside(false)
        dialogView.findViewById<View>(R.id.sureBtn).setOnClickListener { dismiss() }
    }

    fun setOnCloseListener(listener: OnCloseListener) {
        onCloseListener = listener
    }

    interface OnCloseListener {
        fun onClose()
    }
}
