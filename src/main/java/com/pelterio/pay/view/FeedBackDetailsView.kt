/*
 * Extends BaseView with send and return callbacks, each receiving a message string.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface FeedBackDetailsView : BaseView {
   fun sendSuccess(message:String)
   fun returnSuccess(message:String)
}
