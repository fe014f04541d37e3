/*
 * Extends BaseView with six callbacks: a MoneyCountVo, a PullStoneVo list, a nullable
 * CustomerChooseVo list passed as factory, an argument-free toUpVip, a nullable customer type, and
 * a nullable UserVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.MoneyCountVo
import com.pelterio.pay.bean.PullStoneVo
import com.pelterio.pay.bean.UserVo

interface MyStatisticView : BaseView {
    fun setMoneyCountVo(moneyCountVo: MoneyCountVo)
    fun setPullStoneList(pullStoneVos: MutableList<PullStoneVo>)
    fun setFactory(factory: MutableList<CustomerChooseVo>?)
    fun toUpVip()
    fun selectCustomerType(customerType: String?)
    fun findUserInFoSuccess(userVo: UserVo?)
}
