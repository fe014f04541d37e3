/*
 * Callbacks for a card identification result, plus bare apply-success and message-sent signals.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CardIdentifyBean

interface RealNameActivityView : BaseView {
    fun cardidSuccess(t: CardIdentifyBean)

    fun applySuccess()

    fun sendMessageSuccess()
}
