/*
 * Callbacks driven by SelectorAllPresenter with the stone, address and car lists. The parameters
 * are declared nullable, though SelectorAllPresenter always passes its parsed lists, which are
 * typed non-null.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean

interface SelectorAllView : BaseView{
    fun getStoneSuccess(t: List<NeiZhuanStoneBean>?)
    fun getAddressSuccess(t: List<NeiZhuanAddressBean>?)
    fun getCarSuccess(t: List<NeiZhuanCarBean>?)
}
