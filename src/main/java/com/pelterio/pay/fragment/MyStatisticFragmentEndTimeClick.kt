/*
 * Handles a click on the end time control by opening a DateTimePicker with the fragment's context,
 * true and the fragment's endTimeTv view.
 */
package com.pelterio.pay.fragment

import android.view.View
import android.widget.TextView
import com.pelterio.pay.R
import com.pelterio.pay.widget.DateTimePicker

internal class MyStatisticFragmentEndTimeClick(val fragment: MyStatisticFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = DateTimePicker(
            fragment.context,
            true,
            fragment.mRootView!!.findViewById<TextView>(R.id.endTimeTv)
        )
        // Passing this handler lets the selection callback reach the same fragment; mRootView must
        // be set by then, or the !! above throws.
        dialog.setTimerSelectClickListener(
            MyStatisticFragmentEndTimePicked(
                this
            )
        )
    }
}
