/*
 * Wires the final guide page. Tapping its next text posts a sticky SetMainCurrentItemMsg carrying
 * 2 and a sticky ShowTradGuide, then removes the guide.
 */
package com.pelterio.pay.fragment

import android.view.View
import android.widget.TextView

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.eventmsg.ShowTradGuide

object HomeFragmentGuideLastPage: OnLayoutInflatedListener {
    override fun onLayoutInflated(view: View?, controller: Controller?) {
        view?.findViewById<TextView>(R.id.nextTv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Both events are posted sticky and before remove(), so subscribers that register
                // after this tap still receive them.
                RxBus.getDefault().postSticky(SetMainCurrentItemMsg(2))
                RxBus.getDefault().postSticky(ShowTradGuide())
                controller?.remove()
            }

        })
    }
}
