/*
 * Presenter for MenuEditView that adds nothing to BasePresenterImpl.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.MenuEditView

class MenuEditPresenter : BasePresenterImpl<MenuEditView>()
