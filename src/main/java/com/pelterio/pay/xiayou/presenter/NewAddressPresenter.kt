/*
 * Saves a user address, either creating it with newAddress or editing it with upDateAddress. Each
 * method copies its string arguments into a HashMap under fixed keys, adds that map to a request
 * on the addressIn endpoint and reports back through addSuccess, so the view handles both outcomes
 * the same way. Loading is shown on start and hidden on success or error, and on error the text is
 * shown as a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.NewAddressView

class NewAddressPresenter : BasePresenterImpl<NewAddressView>() {
    /**
     * Every field, including longitude, latitude and defaultAddress, is sent as a String, so
     * turning a coordinate or a flag into text is left to the caller.
     */
    fun newAddress(name:String,phone:String,province:String,city:String,area:String,address:String,longitude:String,latitude:String,defaultAddress:String) {
        var map = HashMap<String,String>()
        map.put("name",name)
        map.put("phone",phone)
        map.put("province",province)
        map.put("city",city)
        map.put("area",area)
        map.put("address",address)
        map.put("longitude",longitude)
        map.put("latitude",latitude)
        map.put("defaultAddress",defaultAddress)
        OkHttp.post(ServiceManager.addressIn)
                .add(map)
                .buildByJson(object : HttpCallBack<String>(){

                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.addSuccess()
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
    /**
     * Uses the same endpoint as newAddress, but with PUT and an extra id key; in this code, that
     * is what separates an edit of an existing address from a new one.
     */
    fun upDateAddress(id:String,name:String,phone:String,province:String,city:String,area:String,address:String,longitude:String,latitude:String,defaultAddress:String) {
        var map = HashMap<String,String>()
        map.put("name",name)
        map.put("id",id)
        map.put("phone",phone)
        map.put("province",province)
        map.put("city",city)
        map.put("area",area)
        map.put("address",address)
        map.put("longitude",longitude)
        map.put("latitude",latitude)
        map.put("defaultAddress",defaultAddress)
        OkHttp.put(ServiceManager.addressIn)
                .add(map)
                .buildByJson(object : HttpCallBack<String>(){

                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.addSuccess()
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
