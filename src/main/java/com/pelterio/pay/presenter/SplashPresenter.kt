/*
 * Binds a SplashView to the base presenter and adds no requests of its own.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.SplashView

class SplashPresenter : BasePresenterImpl<SplashView>() {
}
