/*
 * Behaves like HomeFragmentInit2: any click posts a sticky SetMainCurrentItemMsg carrying 1 on the
 * default RxBus.
 */
package com.pelterio.pay.fragment

import android.view.View

import com.blankj.rxbus.RxBus
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg

internal object HomeFragmentInit3:View.OnClickListener {
    override fun onClick(view:View) {
        RxBus.getDefault().postSticky(SetMainCurrentItemMsg(1))
    }

}
