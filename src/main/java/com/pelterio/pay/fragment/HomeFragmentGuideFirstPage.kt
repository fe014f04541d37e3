/*
 * Wires the buttons of the first guide page once its layout is inflated. The dismiss text removes
 * the whole guide, and the next text switches the guide to page index 1.
 */
package com.pelterio.pay.fragment

import android.view.View
import android.widget.TextView

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.pelterio.pay.R

object HomeFragmentGuideFirstPage: OnLayoutInflatedListener {
    override fun onLayoutInflated(view: View?, controller: Controller?) {
        // If the view is null or has no view with this id, no listener is set and the tap does
        // nothing.
        view?.findViewById<TextView>(R.id.tviv_hgb_lany_dismiss)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                controller?.remove()
            }

        })
        view?.findViewById<TextView>(R.id.nextTv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                controller?.showPage(1)
            }

        })
    }

}
