/*
 * Lays out its children as a normal LinearLayout. When its rotation is exactly 90 or 270 degrees,
 * it reports its width and height swapped, so the parent reserves space for the turned box.
 * onMeasure runs the superclass pass first and stores that size in viewW/viewH. The two helpers
 * then clamp it against the incoming measure specs.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class RotationLinearLayout : LinearLayout {
    private var viewW: Int = 0
    private var viewH: Int = 0
    var mWidth: Int = 0
    var mHeight: Int = 0
    /**
     * This is the only constructor and it needs an AttributeSet, so the view is created through
     * inflation with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewW = measuredWidth
        viewH = measuredHeight
        mWidth = measureW(widthMeasureSpec)
        mHeight = measureH(heightMeasureSpec)
        // Only these two exact values swap; angles such as -90 or 450 keep the normal size.
        // Example: measured 400 × 200 at rotation 90 is reported as 200 × 400.
        if (rotation == 90f || rotation == 270f) {
            setMeasuredDimension(mHeight, mWidth)
        }

    }

    /**
     * 确定当前View的宽度
     */
    private fun measureW(widthMeasureSpec: Int): Int {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY keeps the spec size. AT_MOST takes the smaller of the measured width and the
        // spec (320 vs 500 gives 320). UNSPECIFIED uses the measured width as is.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            widthSize = if (widthMode == View.MeasureSpec.AT_MOST) {
                minOf(viewW, widthSize)
            } else {
                viewW
            }
        }
        return widthSize
    }

    /**
     * 确定当前View的高度
     */
    private fun measureH(heightMeasureSpec: Int): Int {
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = if (heightMode	== View.MeasureSpec.AT_MOST) {
                minOf(viewH, heightSize)
            } else {
                viewH
            }
        }
        return heightSize
    }
}
