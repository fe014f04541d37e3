/*
 * Extends BaseView with two callbacks, each taking a non-null body: an OrderRedPackageHisVo and an
 * OrderGetRedPackageMoneyVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.OrderGetRedPackageMoneyVo
import com.pelterio.pay.bean.OrderRedPackageHisVo

interface OrderGetRedPackageActivityView : BaseView {
    fun setOrderGetRedPackageHisVo(body: OrderRedPackageHisVo)
    fun setOrderGetRedPackageMoneyVo(body: OrderGetRedPackageMoneyVo)
}
