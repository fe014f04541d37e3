/*
 * Binds RepayMentHisView to BasePresenterImpl and adds no requests or state.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.RepayMentHisView

class RePayMentHisPresenter : BasePresenterImpl<RepayMentHisView>() {
}
