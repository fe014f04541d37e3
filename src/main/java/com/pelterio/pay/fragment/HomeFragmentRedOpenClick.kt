/*
 * Click listener that runs the supplied AwardRotateAnimation on the view that was clicked, not on
 * a fixed view.
 */
package com.pelterio.pay.fragment

import android.view.View

import com.pelterio.pay.util.AwardRotateAnimation

internal class HomeFragmentRedOpenClick(private val animation: AwardRotateAnimation) : View.OnClickListener{
    override fun onClick(view:View) {
        view?.startAnimation(animation)
    }

}
