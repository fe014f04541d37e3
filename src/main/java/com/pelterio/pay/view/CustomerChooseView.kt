/*
 * Extends BaseView with one callback taking a mutable list of CustomerChooseVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerChooseVo

interface CustomerChooseView : BaseView {
    fun customerChoose(types: MutableList<CustomerChooseVo>)
}
