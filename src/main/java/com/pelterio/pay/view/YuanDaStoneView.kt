/*
 * Single callback delivering a StoneVo list, which may be null.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.StoneVo

interface YuanDaStoneView : BaseView {
    fun findSuccess(t: List<StoneVo>?)
}
