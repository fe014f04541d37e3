/*
 * Loads a paged list of phone top-up orders and the details of a single order. Both requests
 * follow one pattern: start shows the loading indicator, and success, error and end each hide it
 * again. findOrder passes only the records field of the page bean to the view, while
 * businessorderinfo passes the whole record.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.PhoneOrderBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.PhoneCreditListView

class PhoneCreditListPresenter : BasePresenterImpl<PhoneCreditListView>() {
    /**
     * rows is sent as size and searchFlag as mobile, e.g. findOrder(10, status, text, 2) asks for
     * the second page of 10 orders filtered by that text.
     */
    fun findOrder(rows:Int,rechargeStatus:String,searchFlag:String,page:Int){
        OkHttp.post(ServiceManager.businessorderselectPage).add("size",rows)
                .add("rechargeStatus",rechargeStatus).add("mobile",searchFlag).add("page",page)
                .buildByJson(object : HttpCallBack<PhoneOrderBean>(){
                    override fun success(t: PhoneOrderBean?) {
                        view!!.hideLoading()
                        // The loader is hidden first, then t!! throws if the body is null.
                        view.finSuccess(t!!.records)
                    }
                    override fun start() {
                        super.start()
                        view!!.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * rechargeOrderId is nullable and is handed to add unchanged.
     */
    fun businessorderinfo(rechargeOrderId:String?) {
        OkHttp.get(ServiceManager.businessorderinfo).add("rechargeOrderId",rechargeOrderId)
                .buildByJson(object : HttpCallBack<PhoneOrderBean.PhoneOrderRecordsBean>(){
                    override fun success(t: PhoneOrderBean.PhoneOrderRecordsBean?) {
                        view!!.hideLoading()
                        view.findDeatilsSuccess(t!!)
                    }
                    override fun start() {
                        super.start()
                        view!!.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }
}
