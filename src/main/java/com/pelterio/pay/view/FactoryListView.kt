/*
 * Extends BaseView with one callback receiving a non-null list of FactoryVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryVo

interface FactoryListView : BaseView {
    fun setFactoryList(factoryVos: List<FactoryVo>)
}
