/*
 * On click, casts the referenced object to MultiChoiceAdapter and calls resetBtn, so the Ref must
 * hold that adapter by then.
 */
package com.pelterio.pay.trading.ui

import android.view.View
import com.pelterio.pay.trading.adapter.MultiChoiceAdapter
import kotlin.jvm.internal.Ref

internal class ResetChoiceClickListener(private val multiChoiceAdapter: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (multiChoiceAdapter.element as MultiChoiceAdapter).resetBtn()
    }
}
