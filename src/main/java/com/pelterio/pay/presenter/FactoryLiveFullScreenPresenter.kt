/*
 * Binds the full-screen live view to the base presenter; adds nothing.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.FactoryLiveFullScreenView

class FactoryLiveFullScreenPresenter : BasePresenterImpl<FactoryLiveFullScreenView>()
