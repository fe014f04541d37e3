/*
 * Shows the truck message layout at full screen width with a close icon that dismisses it.
 * showDialog simply calls show.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class TruckMessageDialog(context: Context?) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_truck_message
    }

    override fun initEvent() {
        setFullScreenWidth()
        dialogView!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    fun showDialog() {
       show()
    }
}
