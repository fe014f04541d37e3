package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.StoneVo

/**
 * Stone pickers (StoneChooseActivity, ChooseStoneActivity): plain stones or, for a contract, the
 * contract's stones.
 */
interface StoneChooseView : BaseView {
    fun setStoneList(t: List<StoneVo>)

    fun setContractStoneList(t: List<HeTongStonBean>)
}
