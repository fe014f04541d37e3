/*
 * Extends BaseView with callbacks for a non-null JinXiaoTruckVo and a non-null CustomerChooseVo
 * list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.JinXiaoTruckVo

interface JinXiaoCarChooseView : BaseView {
    fun setTruckList(body: JinXiaoTruckVo)
    fun setFactoryList(customerVos: List<CustomerChooseVo>)
}
