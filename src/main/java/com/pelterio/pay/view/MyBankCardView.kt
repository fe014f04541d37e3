/*
 * Extends BaseView with one callback receiving a non-null MyBankCardVo list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MyBankCardVo

interface MyBankCardView : BaseView {
    fun setBankList(bankCardVo: List<MyBankCardVo>)
}
