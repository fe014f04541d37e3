/*
 * Pages through factory messages twenty at a time and clears one message by id. Each result is
 * reported to the view. Failures show the server error text in a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FactoryMessageBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FactoryMessageView

class FactoryMessagePresenter : BasePresenterImpl<FactoryMessageView>() {
    fun getFactoryMsg(page: Int) {
        val map: MutableMap<String, String> = HashMap()
        // The page number is passed through as given. The page size is fixed at 20, and both are
        // sent as strings.
        map["page"] = page.toString()
        map["size"] = "20"
        OkHttp.post(ServiceManager.factorySelectPage)
                .add(map)
                .buildByJson(object : HttpCallBack<FactoryMessageBean>() {

                    override fun success(factoryMessageBean: FactoryMessageBean?) {
                        view?.setFactoryMsg(factoryMessageBean!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    fun factoryClear(id: String) {
        // The id goes out as a query field on a GET request. The reply text is ignored, and
        // clearSuccess carries no data, so any list refresh is up to the view.
        OkHttp.get(ServiceManager.factoryMessage)
                .add("id", id)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(t: String) {
                        view?.clearSuccess()
                    }
                })
    }
}
