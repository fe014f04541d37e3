/*
 * Extends BaseView with five callbacks: a nullable HisPlateNumBean list, argument-free order
 * success and error signals, a CustomerVo list and a PreStoneNumVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo

interface JinXiaoQuickOrderView : BaseView {
    fun getHisPlateNumSuccess(hisPlateNumBeans: List<HisPlateNumBean>?)
    fun setOrderSuccess()
    fun setOrderError()
    fun setCustomerList(customerVos: List<CustomerVo>)
    fun setPreStoneNum(preStoneNumVo: PreStoneNumVo)
}
