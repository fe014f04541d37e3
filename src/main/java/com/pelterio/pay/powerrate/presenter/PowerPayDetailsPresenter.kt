/*
 * Loads one electricity top-up order for the detail screen and deletes an order from it. Both
 * requests show the loading indicator in start and hide it on success, error and end, so it clears
 * on any outcome. Errors surface as a toast showing the server message.
 */
package com.pelterio.pay.powerrate.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.bean.PowerPayListBean
import com.pelterio.pay.powerrate.view.PowerPayDetailsView

/**
 * 功    能：已缴费详情
 */
class PowerPayDetailsPresenter : BasePresenterImpl<PowerPayDetailsView>() {

    //订单详情
    fun getDetails(powerOrderId: String) {
        // The order id is sent as the powerOrderId query parameter of a GET request, and the
        // parsed detail, possibly null, goes to findSuccess.
        OkHttp.get(ServiceManager.powerOrderInfo)
            .add("powerOrderId", powerOrderId)//	查询订单
            .buildByJson(object : HttpCallBack<PowerPayListBean.PowerPayDetailsBean>() {
                override fun success(t: PowerPayListBean.PowerPayDetailsBean?) {
                    view!!.hideLoading()
                    view!!.findSuccess(t)
                }

                override fun start() {
                    super.start()
                    view!!.showLoading()
                }

                override fun end() {
                    super.end()
                    view!!.hideLoading()
                }

                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }


    //删除某个电费充值订单
    fun delPower(powerId: String) {
        // The value is appended after a slash to the order-delete address, the same one the
        // payment-list presenter calls, and success reports upDateSuccess with no body.
        OkHttp
            .del(ServiceManager.powerOrderDeL + "/" + powerId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view!!.hideLoading()
                    view!!.upDateSuccess()
                }

                override fun start() {
                    super.start()
                    view!!.showLoading()
                }

                override fun end() {
                    super.end()
                    view!!.hideLoading()
                }

                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }

}
