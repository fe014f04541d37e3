/*
 * Presenter for RedPackageHisActivityView with no behavior beyond BasePresenterImpl.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.RedPackageHisActivityView

class RedPackageHisActivityPresenter : BasePresenterImpl<RedPackageHisActivityView>()
