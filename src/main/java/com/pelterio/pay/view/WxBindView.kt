/*
 * Callbacks for a bind result, whose string may be null, and for countDown.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface WxBindView : BaseView {

    fun bindSucess(t: String?)
    fun countDown()

}
