package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.trading.bean.ImgPushMulBean

/**
 * The two callbacks are independent, and only the upload one returns data.
 */
interface BusinessInView : BaseView {
    fun addSuccess()
    /**
     * Gets the ImgPushMulBean from the trading bean package, not from com.pelterio.pay.bean.
     */
    fun uploadSuccess(imgPushMulBean:ImgPushMulBean)
}
