/*
 * Sends the list, delete, add and update requests for the car management screen through the shared
 * OkHttp builder and hands the results to the attached CarManageView. Each method builds its
 * parameters, picks an HTTP verb and path, and passes an anonymous HttpCallBack. That callback's
 * success forwards to the view, and its error shows the server message as a toast. The three write
 * calls also drive the view's loading indicator from start, end, success and error, while the list
 * query shows no indicator.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.bean.CarManageBean
import com.pelterio.pay.neizhuan.view.CarManageView

class CarManagePresenter : BasePresenterImpl<CarManageView>() {
    fun getCarList(
        page: Int,
        plateNumber: String,
        cardNo: String,
        status: String
    ) {
        // Every filter is sent, including empty ones, and the page size is fixed at "10"; page is
        // sent as text, so page 2 goes out as "2".
        val map = hashMapOf(
            "page" to "$page",
            "size" to "10",
            "plateNumber" to plateNumber,
            "cardNo" to cardNo,
            "status" to status
        )
        OkHttp.post(ServiceManager.adversionCarselectPage)
            .add(map)
            .buildByJson(object : HttpCallBack<CarManageBean>(){
                override fun success(t: CarManageBean?) {
                    view?.getCarListSuccess(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })

    }

    /**
     * 删除
     */
    fun delCar(
        carIds: String
    ) {
        // carIds is appended after a slash as the final path segment, and nothing is sent in the
        // body.
        OkHttp.del(ServiceManager.adversionCarDel+"/"+carIds)
            .buildByJson(object : HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.delSuccess()
                }

                // start shows the indicator, and success, error and end all call hideLoading, so
                // it can be reached more than once for one request.
                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun end() {
                    super.end()
                    view?.hideLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })

    }

    /**
     * 添加
     */
    fun addCar(
        car: CarManageBean.CarManageRecordsBean
    ) {
        // All eight fields are copied from the record. They are posted to the same path delCar
        // deletes from, and a successful add is reported through delSuccess, as a delete is.
        val map = HashMap<String,String>()
        map["mobile"] = car.mobile
        map["driverName"] = car.driverName
        // A null id is sent as an empty string, so the "id" key is always present.
        map["id"] = if (car.id==null){""}else{car.id}
        map["plateNumber"] = car.plateNumber
        map["cardNo"] = car.cardNo
        map["preload"] = car.preload
        map["tareWeight"] = car.tareWeight
        map["status"] = car.status
        OkHttp.post(ServiceManager.adversionCarDel)
            .add(map)
            .buildByJson(object : HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.delSuccess()
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun end() {
                    super.end()
                    view?.hideLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 修改
     */
    fun updateCar(
        car: CarManageBean.CarManageRecordsBean
    ) {
        // Unlike addCar, id is copied without a null check; the record is then sent with PUT to
        // that same path.
        val map = HashMap<String,String>()
        map["mobile"] = car.mobile
        map["driverName"] = car.driverName
        map["id"] = car.id
        map["plateNumber"] = car.plateNumber
        map["cardNo"] = car.cardNo
        map["preload"] = car.preload
        map["tareWeight"] = car.tareWeight
        map["status"] = car.status
        OkHttp.put(ServiceManager.adversionCarDel)
            .add(map)
            .buildByJson(object : HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.delSuccess()
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun end() {
                    super.end()
                    view?.hideLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })

    }
}
