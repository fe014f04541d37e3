/*
 * Extends BaseView with callbacks for a FactoryMessageBean and an argument-free clearSuccess.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryMessageBean

interface FactoryMessageView : BaseView {
    fun setFactoryMsg(factoryMessageBean: FactoryMessageBean)
    fun clearSuccess()
}
