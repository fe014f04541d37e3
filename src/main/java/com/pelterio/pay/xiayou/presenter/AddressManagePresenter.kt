/*
 * Drives the buyer's shipping-address screen: it fetches pages of addresses, deletes one, or
 * changes one with PUT, then reports back to AddressManageView. Each callback shows loading in
 * start and hides it in both success and error, so the indicator clears whichever way the call
 * ends. Delete and update both report through upDateSuccess, so the view handles the two alike.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.fragment.BuyerAddressBean
import com.pelterio.pay.xiayou.view.AddressManageView

import java.util.HashMap

class AddressManagePresenter : BasePresenterImpl<AddressManageView>() {
    //获取购买者的收货地址
    fun getAddress(page:Int){
        // Pages are fixed at 10 entries each, and the bean is handed unchanged to getSuccess, even
        // when it is null.
        OkHttp.post(ServiceManager.buyerAddressList)
            .add("page",page)
            .add("size",10)
            .buildByJson(object : HttpCallBack<BuyerAddressBean>() {
                override fun success(t: BuyerAddressBean?) {
                    view?.hideLoading()
                    view?.getSuccess(t)
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }

    fun delAddress(id:String){
        // The id goes in the path rather than the body, so id "42" yields addressDel followed by
        // "/42".
        OkHttp.del(ServiceManager.addressDel+"/$id")
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String) {
                    view?.hideLoading()
                    view?.upDateSuccess()
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }

    fun upDateAddress(id:String,defaultAddress:String){
        // Both values are sent as string fields of one map with PUT to addressIn, and
        // defaultAddress passes through as given, so the caller must supply it in the form the
        // server expects.
        val map = HashMap<String, String>()
        map.put("id",id)
        map.put("defaultAddress",defaultAddress)
        OkHttp.put(ServiceManager.addressIn)
            .add(map)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.upDateSuccess()
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }
}
