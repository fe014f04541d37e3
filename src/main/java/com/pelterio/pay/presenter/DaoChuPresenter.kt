/*
 * Sends form-style requests through OkHttp to ServiceManager endpoints and passes the replies to
 * the attached DaoChuView. Every method builds a request with add calls and then calls buildByJson
 * with an anonymous HttpCallBack. On success, that callback hands the parsed body, or just a
 * signal, to a view method; on error, it shows the message as an RxToast. The methods share no
 * state and can be called in any order. View calls use view?, so a reply that arrives after the
 * view is detached updates nothing.
 */
package com.pelterio.pay.presenter

import android.text.TextUtils
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.DaoChuBean
import com.pelterio.pay.bean.OrderExcel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.DaoChuView

class DaoChuPresenter : BasePresenterImpl<DaoChuView>() {
    /**
     * Posts a payment record built from the chosen customer, the current user's member-level
     * configInfoId and a constant dealMoney of 19.9. On success the response string is ignored and
     * only daochuSuccess is called.
     */
    fun payadd(selectFacVo: CustomerChooseVo, type: Int, paymentType: Int, startTime: String, endTime: String, plateNum: String) {
        // The customerName field uses facCusName, but falls back to accountName when facCusName is
        // null or empty, as TextUtils.isEmpty covers both. The configInfoId field reads
        // AppConstant.USER_VO, so a logged-in user must already be set.
        OkHttp.post(ServiceManager.payadd)
            .add("factoryId", selectFacVo.factoryId)
            .add("factoryName", selectFacVo.factoryName)
            .add("type", type)
            .add("customerName", if (!TextUtils.isEmpty(selectFacVo.facCusName)) selectFacVo.facCusName else selectFacVo.accountName)
            .add("paymentType", paymentType)
            .add("configInfoId", AppConstant.USER_VO.memberLevel.configInfoId)
            .add("customerId", selectFacVo.offlineId)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("subUserId", selectFacVo.subUserId)
            .add("dealMoney", 19.9)
            .add("plateNumber", plateNum)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String) {
                    view?.daochuSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * Requests pages of 10 records, with page passed through unchanged. Loading is shown in start
     * and hidden in success, error and end, so one request can call hideLoading twice and the view
     * must tolerate repeats.
     */
    fun statisticalelectPage(page: Int) {
        OkHttp.post(ServiceManager.statisticalelectPage)
            .add("size", 10)
            .add("page", page)
            .buildByJson(object : HttpCallBack<DaoChuBean>() {
                override fun success(t: DaoChuBean?) {
                    view?.hideLoading()
                    // Only the records list of the page bean reaches the view.
                    view?.findListSuccess(t!!.records)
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
     * The type argument is never sent to the server; it is only handed back with the result to
     * checkSuccess, so the view can tell which action asked.
     */
    fun orderSummaryList(orderExcel: OrderExcel, type: String) {
        OkHttp.post(ServiceManager.orderSummaryList)
            .add("factoryId", orderExcel.factoryId)
            .add("customerId", orderExcel.customerId)
            .add("startTime", orderExcel.startTime)
            .add("endTime", orderExcel.endTime)
            .add("subUserId", orderExcel.subUserId)
            .add("customerName", orderExcel.customerName)
            .add("plateNumber", orderExcel.plateNumber)
            .buildByJson(object : HttpCallBack<MutableList<OrderExcel>>() {
                override fun success(t: MutableList<OrderExcel>?) {
                    view?.checkSuccess(t!!,type)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * Only failure has an effect: the success handler is empty, while error calls timeOut on the
     * view and then shows a toast. When ISZIZHANGHU is true the configInfoId sent is 4, otherwise
     * the user's member-level id.
     */
    fun checkOrderQueryDate(startTime: String, endTime: String) {
        OkHttp.get(ServiceManager.checkOrderQueryDate)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("configInfoId", if (AppConstant.ISZIZHANGHU) {
                4
            } else {
                AppConstant.USER_VO.memberLevel.configInfoId
            })
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                }

                override fun error(err: String?) {
                    view?.timeOut()
                    RxToast.info(err!!)
                }
            })
    }

    fun getBack() {
        OkHttp.get(ServiceManager.getSuccessBack)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                 // Forwards the raw response string to the view unchanged.
                 view?.getSuccessBack(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

}
