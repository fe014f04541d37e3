/*
 * Callbacks with no payload for the add, delete, isBind and vipError outcomes.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface TruckEmpowerView : BaseView {
    fun addSuccess()
    fun isBind()
    fun delSuccess()
    fun vipError()

}
