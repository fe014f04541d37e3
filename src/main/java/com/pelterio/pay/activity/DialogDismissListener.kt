/*
 * Click listener that dismisses the dialog it was constructed with.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog):View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }


}
