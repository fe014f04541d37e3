/*
 * Callbacks that pass a nullable CarManageBean to the screen and signal a completed delete.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.bean.CarManageBean

interface CarManageView : BaseView{
    fun getCarListSuccess(t: CarManageBean?)
    fun delSuccess()
}
