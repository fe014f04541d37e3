/*
 * Animation listener that makes the button it was given visible once the animation ends. Its start
 * and repeat callbacks do nothing.
 */
package com.pelterio.pay.fragment

import android.view.View
import android.view.animation.Animation
import android.widget.Button

class HomeFragmentRedButtonReveal(private val btnGet: Button) :Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        btnGet?.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }


}
