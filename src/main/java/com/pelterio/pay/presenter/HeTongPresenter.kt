/*
 * Fetches lease-contract data for one customer and factory and hands it to the attached
 * HeTongView. The first call gets the contracts and the second gets the entries under one
 * contract, sending the same customer and factory ids plus that contract's id. Both post a JSON
 * body built from a string map. Success goes to the view only if one is still attached, and
 * failures are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.HeTongView

class HeTongPresenter : BasePresenterImpl<HeTongView>(){
    //租赁合同信息
    fun getUseContractList(cusId: String?,facId: String?){
        val map = HashMap<String,String>()
        // A null id is sent as the text "null", since Kotlin's toString on a null reference
        // returns "null"; the request is never skipped.
        map["customerId"] = cusId.toString()
        map["factoryId"] = facId.toString()
        OkHttp.post(ServiceManager.getUseContractList).add(map).buildByJson(object : HttpCallBack<MutableList<HeTongBean>>() {
            override fun success(t: MutableList<HeTongBean>?) {
                // The safe call drops the result when the view has detached before the response
                // arrives; a null list is passed through unchanged.
                view?.getSuccess(t)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }
    //租赁合同列表
    fun getUseContractStoneList(contractId: String?,cusId: String?,facId: String?){
        val map = HashMap<String,String>()
        map["customerId"] = cusId.toString()
        map["factoryId"] = facId.toString()
        // contractId is usually one of the contracts returned by getUseContractList, so this call
        // normally follows that one.
        map["contractId"] = contractId.toString()
        OkHttp.post(ServiceManager.getUseContractStoneList).add(map).buildByJson(object : HttpCallBack<MutableList<HeTongStonBean>>() {
            override fun success(t: MutableList<HeTongStonBean>?) {
                view?.getStoneSuccess(t)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

}
