/*
 * Extends BaseView with three argument-free callbacks: add, delete and VIP error.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface JinXiaoTruckEmpowerView : BaseView {
    fun addSuccess()
    fun delSuccess()
    fun vipError()
}
