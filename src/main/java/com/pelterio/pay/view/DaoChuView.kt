/*
 * Extends BaseView with five callbacks: two deliver OrderExcel lists, one with a type string, one
 * a code string, and two take no arguments.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.OrderExcel

interface DaoChuView : BaseView {
    fun checkSuccess(excels: MutableList<OrderExcel>,type:String)
    fun findListSuccess(excels: MutableList<OrderExcel>)
    fun getSuccessBack(code: String)
    fun daochuSuccess()
    fun timeOut()
}
