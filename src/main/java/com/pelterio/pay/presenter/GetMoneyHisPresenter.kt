/*
 * Binds GetMoneyHisView to the base presenter, adding no requests or state.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.GetMoneyHisView

class GetMoneyHisPresenter : BasePresenterImpl<GetMoneyHisView>()
