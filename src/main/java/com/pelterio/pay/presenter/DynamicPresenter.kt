/*
 * Binds DynamicView to the base presenter and defines no requests of its own.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.DynamicView

class DynamicPresenter : BasePresenterImpl<DynamicView>(){


}
