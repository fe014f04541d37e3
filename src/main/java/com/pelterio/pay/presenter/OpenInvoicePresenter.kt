/*
 * Sends an invoice application as a PUT to applyInvoice with ten fields, showing loading while the
 * request runs. Success hides loading and calls openSuccess; failure hides loading and shows the
 * error as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OpenInvoiceView

class OpenInvoicePresenter : BasePresenterImpl<OpenInvoiceView>() {


    /**
     * memberInvoiceId is the only nullable parameter and is passed through as received.
     */
    fun openInvoice(bankAccount: String, lookType: String, memberInvoiceId: String?, registerPhone: String, openBank: String, invoiceType: String, registerAddr: String, unitEin: String, email: String, lookName: String) {
        OkHttp.put(ServiceManager.applyInvoice)
                .add("bankAccount", bankAccount)
                .add("lookType", lookType)
                .add("memberInvoiceId", memberInvoiceId)
                .add("registerPhone", registerPhone)
                .add("openBank", openBank)
                .add("invoiceType", invoiceType)
                .add("registerAddr", registerAddr)
                .add("unitEin", unitEin)
                .add("email", email)
                .add("lookName", lookName)
                .buildByJson(object : HttpCallBack<String>() {

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun success(t: String?) {
                        view.hideLoading()
                        view.openSuccess()
                    }

                    // There is no end override, so hideLoading has to be called in both success
                    // and error.
                    override fun error(err: String?) {
                        view.hideLoading()
                        RxToast.info(err!!)
                    }

                })
    }
}
