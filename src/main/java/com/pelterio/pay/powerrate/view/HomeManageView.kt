/*
 * Callback contract a home-management screen implements to receive an update acknowledgement and a
 * nullable page result.
 */
package com.pelterio.pay.powerrate.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean

interface HomeManageView:BaseView{
    fun upDateSuccess()
    fun findPowerPageSuccess(bean: PowerHomeFirstBean?)
}
