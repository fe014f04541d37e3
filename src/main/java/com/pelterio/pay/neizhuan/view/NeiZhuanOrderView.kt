/*
 * Callback that hands the order screen a NeiZhuanOrderBean, which may be null.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.bean.NeiZhuanOrderBean

interface NeiZhuanOrderView : BaseView {
    fun getSuccess(t: NeiZhuanOrderBean?)

}
