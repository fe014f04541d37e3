/*
 * Extends BaseView with one callback that delivers a nullable list of BuyerMsgBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

interface ChooseBuyerView :BaseView{
    fun findBuyerSuccess(info: List<BuyerMsgBean>?)
}
