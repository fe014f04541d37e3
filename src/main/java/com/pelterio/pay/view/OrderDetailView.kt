/*
 * Extends BaseView with one callback receiving a non-null code string.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface OrderDetailView : BaseView {
    fun setCodeStr(str: String)
}
