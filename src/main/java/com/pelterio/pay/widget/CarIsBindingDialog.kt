/*
 * A full-width confirmation dialog with a cancel button and a query button; both close it, and
 * query first calls the optional queryListener.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.Button
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * 车辆已绑定
 */
class CarIsBindingDialog(context: Context?) : BaseDialog(context) {

    /**
     * Null by default, and then the query button only closes the dialog.
     */
    var queryListener: QueryListener? = null

    override fun initEvent() {
        setFullScreenWidth()

        dialogView!!.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        // The listener's query callback runs before dismiss, so it runs while the dialog is still
        // showing.
        dialogView!!.findViewById<Button>(R.id.btnQuery).setOnClickListener {
            if (queryListener != null) {
                queryListener!!.query()
            }
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_bindcar
    }

    fun showDialog() {
        show()
    }

    interface QueryListener {
        fun query()
    }
}
