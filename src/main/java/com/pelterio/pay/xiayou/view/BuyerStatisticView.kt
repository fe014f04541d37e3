/*
 * Extends BaseView with two callbacks, and both take a non-null BuyerStatisticBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.bean.BuyerStatisticBean

interface BuyerStatisticView: BaseView {
    fun setMoneyCountVo(info: BuyerStatisticBean)
    fun setPullStoneList(info: BuyerStatisticBean)
}
