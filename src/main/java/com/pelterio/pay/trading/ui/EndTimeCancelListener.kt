/*
 * Click listener that only logs the cancel click under the pvTime tag.
 */
package com.pelterio.pay.trading.ui

import android.util.Log
import android.view.View

internal object EndTimeCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }
}
