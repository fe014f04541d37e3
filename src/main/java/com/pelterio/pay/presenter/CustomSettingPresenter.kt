/*
 * Binds CustomSettingView to the base presenter without adding any requests or state.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.CustomSettingView

class CustomSettingPresenter : BasePresenterImpl<CustomSettingView>() {
}
