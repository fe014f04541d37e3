/*
 * Single callback delivering a BuyerMsgBean, which may be null.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

interface ServiceView : BaseView {
    fun getSuccess(t: BuyerMsgBean?)

}
