package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.SelfEmployerView

/**
 * 个体工商户
 */
class SelfEmployedPresenter : BasePresenterImpl<SelfEmployerView>(){
}
