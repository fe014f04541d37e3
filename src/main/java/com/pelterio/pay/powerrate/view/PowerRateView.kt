/*
 * Screen contract that receives two nullable query results: the home-page bean for the power page
 * and a payment-amount bean.
 */
package com.pelterio.pay.powerrate.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.powerrate.bean.PayMoneyBean
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean

interface PowerRateView:BaseView{
    fun findPowerPageSuccess(bean: PowerHomeFirstBean?)
    fun findPayMoneySuccess(money: PayMoneyBean?)
}
