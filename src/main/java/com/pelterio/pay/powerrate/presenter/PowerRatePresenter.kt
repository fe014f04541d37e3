/*
 * Loads two data sets for the power-rate screen, the account list and the payment amount, and
 * passes each parsed result, possibly null, to PowerRateView. Both requests use the same callback
 * shape: start shows loading, success, error and end hide it, and error text goes to a toast.
 */
package com.pelterio.pay.powerrate.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.bean.PayMoneyBean
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean
import com.pelterio.pay.powerrate.view.PowerRateView

class PowerRatePresenter : BasePresenterImpl<PowerRateView>() {
    /**
     * 查询户号
     */
    fun findPowerPage() {
        // Requests only the first page, with a page size of 100, and never asks for a second. If
        // the server holds 150 records, the last 50 are never fetched.
        OkHttp.post(ServiceManager.powerSelectPage)
            .add("size", 100)
            .add("page", 1)
            .buildByJson(object : HttpCallBack<PowerHomeFirstBean?>() {
                override fun success(t: PowerHomeFirstBean?) {
                    view!!.hideLoading()
                    view!!.findPowerPageSuccess(t)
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
     * 查询金额
     */
    fun findPayMoney() {
        // A GET with no parameters added here; the parsed PayMoneyBean goes to
        // findPayMoneySuccess.
        OkHttp
            .get(ServiceManager.selectAmount)
            .buildByJson(object : HttpCallBack<PayMoneyBean?>() {
                override fun success(t: PayMoneyBean?) {
                    view!!.hideLoading()
                    view!!.findPayMoneySuccess(t)
                }

                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }

                override fun start() {
                    super.start()
                    view!!.showLoading()
                }

                override fun end() {
                    super.end()
                    view!!.hideLoading()
                }
            })
    }
}
