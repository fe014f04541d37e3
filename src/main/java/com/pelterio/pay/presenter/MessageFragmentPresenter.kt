/*
 * Loads paged system notices and two unread counts for the message fragment. Each result goes
 * unchanged to the matching MessageFragmentView method, and failures show a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.SystemMessageBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MessageFragmentView

class MessageFragmentPresenter : BasePresenterImpl<MessageFragmentView>() {

    /**
     * 获取系统公告列表
     */
    fun getSystemNotice(page: Int) {
        // Page size is fixed at 10. page is sent as given, so whether it starts at 0 or 1 depends
        // on the caller and the server. The decoded body, which may be null, goes to
        // getNoticeSuccess.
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

    /*
    **
    订单消息 未读信息条数
     */
    fun factoryOrderCount() {
        // The order count comes back as a raw String and reaches orderCount unparsed, possibly
        // null.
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

    /*
      公告消息 未读信息条数
     */
    fun factoryNoticeCount() {

        // Same pattern as the order count: the unparsed, possibly null String goes to noticeCount.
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
