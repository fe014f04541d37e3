/*
 * Extends BaseView with argument-free success and error callbacks.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface OpenAcountView : BaseView {
    fun setSuccess()
    fun setError()
}
