/*
 * Extends BaseView with one callback receiving a mutable FactoryMsgInfoVo list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryMsgInfoVo

interface DynamicFactoryView : BaseView {
    fun setFacMsgInfoList(facMsgInfoVo: MutableList<FactoryMsgInfoVo>)
}
