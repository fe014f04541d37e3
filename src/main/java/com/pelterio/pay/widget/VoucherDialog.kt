/*
 * Dialog that loads a voucher image from the given address into its image view as soon as it is
 * constructed, and closes when the close icon is tapped; Glide ties the request to the passed
 * context.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * Shows a balance record's voucher image, loaded from address.
 */
class VoucherDialog(context: Context, address: String?) : BaseDialog(context) {

    init {
        Glide.with(context).load(address).into(dialogView.findViewById<ImageView>(R.id.voucherIv))
    }

    override fun getLayout(): Int = R.layout.dialog_voucher

    override fun initEvent() {
        dialogView.findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
    }
}
