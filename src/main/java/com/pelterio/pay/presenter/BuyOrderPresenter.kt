/*
 * Submits a purchase order. The seven string arguments go into a map that is added in one call and
 * sent as JSON. Loading is shown in start. Success calls sendSuccess, and failure toasts the
 * error. hideLoading is called in success and error and again in end.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.BuyOrderView

class BuyOrderPresenter : BasePresenterImpl<BuyOrderView>(){

    fun purchaseOrder(supplierId:String,factoryId:String,deliveryWeight:String,planId:String,remark:String,plateNumber:String,stoneId:String){
        // Map keys repeat the parameter names one to one, so the server fields match the argument
        // names.
        var map =HashMap<String,String>()
        map.put("supplierId",supplierId)
        map.put("factoryId",factoryId)
        map.put("deliveryWeight",deliveryWeight)
        map.put("planId",planId)
        map.put("remark",remark)
        map.put("plateNumber",plateNumber)
        map.put("stoneId",stoneId)
        OkHttp.post(ServiceManager.purchaseOrder)
                .add(map)
                .buildByJson(object :HttpCallBack<String>(){
                    override fun start() {
                        super.start()
                       view?.showLoading()
                    }
                    override fun success(t: String?) {
                        view?.sendSuccess()
                        view?.hideLoading()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                        view?.hideLoading()
                    }

                    // Hiding loading here too covers any path that reaches end without success or
                    // error hiding it.
                    override fun end() {
                        super.end()
                        view?.hideLoading()
                    }


                })
    }

}
