/*
 * Presenter for NewUserView with no behaviour beyond BasePresenterImpl.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.NewUserView

class NewUserPresenter : BasePresenterImpl<NewUserView>()
