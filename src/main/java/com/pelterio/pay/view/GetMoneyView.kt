/*
 * Extends BaseView with one callback receiving a non-null GetMoneyGridVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.GetMoneyGridVo

interface GetMoneyView : BaseView {
    fun setGetMoneyTypes(getMoneyGridVo: GetMoneyGridVo)
}
