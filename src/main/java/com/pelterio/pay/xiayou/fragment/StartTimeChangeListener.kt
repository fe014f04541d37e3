/*
 * A singleton time-picker change listener that logs each change under the pvTime tag and does not
 * use the date it receives.
 */
package com.pelterio.pay.xiayou.fragment

import android.util.Log

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

internal object StartTimeChangeListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
