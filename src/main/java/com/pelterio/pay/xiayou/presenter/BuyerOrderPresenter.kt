/*
 * Issues the buyer order screen's network calls and reports each result to the attached
 * BuyerOrderView. Each method builds its request parameters and hands them to OkHttp with an
 * anonymous HttpCallBack, and the result arrives later through that callback. In every request
 * here, start shows the loading indicator and both success and error hide it. Errors reach the
 * user only as a toast. The three map lookups take the same settlement time, plate number and
 * factory id, and differ only in endpoint, result type and view method.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.LocationBean
import com.pelterio.pay.bean.ParkLocationBean
import com.pelterio.pay.bean.RouterPathBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.BuyerOrderBean
import com.pelterio.pay.xiayou.view.BuyerOrderView

class BuyerOrderPresenter:BasePresenterImpl<BuyerOrderView>() {

    /**
     * Requests one page of buyer orders matching the given filters. Page and size are turned into
     * strings, so page 2 with size 10 goes out as "2" and "10". Every filter string is sent as
     * given, even when it is empty.
     */
    fun buyerSelectPage(page:Int,size:Int,status:String,orderType:String,startTime:String,endTime:String,plateNumber:String,stoneName:String,factoryName:String){

        var map=HashMap<String,String>()
        map.put("page",page.toString())
        map.put("size",size.toString())
        map.put("status",status)
        map.put("orderType",orderType)
        map.put("startTime",startTime)
        map.put("endTime",endTime)
        map.put("plateNumber",plateNumber)
        map.put("stoneName",stoneName)
        map.put("factoryName",factoryName)

        OkHttp.post(ServiceManager.buyerSelectPage)
                .add(map)
                .buildByJson(object: HttpCallBack<BuyerOrderBean>(){
                    // The order page reaches findSuccess only on success. On error the view gets
                    // no list call, just the toast.
                    override fun success(t: BuyerOrderBean?) {
                        view?.hideLoading()
                        view!!.findSuccess(t!!)
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }
        })
    }

    /**
     * Fetches the route for one vehicle's settlement and forwards the RouterPathBean to
     * getRouterPathSuccess.
     */
    fun getRouterPath(settlementTime:String,plateNum:String,factoryId: String){
        var  map=HashMap<String,String>()
        map.put("settlementTime", settlementTime)
        map.put("plateNum", plateNum)
        map.put("factoryId", factoryId)
        OkHttp.post(ServiceManager.getRouterPath)
                .add(map)
                .buildByJson(object :HttpCallBack<RouterPathBean>(){
                    override fun success(info: RouterPathBean) {
                        view?.hideLoading()
                        view!!.getRouterPathSuccess(info)
                    }

                    override fun error(err: String) {
                        view?.hideLoading()
                        RxToast.info(err)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }
                })

    }



    /**
     * Sends the same three parameters as getRouterPath to a different endpoint and passes the
     * LocationBean result to getLocationSuccess.
     */
    fun getLearnCarLocation(settlementTime:String,plateNum:String,factoryId: String){
        var  map=HashMap<String,String>()
        map.put("settlementTime", settlementTime)
        map.put("plateNum", plateNum)
        map.put("factoryId", factoryId)
        OkHttp.post(ServiceManager.getLearnCarLocation)
                .add(map)
                .buildByJson(object :HttpCallBack<LocationBean>(){
                    override fun success(info: LocationBean) {
                        view?.hideLoading()
                        view!!.getLocationSuccess(info)
                    }

                    override fun error(err: String) {
                        view?.hideLoading()
                        RxToast.info(err)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }
                })

    }


    fun getGetParkLocation(settlementTime:String,plateNum:String,factoryId: String){
        var  map=HashMap<String,String>()
        map.put("settlementTime", settlementTime)
        map.put("plateNum", plateNum)
        map.put("factoryId", factoryId)
        OkHttp.post(ServiceManager.getParkLocation)
                .add(map)
                .buildByJson(object :HttpCallBack<ParkLocationBean>(){
                    override fun success(info: ParkLocationBean) {
                        view?.hideLoading()
                        // The three request arguments are handed back with the result, so the view
                        // receives the parking location together with the settlement time, plate
                        // number and factory id it was asked for.
                        view!!.getParkLocationSuccess(info,settlementTime,plateNum,factoryId)
                    }

                    override fun error(err: String) {
                        view?.hideLoading()
                        RxToast.info(err)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }
                })

    }

    //确认收货
    fun confirmDelivery(orderId:String) {
        // Unlike the map lookups, this is a GET whose only parameter is orderId. The String result
        // is ignored, and confirSuccess is only a signal.
        OkHttp.get(ServiceManager.confirmDelivery)
                .add("orderId",orderId)
                .buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String) {
                view?.hideLoading()
                view?.confirSuccess()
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
