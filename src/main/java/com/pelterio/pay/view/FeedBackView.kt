/*
 * Extends BaseView, declares the same send and return message callbacks as FeedBackDetailsView,
 * and adds nullable callbacks for a FeedBackBean and an image-string list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FeedBackBean

interface FeedBackView : BaseView {
    fun findSuccess(feedBackBean: FeedBackBean?)
    fun findImgSuccess(feedBackImgs:MutableList<String>?)
    fun sendSuccess(message:String)
    fun returnSuccess(message:String)
}
