/*
 * Draws a row of overlapping circular avatar images, one per URL given to setHeaders. Every
 * constructor starts the row with three entries, and each later setHeaders call replaces the whole
 * row.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.pelterio.pay.R

class MyHeaderView : FrameLayout {
    constructor(context: Context) : super(context) {
        setHeaders(arrayListOf("", "", ""))
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        setHeaders(arrayListOf("", "", ""))
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setHeaders(arrayListOf("", "", ""))
    }

    fun setHeaders(userItems: List<String>) {
        // Clearing first makes each call replace the existing avatars instead of appending to
        // them.
        removeAllViews()
        for (i in userItems.indices) {
            val layoutParams =
                LayoutParams(QMUIDisplayHelper.dp2px(context, 25), QMUIDisplayHelper.dp2px(context, 25))
            val headerView = View.inflate(context, R.layout.layout_header, null)
            // Each avatar is 25dp wide and sits 20dp further left than the one before, so
            // neighbours overlap by 5dp; with three URLs the margins are 40dp, 20dp and 0, which
            // puts the first URL rightmost and the last leftmost and on top.
            layoutParams.leftMargin =
                (userItems.size - i - 1) * ((QMUIDisplayHelper.dp2px(context, 20)))
            headerView.layoutParams = layoutParams
            val ivHeadSmall =
                headerView.findViewById<ImageView>(R.id.iv_head_small)
            setCirclePicture(ivHeadSmall, userItems[i])
            addView(headerView)
        }
    }

    /**
     * Shows the head image while loading and on failure, crops the picture to a circle and caches
     * the transformed result on disk.
     */
    private fun setCirclePicture(view: ImageView, url: String) {
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.mipmap.head)
            .circleCrop()
            .placeholder(R.mipmap.head)
            .transform(CircleCrop())
            .into(view)
    }
}
