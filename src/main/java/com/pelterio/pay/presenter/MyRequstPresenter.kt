/*
 * Binds a presenter to MyRequstView through BasePresenterImpl, with a page-number entry point.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.MyRequstView

class MyRequstPresenter : BasePresenterImpl<MyRequstView>() {
    fun getData(page: Int) {
    }
}
