/*
 * When the picker reports a selection, turns the end time text black3 and sets the fragment's
 * isSelectEnd flag, reaching the fragment through the click handler that created it.
 */
package com.pelterio.pay.fragment

import android.widget.TextView
import com.pelterio.pay.R
import com.pelterio.pay.widget.DateTimePicker

internal class MyStatisticFragmentEndTimePicked(private val owner: MyStatisticFragmentEndTimeClick) :
    DateTimePicker.TimerSelectClickListener {
    override fun selectListener() {
        owner.fragment.mRootView!!.findViewById<TextView>(R.id.endTimeTv)
            .setTextColor(owner.fragment.requireContext().resources.getColor(R.color.black3))
        owner.fragment.isSelectEnd = true
    }
}
