/*
 * Loads the current settlement information as a BuyerMsgBean and hands it to the ServiceView.
 * Request errors are shown as a toast instead.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ServiceView
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

/**
 * 服务商管理模式
 */
class ServicePresenter : BasePresenterImpl<ServiceView>() {
    fun getBuyerMsg() {
        OkHttp.get(ServiceManager.settledInfo)
            .buildByJson(object :HttpCallBack<BuyerMsgBean>(){
                override fun success(t: BuyerMsgBean?) {
                    // The view receives the parsed bean as it is, null included, and must handle
                    // that case itself.
                    view?.getSuccess(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }
}
