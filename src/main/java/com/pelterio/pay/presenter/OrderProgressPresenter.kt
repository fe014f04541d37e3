/*
 * Binds OrderProgressView to BasePresenterImpl without adding any requests or state.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.OrderProgressView

class OrderProgressPresenter : BasePresenterImpl<OrderProgressView>() {
}
