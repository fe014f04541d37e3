/*
 * Extends BaseView with a single argument-free bindSucces callback.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface InputInvitationView : BaseView {
    fun bindSucces()
}
