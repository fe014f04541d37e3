/*
 * Single callback delivering an OrderRedPackageHisVo to the implementer.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.OrderRedPackageHisVo

interface TiXianFragmentView : BaseView {
    fun setOrderGetRedPackageHisVo(t: OrderRedPackageHisVo)


}
