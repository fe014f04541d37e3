/*
 * Presenter bound to AdView that adds nothing to BasePresenterImpl.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.AdView

class AdPresenter : BasePresenterImpl<AdView>(){

}
