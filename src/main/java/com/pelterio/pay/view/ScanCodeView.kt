/*
 * Callbacks supplying unfinished orders and a ship order, plus refreData with no payload.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ShipOrderVo

interface ScanCodeView : BaseView {
    fun setUnCompleteOrders(t: List<MyUnCompleteOrderVo>)

    /**
     * The ship order may be null, so implementers must check it.
     */
    fun setShipOrder(shipOrderVo: ShipOrderVo?)

    fun refreData()
}
