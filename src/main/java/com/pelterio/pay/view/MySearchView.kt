/*
 * Extends BaseView with one callback receiving a non-null HotSearchVo list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HotSearchVo

interface MySearchView : BaseView {
    fun setHotSearchVo(hotSearchVo: List<HotSearchVo>)
}
