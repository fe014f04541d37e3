/*
 * Posts order-related requests and reports back through OrderDetailView. getCodeStr sends an order
 * number and factory id as form fields and passes the returned string to setCodeStr.
 * getOrderDetail posts to the ship-order URL with no fields added and uses build rather than
 * buildByJson.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ShipOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OrderDetailView

class OrderDetailPresenter : BasePresenterImpl<OrderDetailView>() {
    fun getOrderDetail(orderId: Int) {
        OkHttp
                .post(ServiceManager.getShipOrderUrl)
                .build(object : HttpCallBack<ShipOrderVo>() {
                    override fun success(t: ShipOrderVo?) {
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * The id argument is sent under the key orderNo, so callers pass the order number here.
     */
    fun getCodeStr(id: String, factoryId: String) {
        OkHttp.post(ServiceManager.getCodeStrUrl)
                .add("orderNo", id)
                .add("factoryId", factoryId)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // view is forced with !!, so a result that arrives after the view is gone
                        // throws.
                        view!!.setCodeStr(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
