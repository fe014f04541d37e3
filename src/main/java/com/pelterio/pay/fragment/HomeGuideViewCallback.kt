/*
 * RxBus callback that receives each posted ShowGuidViewMsg in onEvent.
 */
package com.pelterio.pay.fragment

import com.blankj.rxbus.RxBus
import com.pelterio.pay.eventmsg.ShowGuidViewMsg

class HomeGuideViewCallback:RxBus.Callback<ShowGuidViewMsg>() {
    override fun onEvent(t: ShowGuidViewMsg?) {
    }
}
