/*
 * Callbacks delivering a RePayMentOpenBean and a yuQiState string to the implementing screen.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.RePayMentOpenBean

interface RePayMentHomeView : BaseView {

    fun findLoanSuccess(repayBean: RePayMentOpenBean)

    fun yuQiState(yuQiStateBean: String)
}
