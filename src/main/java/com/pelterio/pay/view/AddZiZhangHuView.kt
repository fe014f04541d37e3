/*
 * Extends BaseView with a single addSuccess callback taking no arguments.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface AddZiZhangHuView : BaseView {
    fun addSuccess()
}
