/*
 * Extends BaseView with a single no-argument callback, addSuccess, that passes no result.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView

interface NewAddressView: BaseView {
    fun addSuccess()
}
