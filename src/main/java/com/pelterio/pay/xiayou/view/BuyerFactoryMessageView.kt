/*
 * Extends BaseView with a callback that delivers a non-null FactoryMessageBean and a no-argument
 * clearSuccess.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryMessageBean

interface BuyerFactoryMessageView :BaseView{
    fun setFactoryMsg(info: FactoryMessageBean)

    fun clearSuccess()
}
