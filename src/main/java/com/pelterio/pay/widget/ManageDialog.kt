/*
 * Shows a full-width dialog from the managecheck layout, whose cancel button closes it.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.Button

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class ManageDialog(context: Context?) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_managecheck
    }

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener(object :View.OnClickListener{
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
