/*
 * Callbacks delivering supplier and stone lists; either list may be null, so implementers must
 * check.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.BuyOrderStoneBean
import com.pelterio.pay.bean.SupplierBean

interface SupplierView : BaseView {
    fun getSuccess(t: List<SupplierBean>?)
    fun getStoneSuccess(t: List<BuyOrderStoneBean>?)
}
