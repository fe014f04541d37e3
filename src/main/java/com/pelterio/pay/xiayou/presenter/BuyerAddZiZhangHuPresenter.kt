/*
 * Sends one POST to buyerAddSubAccountId carrying all seven given strings as named fields, and
 * calls addSuccess on BuyerAddZiZhangHuView when it succeeds. Loading is shown when the call
 * starts and hidden on either outcome, and a failure is shown as a toast with the error text.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerAddZiZhangHuView

class BuyerAddZiZhangHuPresenter : BasePresenterImpl<BuyerAddZiZhangHuView>() {
    /**
     * Every argument, isShowAmount included, goes through unchanged as a string, so the caller
     * must pass each one in the form the server expects.
     */
    fun addZiZhangHu(phoneNumber: String, accountName: String, factoryId: String, customerId: String, offlineId: String, factoryName: String, isShowAmount: String) {
        OkHttp.post(ServiceManager.buyerAddSubAccountId)
            .add("factoryName", factoryName)
            .add("phoneNumber", phoneNumber)
            .add("accountName", accountName)
            .add("factoryId", factoryId)
            .add("customerId", customerId)
            .add("offlineId", offlineId)
            .add("isShowAmount", isShowAmount)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() {
                    super.start()
                    view.showLoading()
                }

                override fun success(t: String?) {
                    view?.hideLoading()
                    view.addSuccess()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })
    }
}
