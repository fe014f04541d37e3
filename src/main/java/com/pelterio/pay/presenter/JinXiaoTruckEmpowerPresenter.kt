/*
 * Sends truck authorization requests for one customer at one factory: creating or editing a single
 * truck, adding several plates in one request, deleting one truck, and editing a batch. Each
 * method fills a parameter map or chained add calls, posts it with OkHttp.post(...).buildByJson,
 * and handles the reply in an anonymous HttpCallBack that drives the presenter's view. start shows
 * the loading indicator, and success, error and end each hide it. Add and edit outcomes report
 * through addSuccess and deletion through delSuccess, while errors show the server message as a
 * toast. Three methods override vipError; deleteTruck does not.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.AddTruckBean
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.JinXiaoTruckEmpowerView

class JinXiaoTruckEmpowerPresenter : BasePresenterImpl<JinXiaoTruckEmpowerView>() {

    /**
     * 推进销授权车辆
     * */
    fun empowerTruck(
        truckVo: JinXiaoTruckVo.JinXiaoDataBean?, facId: String, customerId: String,
        plateNum: String,
        name: String,
        phone: String,
        status: String,
        count: String,
        startTime: String,
        endTime: String,
        isAllow: String
    ) {
        // The create endpoint is the default, and a non-null truckVo switches it to the edit
        // endpoint, so passing null creates a new record and passing an existing bean updates it.
        var url = ServiceManager.addCustomerTruck

        val params = HashMap<String, String>()
        //修改
        if (truckVo != null) {
            url = ServiceManager.editCustomerTruck
            // The record id is sent only on the edit path, since that is where the server is told
            // which existing truck to change.
            params["id"] = "" + truckVo.id
        }

        // Prefixing with an empty string turns each value into its string form, so every entry in
        // the map is a String.
        params["factoryId"] = "" + facId
        params["customerId"] = "" + customerId
        params["plateNumber"] = plateNum
        params["mobile"] = phone
        params["driverName"] = name
        params["startAuthDate"] = startTime
        params["endAuthDate"] = endTime
        params["times"] = count
        // The authorization type arrives here as a String, unlike addTruck, where it is an Int.
        params["authType"] = "" + status

        params["isAllow"] = isAllow

        OkHttp.post(url)
            .add(params)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    // hideLoading runs in success, error and end, so the indicator is cleared
                    // whichever of them the callback invokes.
                    view.hideLoading()
                    view?.addSuccess()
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


                // When AppConstant.ISZIZHANGHU is set, the message is only shown as a toast;
                // otherwise the view gets vipError and handles that case itself.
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
     * 添加车辆车牌号
     * */
    fun addTruck(
        truckVo: ArrayList<AddTruckBean>,
        facId: String,
        customerId: String,
        status: Int,
        count: String,
        startTime: String,
        endTime: String,
        isAllow: String
    ) {
        // The values are typed Any so the list of AddTruckBean can be stored as a list rather than
        // a string. No plate, mobile or driver keys are sent separately here.
        val params = HashMap<String, Any>()

        params["factoryId"] = "" + facId
        params["truckNumberDtoList"] = truckVo
        params["customerId"] = "" + customerId
        params["startAuthDate"] = startTime
        params["endAuthDate"] = endTime
        params["times"] = count
        params["isAllow"] = isAllow
        // The Int status becomes text, so 2 is sent as "2".
        params["authType"] = "" + status

        // There is no edit branch, so this always posts to the create endpoint, even when several
        // plates are sent at once.
        OkHttp.post(ServiceManager.addCustomerTruck)
            .add(params)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view.hideLoading()
                    view?.addSuccess()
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
     * 删除车牌
     * */
    fun deleteTruck(
        truckVo: JinXiaoTruckVo.JinXiaoDataBean,
        facId: String
    ) {
        // The id and customerId come from the bean itself and only the factory id is passed in, so
        // the bean must belong to the customer being shown.
        OkHttp.post(ServiceManager.delCustomerTruck)
            .add("id", truckVo.id)
            .add("customerId", truckVo.customerId)
            .add("factoryId", facId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view.hideLoading()
                    // Deletion reports through delSuccess rather than addSuccess, so the view can
                    // tell a removal from a save.
                    view?.delSuccess()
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
            })
    }

    /**
     * 批量修改车辆授权
     * */
    fun changeTruck(
        facId: String,
        customerId: String,
        plateNum: ArrayList<JinXiaoTruckVo.JinXiaoDataBean>,
        status: String,
        count: String,
        startTime: String,
        endTime: String,
        isAllow: String
    ) {
        // The batch edit shares the date, count, allow and type values across every truck in the
        // list.
        val url = ServiceManager.batchCustomerTruckBatch
        val params = HashMap<String, Any>()

        params["factoryId"] = "" + facId
        params["customerId"] = "" + customerId
        // Each selected JinXiaoDataBean is sent as a whole object inside editBatchTruckDtoList,
        // not reduced to its id.
        params["editBatchTruckDtoList"] = plateNum
        params["startAuthDate"] = startTime
        params["endAuthDate"] = endTime
        params["times"] = count
        params["isAllow"] = isAllow
        params["authType"] = "" + status

        OkHttp.post(url)
            .add(params)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view.hideLoading()
                    view?.addSuccess()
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

                // Unlike empowerTruck and addTruck, this does not check AppConstant.ISZIZHANGHU
                // and always passes the case to view.vipError.
                override fun vipError(err: String?) {
                    super.vipError(err)
                    view.hideLoading()
                    view.vipError()
                }
            })
    }

}
