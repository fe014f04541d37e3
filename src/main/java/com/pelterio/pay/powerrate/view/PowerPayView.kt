/*
 * Screen callbacks for a successful add and for a nullable province-region result.
 */
package com.pelterio.pay.powerrate.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.WhetherVo

interface PowerPayView:BaseView{
    fun addSuccess()
    fun getProvinceRegionSuccess(region: WhetherVo.LivesBean?)
}
