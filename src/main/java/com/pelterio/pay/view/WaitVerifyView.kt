/*
 * Adds no members of its own; implementers satisfy BaseView alone.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface WaitVerifyView : BaseView {
}
