/*
 * Attaches QuickShareOrderActivityView to BasePresenterImpl; it defines no requests or state of
 * its own.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.view.QuickShareOrderActivityView

class QuickShareOrderActivityPresenter : BasePresenterImpl<QuickShareOrderActivityView>() {
}
