/*
 * Extends BaseView with callbacks for a found BuyerOrderBean, a no-argument confirSuccess, a
 * RouterPathBean, a LocationBean and park location data.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.LocationBean
import com.pelterio.pay.bean.ParkLocationBean
import com.pelterio.pay.bean.RouterPathBean
import com.pelterio.pay.xiayou.bean.BuyerOrderBean

interface BuyerOrderView :BaseView{

    fun findSuccess(info: BuyerOrderBean)
    fun confirSuccess()
    fun getRouterPathSuccess(info: RouterPathBean)

    fun getLocationSuccess(info: LocationBean)

    /**
     * The implementer receives settlementTime, plateNum and factoryId as three strings alongside
     * the ParkLocationBean.
     */
    fun getParkLocationSuccess(info: ParkLocationBean,settlementTime: String,plateNum: String,factoryId: String)
}
