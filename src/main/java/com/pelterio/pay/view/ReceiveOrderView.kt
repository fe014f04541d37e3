/*
 * Single callback handing a DistributeOrderVo to the implementing screen.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.DistributeOrderVo

interface ReceiveOrderView : BaseView {
    fun setDistributeVo(t: DistributeOrderVo)

}
