/*
 * Feeds the buyer's message tab with a paged list of system notices and two counters, one for
 * factory orders and one for factory notices. The three requests are independent and can be issued
 * in any order. Each result goes to its own BuyerMessageFragmentView method, and each error goes
 * to a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.SystemMessageBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerMessageFragmentView

class BuyerMessageFragmentPresenter : BasePresenterImpl<BuyerMessageFragmentView>() {
    fun getSystemNotice(page: Int) {
        OkHttp.post(ServiceManager.findAdminPage)
            .add("page", page)
            .add("size", 10)
            .buildByJson(object : HttpCallBack<SystemMessageBean>() {
                override fun success(t: SystemMessageBean?) {
                    view?.getNoticeSuccess(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun factoryOrderCount(){
        // Both counts arrive as strings rather than numbers and may be null, so the view does any
        // parsing.
        OkHttp.get(ServiceManager.factoryOrderCount)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view?.orderCount(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun factoryNoticeCount(){
        OkHttp.get(ServiceManager.factoryNoticeCount)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view?.noticeCount(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }
}
