/*
 * Dismisses whatever Dialog the shared reference holds at click time, so later reassignment is
 * seen.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class PayDialogDismissListener(private val payDialog: Ref.ObjectRef<*>) :View.OnClickListener{

    override fun onClick(v: View?) {
        (payDialog.element as Dialog).dismiss()
    }



}
