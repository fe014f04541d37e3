/*
 * Callbacks filling a search-results screen with stone types, factories and one StoneByPageVo
 * page, each through its own call.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.StoneByPageVo
import com.pelterio.pay.bean.StoneTypeVo

interface SearchResultView : BaseView {
    fun setStoneTypeVo(t: List<StoneTypeVo>)

    fun setFactoryVos(t: List<FactoryVo>)

    fun setStoneByPageVo(t: StoneByPageVo)

}
