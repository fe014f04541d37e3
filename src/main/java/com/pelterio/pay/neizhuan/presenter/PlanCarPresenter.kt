/*
 * Sends the requests behind a plan's truck screen and passes the results to a PlanCarView: a car
 * list, a paged list of trucks attached to a plan, and add, delete and status-change calls on
 * those trucks. Each method builds an OkHttp request, sends it through buildByJson with an
 * anonymous HttpCallBack, and forwards the parsed result to the attached view. On error it shows
 * the message as a toast instead. The presenter keeps no state of its own beyond the view held by
 * BasePresenterImpl.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanCarBean
import com.pelterio.pay.neizhuan.view.PlanCarView

class PlanCarPresenter : BasePresenterImpl<PlanCarView>() {

    /**
     * Fetches the car list with a GET that has no parameters and passes the parsed list to
     * getSuccess. No loading indicator is shown for this call, and a failure only raises a toast.
     */
    fun getCarList(){
        OkHttp.get(ServiceManager.adversionCarList)
                .buildByJson(object : HttpCallBack<List<NeiZhuanCarBean>>() {
                    override fun success(t: List<NeiZhuanCarBean>) {
                        view?.getSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Posts page, size and planId to fetch one page of the plan's trucks. The page size is fixed
     * at 10 here, and only the records list of the response reaches the view.
     */
    fun getPlanCarList(page: Int,planId:String){
        OkHttp.post(ServiceManager.neiZhuanplTrkPage)
                .add("page", page)
                .add("size", 10)
                .add("planId", planId)
                .buildByJson(object : HttpCallBack<NeiZhuanPlanCarBean>() {
                    override fun success(t: NeiZhuanPlanCarBean?) {
                        // Success and error hide the loading indicator themselves, and end() hides
                        // it as well, so the view can receive hideLoading more than once for one
                        // request.
                        view?.hideLoading()
                        view?.getPlanCarSuccess(t!!.records)
                    }

                    // super.start() runs first so that the base callback's own start handling is
                    // kept before the loading indicator appears.
                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Removes a truck by truckId with a GET. Success goes to delPlanCarSuccess, the same callback
     * used by the add and status calls below, so the view cannot tell which of the three finished.
     */
    fun neiZhuanplDelPage(truckId:String){
        OkHttp.get(ServiceManager.neiZhuanplDelPage)
                .add("truckId",truckId)
                .buildByJson(object : HttpCallBack<String>() {
                    // The response String t is not read; only the arrival of a success triggers
                    // the view callback.
                    override fun success(t: String) {
                        view?.hideLoading()
                        view?.delPlanCarSuccess()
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
     * Attaches truck truckId to plan planId, showing and hiding loading like the delete call.
     * Success is reported through delPlanCarSuccess.
     */
    fun neiZhuanplplTrkAdd(truckId: String,planId: String){
        OkHttp.get(ServiceManager.neiZhuanplplTrkAdd)
                .add("truckId",truckId)
                .add("planId",planId)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        view?.hideLoading()
                        view?.delPlanCarSuccess()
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
     * Sends a new status for the record identified by id, adding status before id. Like the two
     * calls above, it reports success only through delPlanCarSuccess.
     */
    fun neiZhuanplplTrkStatus(id: String,status:String){
        OkHttp.get(ServiceManager.neiZhuanplplTrkStatus)
                .add("status",status)
                .add("id",id)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        view?.hideLoading()
                        view?.delPlanCarSuccess()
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
