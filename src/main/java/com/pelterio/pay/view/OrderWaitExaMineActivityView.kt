/*
 * Extends BaseView with a WaitExamineOrderVo callback and an argument-free refreshData.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.WaitExamineOrderVo

interface OrderWaitExaMineActivityView : BaseView {
    fun setOrderVo(waitExamineOrderVo: WaitExamineOrderVo)
    fun refreshData()
}
