/*
 * Extends BaseView with callbacks for an order result carrying a facId, a PreStoneNumVo and a
 * swich string.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.PreStoneNumVo

interface DistributeOrderView : BaseView {
    fun setOrderSuccess(facId: String)
    fun setPreStoneNum(preStoneNumVo: PreStoneNumVo)
    fun getSwichSuccess(swich:String)
}
