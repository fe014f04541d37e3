/*
 * Fetches two sets of data with GET requests and hands the parsed JSON to the attached
 * OpenVipView: the VIP info bean and a list of RedBackBean records. The two calls share no state
 * and can run in any order. A failure only shows the error text as a toast, so the view hears
 * nothing when a request fails.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FindVipMessageBean
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OpenVipView

class OpenVipPresenter : BasePresenterImpl<OpenVipView>() {

    fun findVipMessage() {
        OkHttp.get(ServiceManager.basisinfo).buildByJson(object : HttpCallBack<FindVipMessageBean>() {
            override fun success(t: FindVipMessageBean?) {
                // The body is forced with !!, so a null result throws here instead of reaching
                // findVipMessageSuccess.
                view.findVipMessageSuccess(t!!)
            }
            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }

    fun findRecords() {
        OkHttp.get(ServiceManager.businessrecordlist)
                .buildByJson(object : HttpCallBack<MutableList<RedBackBean>>() {
                    override fun success(t: MutableList<RedBackBean>?) {
                        // An empty list still reaches findSuccess; only a null body throws at the
                        // !!.
                        view.findSuccess(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
