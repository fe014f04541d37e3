/*
 * Extends BaseView with one callback, setError, for its implementing screen.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface AcceptanceApplicationActivityView : BaseView {
    fun setError()
}
