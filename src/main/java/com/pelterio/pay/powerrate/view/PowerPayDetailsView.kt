/*
 * Success callbacks through which a payment-details screen learns an update finished and receives
 * one detail record, which may be null.
 */
package com.pelterio.pay.powerrate.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.powerrate.bean.PowerPayListBean

interface PowerPayDetailsView:BaseView{
    fun upDateSuccess()
    fun findSuccess(detail: PowerPayListBean.PowerPayDetailsBean?)
}
