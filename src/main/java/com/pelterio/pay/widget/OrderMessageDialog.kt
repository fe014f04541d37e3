/*
 * Shows a full-width order message dialog that closes when its close icon is tapped.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class OrderMessageDialog(context: Context) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_order_message
    }

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

    /**
     * Public entry point that only calls show().
     */
    public fun showDialog(){
        show()
    }
}
