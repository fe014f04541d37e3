/*
 * Extends BaseView with callbacks for a mutable MyUnCompleteOrderVo list, a ScanCodeResultBean on
 * sync success, and an argument-free order success.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ScanCodeResultBean

interface NotFinishView : BaseView {
    fun setUnCompleteOrders(myUnCompleteOrderListVo: MutableList<MyUnCompleteOrderVo>)
    fun syncSuccess(scanCodeResultBean: ScanCodeResultBean)
    fun orderSuccess()
}
