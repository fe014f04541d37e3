/*
 * Extends BaseView with eight callbacks: nullable JinXiaoTruckVo, TruckNumBean and UserVo results,
 * argument-free add, update and delete signals, and non-null FactoryOfManageVo and
 * CustomerChooseVo lists.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.bean.TruckNumBean
import com.pelterio.pay.bean.UserVo

interface JinXiaoTruckListView : BaseView {
    fun setTruckList(jinXiaoTruckVo:JinXiaoTruckVo?)
    fun addSuccess()
    fun updateSuccess()
    fun delSuccess()
    /**
     * The parameter is named customerChooseVos, yet the list holds FactoryOfManageVo items.
     */
    fun setFactoryList(customerChooseVos: MutableList<FactoryOfManageVo>)
    fun setTruckNum(truckNumBean: TruckNumBean?)
    fun findUserInFoSuccess(userVo: UserVo?)
    fun customerChoose(types: List<CustomerChooseVo>)
}
