/*
 * Posts without sticky, unlike the Init listeners, so only subscribers registered at click time
 * receive SetMainCurrentItemMsg(1).
 */
package com.pelterio.pay.fragment

import android.view.View

import com.blankj.rxbus.RxBus
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg

internal object HomeFragmentTabOneClick : View.OnClickListener {
    override fun onClick(view:View) {
        RxBus.getDefault().post(SetMainCurrentItemMsg(1))
    }

}
