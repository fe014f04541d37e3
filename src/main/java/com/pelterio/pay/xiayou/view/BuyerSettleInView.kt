/*
 * Extends BaseView with callbacks for an uploaded ImgPushMulBean, a no-argument addSuccess, and a
 * nullable BuyerMsgBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

interface BuyerSettleInView :BaseView{
    fun uploadSuccess(info: ImgPushMulBean)

    fun addSuccess()

    fun getSuccess(info: BuyerMsgBean?)
}
