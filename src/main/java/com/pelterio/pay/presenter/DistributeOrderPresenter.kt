/*
 * Loads factory-level settings for an order-dispatch screen and submits dispatch orders. Two GET
 * lookups keyed by factoryId feed the view: a PreStoneNumVo and a raw switch string. Two POST
 * methods create the order through the same addDistributeOrderUrl endpoint, and the second also
 * sends a contractId. Both POSTs show loading in start and hide it in success or error, and
 * neither overrides end. Errors in every method surface as an RxToast.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.DistributeOrderView

class DistributeOrderPresenter : BasePresenterImpl<DistributeOrderView>() {


    /**
     * The fac_id value may be null and is passed to add as it stands.
     */
    fun getPreStoneNum(fac_id: String?) {
        OkHttp.get(ServiceManager.getPreStoneNumUrl)
             .add("factoryId", fac_id)
                .buildByJson(object : HttpCallBack<PreStoneNumVo>() {
                    override fun success(t: PreStoneNumVo?) {
                           view?.setPreStoneNum(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })

    }


    /**
     * The switch value comes back as a raw string and is handed to getSwichSuccess, so
     * interpreting it is left to the view.
     */
    fun getContractConfigSwitch(fac_id: String?){
        OkHttp.get(ServiceManager.getContractConfigSwitch)
            .add("factoryId", fac_id)
            .buildByJson(object :HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.getSwichSuccess(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * The price value is sent twice, once as stonePrice and once as price. Weight goes out as num,
     * truck_id as trucksIds, date as bookTime, and remark under the key "dispositon", spelled
     * exactly as the server request uses it. The context argument is not read in the body.
     */
    fun addOrder(addressId: String, settledId: String, context: Context?, id: Int, name: String?, price: String?, weight: String, fac_id: String?, truck_id: String, date: String,offline_id:String,remark:String,time:String) {
        OkHttp.post(ServiceManager.addDistributeOrderUrl)
                .add("bookTime", date)
                .add("stoneId", id)
                .add("stoneName", name)
                .add("addressId", addressId)
                .add("settledId", settledId)
                .add("stonePrice", price)
                .add("num", weight)
                .add("factoryId", fac_id)
                .add("trucksIds", truck_id)
                .add("offlineId", offline_id)
                .add("price", price)
                .add("dispositon", remark)
                .add("time", time)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // Shows a fixed success toast first, then hides loading and forwards the
                        // response string to setOrderSuccess.
                        RxToast.success("派单成功")
                        view?.hideLoading()
                        view?.setOrderSuccess(t!!)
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
     * Sends the same fields to the same endpoint as addOrder and adds contractId. Callbacks behave
     * the same way, with only their declaration order different, so any change to one field list
     * should be made in both methods.
     */
    fun jinxiaoAddOrder(addressId: String, settledId: String, context: Context?, id: Int, name: String?, price: String?, weight: String, fac_id: String?, truck_id: String, date: String, offline_id:String, contractId:String,remark:String,time:String){
        OkHttp.post(ServiceManager.addDistributeOrderUrl)
            .add("bookTime", date)
            .add("stoneId", id)
            .add("stoneName", name)
            .add("addressId", addressId)
            .add("settledId", settledId)
            .add("stonePrice", price)
            .add("num", weight)
            .add("factoryId", fac_id)
            .add("trucksIds", truck_id)
            .add("offlineId", offline_id)
            .add("price", price)
            .add("dispositon", remark)
            .add("contractId", contractId)
            .add("time", time)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    RxToast.success("派单成功")
                    view?.hideLoading()
                    view?.setOrderSuccess(t!!)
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

}
