/*
 * Screen contract for a payment list: it is told when an update succeeds, and it receives a list
 * bean and a mutable list of card-number entries, either of which may be null.
 */
package com.pelterio.pay.powerrate.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.powerrate.bean.AllCardNumList
import com.pelterio.pay.powerrate.bean.PowerPayListBean

interface PowerPayListView:BaseView{
    fun upDateSuccess()
    fun selectorSuccess(list: PowerPayListBean?)
    fun getAllCardNumSuccess(cardList: MutableList<AllCardNumList>?)
}
