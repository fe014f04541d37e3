/*
 * Loads three lookup lists for a SelectorAllView: stones, addresses and cars. Each list comes from
 * its own GET request with no parameters. The methods share no state and can be called
 * independently. Each forwards its parsed list to the matching view callback and shows a toast on
 * error, with no loading indicator.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.view.SelectorAllView

class SelectorAllPresenter : BasePresenterImpl<SelectorAllView>(){

    /**
     * Stones arrive as a list of NeiZhuanStoneBean and go to getStoneSuccess.
     */
    fun getStone(){
        OkHttp.get(ServiceManager.adversionStoneList)
                .buildByJson(object : HttpCallBack<List<NeiZhuanStoneBean>>() {
                    override fun success(t: List<NeiZhuanStoneBean>) {
                        view?.getStoneSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Addresses come from the adversionWhseList endpoint and go to getAddressSuccess.
     */
    fun getAddress(){
        OkHttp.get(ServiceManager.adversionWhseList)
                .buildByJson(object : HttpCallBack<List<NeiZhuanAddressBean>>() {
                    override fun success(t: List<NeiZhuanAddressBean>) {
                        view?.getAddressSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Uses the same endpoint as PlanCarPresenter.getCarList but reports through getCarSuccess
     * instead.
     */
    fun getCarList(){
        OkHttp.get(ServiceManager.adversionCarList)
                .buildByJson(object : HttpCallBack<List<NeiZhuanCarBean>>() {
                    override fun success(t: List<NeiZhuanCarBean>) {
                        view?.getCarSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

}
