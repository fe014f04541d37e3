/*
 * Loads, changes the status of, and deletes transfer plans for the plan list fragment, each
 * through the shared OkHttp builder with an HttpCallBack that forwards to
 * NeiZhuanPlanFragmentView. The query adds its parameters one by one, nullable filters included,
 * and hands the NeiZhuanPlanBean to findPlanSuccess. The status change and the delete show a
 * loading indicator on start and hide it on end, success or error before notifying the view.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean
import com.pelterio.pay.neizhuan.view.NeiZhuanPlanFragmentView

class NeiZhuanPlanFragmentPresenter : BasePresenterImpl<NeiZhuanPlanFragmentView>() {
    fun getPlan(
        page: Int,
        preformNo: String,
        toWarehouseId: String?,
        fromWarehouseId: String?,
        stoneId: String?,
        status: String?
    ) {
        // Parameters are added one at a time rather than from a map; page and size go in as Int
        // values, and the warehouse, stone and status filters may be null.
        OkHttp.post(ServiceManager.neiZhuanPlan)
            .add("page",page)
            .add("preformNo",preformNo)
            .add("toWarehouseId",toWarehouseId)
            .add("fromWarehouseId",fromWarehouseId)
            .add("stoneId",stoneId)
            .add("status",status)
            .add("size",10)
            .buildByJson(object : HttpCallBack<NeiZhuanPlanBean>(){
                override fun success(t: NeiZhuanPlanBean?) {
                    view!!.findPlanSuccess(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun changStatus(
        id: String,
        status: String
    ) {
        // The status change is a GET request that carries id and status as parameters rather than
        // a body.
        OkHttp.get(ServiceManager.neiZhuanPlanStatus)
            .add("id",id)
            .add("status",status)
            .buildByJson(object : HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.hideLoading()
                    // The indicator is hidden first, and then changeSuccess goes through view!!,
                    // which throws if view is null.
                    view!!.changeSuccess()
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

    fun delPlan(
        id: String
    ) {
        // The plan id becomes the final path segment of the delete URL, and no other parameters
        // are sent.
        OkHttp.del(ServiceManager.neiZhuanPlanDel+"/"+id)
            .buildByJson(object : HttpCallBack<String>(){
                override fun success(t: String?) {
                    view?.hideLoading()
                    // As in changStatus, success hides the indicator and then reaches the view
                    // through !!.
                    view!!.delSuccess()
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
