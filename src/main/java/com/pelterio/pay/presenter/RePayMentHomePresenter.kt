/*
 * Requests the data behind the repayment home screen through two independent GET requests and
 * hands each parsed result to the RePayMentHomeView held by the base presenter. Neither call
 * depends on the other, so they can run in any order. Any error string is shown as an info toast,
 * and the view is not told about it.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.RePayMentOpenBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RePayMentHomeView

class RePayMentHomePresenter : BasePresenterImpl<RePayMentHomeView>() {

    /**
     * 查询是否展示还款和借款
     */
    fun findLoanByUserId() {
        OkHttp.get(ServiceManager.findLoanByUserId)
                .buildByJson(object : HttpCallBack<RePayMentOpenBean>() {
                    override fun success(repayBean: RePayMentOpenBean) {
                        view.findLoanSuccess(repayBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * The response body goes to view.yuQiState as a plain String; it is not parsed into a bean.
     */
    fun getYuQiState() {
        OkHttp.get(ServiceManager.getYuQiStateUrl)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(yuQiStateBean: String) {
                        view.yuQiState(yuQiStateBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }
}
