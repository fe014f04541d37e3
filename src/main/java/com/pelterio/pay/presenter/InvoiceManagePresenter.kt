/*
 * Loads invoice data for the attached view through two GET requests: one fetches the invoice list
 * and the other fetches a single invoice by its id. Each request shows the loading indicator when
 * it starts and hides it on success, on error and at the end, so the indicator is cleared however
 * the call finishes. Errors appear as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.InvoiceListBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.InvoiceManageView

class InvoiceManagePresenter :BasePresenterImpl<InvoiceManageView>() {

    fun findInvoiceInfo() {

        // Sends no parameters; the JSON reply is parsed as a list and handed to the view, possibly
        // null.
        OkHttp.get(ServiceManager.invoiceselectPage)

                .buildByJson(object : HttpCallBack<List<InvoiceListBean>>() {
                    override fun success(t: List<InvoiceListBean>?) {
                        view.hideLoading()
                        view.finSuccess(t)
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

    fun getInvoiceinfo(memberInvoiceId: String?) {

        // memberInvoiceId may be null and is passed to add as it is; the parsed single invoice
        // goes to getInfoSuccess.
        OkHttp.get(ServiceManager.invoiceinfo)
                .add("memberInvoiceId",memberInvoiceId)
                .buildByJson( object : HttpCallBack<InvoiceListBean>() {
                    override fun success(t: InvoiceListBean?) {
                        view.hideLoading()
                        view.getInfoSuccess(t)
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

}
