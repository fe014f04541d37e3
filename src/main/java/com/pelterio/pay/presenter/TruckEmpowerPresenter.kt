/*
 * Sends truck authorization requests to the server and reports each result to the attached
 * TruckEmpowerView. For a single truck, validateTruckBindEmpower runs first, and its success
 * callback calls empowerTruck with the same arguments, so the bind check comes before the add or
 * edit request. addTruck posts a prepared list in one call, and deleteTruck removes one truck.
 * empowerTruck, addTruck and deleteTruck show the view's loading indicator in the callback's start
 * hook and hide it again in end, success and error.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.TruckEmpowerView

class TruckEmpowerPresenter : BasePresenterImpl<TruckEmpowerView>() {

    /**
     * The endpoint depends on truckVo. Null keeps the add URL; non-null switches to the edit URL
     * and sends the record's ct_id as "ids". Every other argument is sent as a string, so a status
     * of 1 goes out as "1".
     */
    fun empowerTruck(add_type: String, truckVo: TruckVo?, facId: String, customerId: String, plateNum: String, name: String, phone: String, status: Int, count: String, authDate: String, sync: String) {
        var url = ServiceManager.addTruckUrl
        val map = HashMap<String, String>()

        if (truckVo != null) {
            url = ServiceManager.editTruckUrl
            map["ids"] = truckVo.ct_id.toString()
        }
        map["factoryId"] = facId.toString()
        map["customerId"] = customerId.toString()
        map["plateNumbers"] = plateNum
        map["mobile"] = phone
        map["driverName"] = name
        map["authDate"] = authDate
        map["times"] = count
        map["authType"] = status.toString()
        map["addsync"] = sync
        map["addType"] = add_type
        OkHttp.post(url).add(map).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view.hideLoading()
                view!!.addSuccess()
            }

            override fun error(err: String?) {
                view.hideLoading()
                RxToast.info(err!!)
            }

            override fun start() {
                super.start()
                view.showLoading()
            }

            override fun end() {
                super.end()
                view.hideLoading()
            }

            // When AppConstant.ISZIZHANGHU is true, the message is shown as a toast; otherwise the
            // view's vipError() handles it. The loader is hidden in both cases.
            override fun vipError(err: String?) {
                super.vipError(err)
                view.hideLoading()
                if (AppConstant.ISZIZHANGHU) {
                    RxToast.info(err!!)
                } else {
                    view.vipError()
                }
            }
        })
    }

    /**
     * Authorizes several trucks in one request to the addTruckList endpoint. truckVo is a
     * ready-made string sent as "list", and no plate, phone or driver fields are added.
     */
    fun addTruck(add_type: String, truckVo: String, facId: String, customerId: String, status: Int, count: String, authDate: String, sync: String) {
        val map = HashMap<String, String>()
        map["factoryId"] = facId.toString()
        map["list"] = truckVo
        map["customerId"] = customerId.toString()
        map["authDate"] = authDate
        map["times"] = count
        map["authType"] = status.toString()
        map["addsync"] = sync
        map["addType"] = add_type
        OkHttp.post(ServiceManager.addTruckList).add(map).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view.hideLoading()
                view!!.addSuccess()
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

            override fun vipError(err: String?) {
                super.vipError(err)
                view.hideLoading()
                if (AppConstant.ISZIZHANGHU) {
                    RxToast.info(err!!)
                } else {
                    view.vipError()
                }
            }
        })
    }

    /**
     * The map holds Any values so that plateNumbers can be sent as a one-element list. id and
     * plateNumbers are added only when truckVo is non-null, so a new truck sends just factoryId
     * and customerId. On success the same arguments go on to empowerTruck, whose own start hook
     * shows the loader. On vipError the view's isBind() is called instead.
     */
    fun validateTruckBindEmpower(add_type: String, truckVo: TruckVo?, facId: String, customerId: String, plateNum: String, name: String, phone: String, status: Int, count: String, authDate: String, sync: String) {
        val list = arrayListOf<String>()
        list.clear()
        val map = HashMap<String, Any>()
        map["factoryId"] = facId
        map["customerId"] = customerId
        if (truckVo != null) {
            map["id"] = truckVo.id.toString()
            list.add(plateNum)
            map["plateNumbers"] = list
        }
        OkHttp.post(ServiceManager.validateTruckBind)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        empowerTruck(add_type, truckVo, facId, customerId, plateNum, name, phone, status, count, authDate, sync)
                    }

                    override fun vipError(err: String?) {
                        super.vipError(err)
                        view?.isBind()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    fun deleteTruck(truckVo: TruckVo?, facId: String, type: String) {
        val  http = OkHttp.post(ServiceManager.delTruckUrl)

        // truckVo must be non-null. Its id and customer_id identify the record, while facId and
        // type come from the caller.
        http.add("id", truckVo!!.id)
            .add("customerId", truckVo.customer_id)
            .add("factoryId", facId)
            .add("type", type)
            .buildByJson(object : HttpCallBack<String>(){
                override
                fun success(t: String?){
                    view.hideLoading()
                    view!!.delSuccess()
                }

                override
                fun start(){
                    super.start()
                    view.showLoading()
                }

                override
                fun end(){
                    super.end()
                    view.hideLoading()
                }

                override
                fun error(err: String?){
                    view.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }
}
