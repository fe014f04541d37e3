/*
 * Measures like a normal RelativeLayout, then always reports its width and height swapped, without
 * checking the rotation property. The superclass result is kept in viewW/viewH and clamped against
 * each measure spec before the swap.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

 class RotationRelayoutLayout : RelativeLayout {

     private var viewW: Int = 0
     private var viewH: Int = 0
     var mWidth: Int = 0
     var mHeight: Int = 0
     constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

     override fun onMeasure( widthMeasureSpec:Int,  heightMeasureSpec:Int) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec)
         viewW = measuredWidth
         viewH = measuredHeight
         mWidth = measureW(widthMeasureSpec)
         mHeight = measureH(heightMeasureSpec)
         // Example: a result of 400 wide and 200 high is reported as 200 × 400, while mWidth and
         // mHeight keep the unswapped values.
         setMeasuredDimension(mHeight, mWidth)
     }

     /**
      * 确定当前View的宽度
      */
     private fun measureW(widthMeasureSpec:Int):Int {
         val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
         var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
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
     private fun measureH(heightMeasureSpec:Int):Int {
         val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
         var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
         // Same rule as for the width: EXACTLY uses the spec, AT_MOST the smaller of the spec and
         // the measured height, and otherwise the measured height.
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
