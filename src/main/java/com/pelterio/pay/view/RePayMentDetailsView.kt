/*
 * Callbacks delivering a RePayMentDetailsBean, a list of MyBankCardVo cards, and a ScanQrCodeBean
 * after a bank payment.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.bean.RePayMentDetailsBean
import com.pelterio.pay.bean.ScanQrCodeBean

interface RePayMentDetailsView : BaseView {
    fun findSuccess(dataBean: RePayMentDetailsBean)

    fun setBankList(t: List<MyBankCardVo>)

    fun bankPaySuccess(dataBean: ScanQrCodeBean)
}
