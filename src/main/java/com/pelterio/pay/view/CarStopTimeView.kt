/*
 * Extends BaseView with one callback receiving a non-null ParkLocationBean.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.ParkLocationBean

interface CarStopTimeView : BaseView {
    fun getParkLocationSuccess(parkLocationBean: ParkLocationBean)
}
