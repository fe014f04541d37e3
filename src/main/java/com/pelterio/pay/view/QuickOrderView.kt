/*
 * Callback contract for a quick-order screen, with separate success and error calls for placing an
 * order.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo

interface QuickOrderView : BaseView {
    fun setPreStoneNum(t: PreStoneNumVo)

    fun setOrderSuccess()

    fun setOrderError()

    fun setCustomerList(t: MutableList<CustomerVo>)

    fun getSwichSuccess(t: String)

    /**
     * The list may be null, so implementers must check it.
     */
    fun getHisPlateNumSuccess(t: MutableList<HisPlateNumBean>?)


}
