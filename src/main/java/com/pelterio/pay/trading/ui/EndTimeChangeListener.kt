/*
 * Time picker change listener that logs each change under the pvTime tag and ignores the selected
 * date.
 */
package com.pelterio.pay.trading.ui

import android.util.Log
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Date

internal object EndTimeChangeListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
