package com.pelterio.pay.widget.dialogfragment

import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.http.OkHttp

/**
 * Factory chooser of the purchase-order screen (started as an Activity): lists the factories that
 * have purchase orders for the user and posts the tapped FactoryVo on RxBus.
 */
class SelectFactoryBuyOrderDialogFragment : SelectFactoryOrderDialogFragment() {

    override fun loadFactories() {
        OkHttp.get(ServiceManager.getFactoryBuyOrderUrl).buildByJson(factoryCallBack())
    }
}
