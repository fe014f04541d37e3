/*
 * Loads one page of loan repayment history, filtered by type, and passes the RePayMentHisBean to
 * the view's findSuccess. Loading shows while the request runs, and failure gives a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.RePayMentHisBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RepayMentHisFragmentView

class RePayMentHisFragmentPresenter : BasePresenterImpl<RepayMentHisFragmentView>() {
    /**
     * pageNumber and pageSize go out as page and size, e.g. LoanDetails(1, 3, 20) asks for page 3
     * with 20 rows of type 1.
     */
    fun LoanDetails(type: Int, pageNumber: Int, pageSize: Int) {
        OkHttp.post(ServiceManager.loanDetails)
                .add("page", pageNumber)
                .add("type", type)
                .add("size",pageSize)
                .buildByJson(object : HttpCallBack<RePayMentHisBean>(){
                    override fun success(dataBean: RePayMentHisBean) {
                        view.hideLoading()
                        view.findSuccess(dataBean)
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun error(err: String) {
                        // The loader shown in start is hidden before the toast so a failed call
                        // does not leave it showing.
                        view.hideLoading()
                        RxToast.info(err)
                    }
                })
    }
}
