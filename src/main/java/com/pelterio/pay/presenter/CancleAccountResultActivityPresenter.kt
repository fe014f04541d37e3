/*
 * Presenter with no members, bound to the same CancleAccountActivityView as the cancellation
 * presenter.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.CancleAccountActivityView

class CancleAccountResultActivityPresenter : BasePresenterImpl<CancleAccountActivityView>() {
}
