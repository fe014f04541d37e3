/*
 * A singleton click listener that only writes an info log under the pvTime tag.
 */
package com.pelterio.pay.xiayou.fragment

import android.util.Log
import android.view.View

internal object EndTimeCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }
}
