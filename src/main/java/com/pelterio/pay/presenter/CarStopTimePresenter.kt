/*
 * Asks the server where a vehicle is parked and hands the parsed result to the bound view, while a
 * failure only shows a toast. The presenter keeps no state besides the view it gets from its base
 * class.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ParkLocationBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CarStopTimeView

class CarStopTimePresenter : BasePresenterImpl<CarStopTimeView>() {

    fun getParkLocation(settlementTime:String,plateNum:String,factoryId:String) {
        val parkLocationUrl = ServiceManager.getParkLocation
        val map = HashMap<String,String>()
        map.put("settlementTime",settlementTime)
        map.put("plateNum",plateNum)
        map.put("factoryId",factoryId)
        // The three arguments go out as one map under fixed keys, and success receives the reply
        // typed as ParkLocationBean.
        OkHttp.post(parkLocationUrl).add(map).buildByJson(object : HttpCallBack<ParkLocationBean>() {
            override fun error(err: String) {
                RxToast.info(err)
            }

            override fun success(t: ParkLocationBean) {
                // The view is read with a safe call, so a result that arrives while it is null is
                // dropped.
                view?.getParkLocationSuccess(t)
            }



        })
    }



}
