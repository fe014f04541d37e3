/*
 * Ties BuyerQuickOrderView to the base presenter and adds no requests.
 */
package com.pelterio.pay.xiayou.presenter

import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.xiayou.view.BuyerQuickOrderView

class BuyerQuickOrderPresenter:BasePresenterImpl<BuyerQuickOrderView>()
