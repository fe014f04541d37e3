/*
 * Fetches data for a truck chooser screen: the customers linked to the current user, and the
 * trucks of one customer at one factory. The truck request shows the loading indicator before the
 * call and hides it afterwards, while the customer request shows no indicator. Both requests
 * report errors as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.JinXiaoCarChooseView

class JinXiaoCarChoosePresenter :BasePresenterImpl<JinXiaoCarChooseView>() {

    fun getTruckList(customerId: String, number: String, facId: String) {
        // Asking for page 1 with size 10000 requests the whole list in one response; authType is
        // always sent as the fixed string 3.
        OkHttp.post(ServiceManager.customerTruck)
                .add("customerId", customerId)
                .add("factoryId", facId)
                .add("number", number)
                .add("size", 10000)
                .add("page", 1)
                .add("authType", "3")
                .buildByJson(object :HttpCallBack<JinXiaoTruckVo>() {
                    override fun success(t: JinXiaoTruckVo?) {
                        view.hideLoading()
                        view?.setTruckList(t!!)

                    }

                    override fun start() {
                        super.start()
                        view.showLoading()

                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view.hideLoading()
                        RxToast.info(err!!)
                    }

                })
    }

    fun getCusoumerList() {

        // Sends no parameters; the parsed list is handed to setFactoryList without any loading
        // indicator.
        OkHttp.get(ServiceManager.getCustomerByUserId)
                .buildByJson( object : HttpCallBack<List<CustomerChooseVo>>() {
                    override fun success(customerChooseVos: List<CustomerChooseVo>) {
                        view.setFactoryList(customerChooseVos)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }


}
