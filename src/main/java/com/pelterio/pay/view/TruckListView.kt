/*
 * Callbacks for a truck management screen: the truck list, bare add/update/delete success signals,
 * and customer, user-info and factory lookups, each through its own call.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.bean.UserVo

interface TruckListView : BaseView {
    fun setTruckList(t: List<TruckVo>)

    fun updateSuccess()

    fun addSuccess()

    fun delSuccess()

    fun customerChoose(customerChooseVos: List<CustomerChooseVo>)
    fun findUserInFoSuccess(t: UserVo)
    fun setFactoryList(t: List<FactoryOfManageVo>)
}
