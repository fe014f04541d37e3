/*
 * Helpers for hit-testing a touch against a view's on-screen box, and for animating a view's
 * height between 180 dp and 260 dp.
 */
package com.pelterio.pay.location

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.qmuiteam.qmui.util.QMUIDisplayHelper

object ViewUtil {
    /**
     * Uses screen coordinates, measured size and inclusive edges. A view at (100, 200) measured 50
     * by 30 contains (150, 230) but not (151, 230).
     */
    fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y >= top && y <= bottom && x >= left && x <= right
    }

    fun animOut(context: Context, view: View) {
        // Grows the height from 180 dp to 260 dp over 400 ms by reassigning layoutParams on each
        // frame, which requests a new layout. animIn runs the same range backwards.
        val animator = ValueAnimator.ofInt(QMUIDisplayHelper.dp2px(context, 180), QMUIDisplayHelper.dp2px(context, 260))
        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.layoutParams = layoutParams
        }
        animator.duration = 400
        animator.start()
    }

    fun animIn(context: Context, view: View) {
        val animator = ValueAnimator.ofInt(QMUIDisplayHelper.dp2px(context, 260), QMUIDisplayHelper.dp2px(context, 180))
        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.layoutParams = layoutParams
        }
        animator.duration = 400
        animator.start()
    }
}
