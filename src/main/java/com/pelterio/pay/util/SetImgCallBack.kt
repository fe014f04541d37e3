/*
 * Callback interface that hands a Bitmap, which may be null, to setImage.
 */
package com.pelterio.pay.util

import android.graphics.Bitmap

interface SetImgCallBack{
    fun setImage(bitmap: Bitmap?)
}
