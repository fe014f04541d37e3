/*
 * Marker interface extending BaseView, with no members of its own.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface NewUserView : BaseView {
}
