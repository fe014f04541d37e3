/*
 * Writes the date picked in a time picker into the start-time TextView given to the constructor,
 * formatted as four-digit year, month and day joined by hyphens.
 */
package com.pelterio.pay.xiayou.fragment

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.vondear.rxtool.RxTimeTool

import java.text.SimpleDateFormat
import java.util.Date

class StartTimeSelectListener(private val tvStartTime: TextView) : OnTimeSelectListener{
    override fun onTimeSelect(date: Date?, v: View?) {
        // A new formatter is built on every selection, and the result replaces the view's entire
        // text.
        val time = RxTimeTool.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        tvStartTime.text = time
    }

    override fun onTimeSelect(data: String) {

    }
}
