/*
 * Fetches one page of the driver's past orders and hands the parsed HisDriverBean, possibly null,
 * to the view's selecSuccess. The loading view is shown on start and hidden on success or error.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.HisDriverBean
import com.pelterio.pay.xiayou.view.HisDriverView

class HisDriverPresenter : BasePresenterImpl<HisDriverView>() {

    /**
     * Posts the caller's page with the size fixed at 10; a caller that needs another page size
     * must change the literal here.
     */
    fun selectHistoryOrderByDriver(page:Int) {
        OkHttp.post(ServiceManager.selectHistoryOrderByDriver)
                .add("page",page)
                .add("size",10)
                .buildByJson(object : HttpCallBack<HisDriverBean>(){

                    override fun success(t: HisDriverBean?) {
                        view?.hideLoading()
                        view?.selecSuccess(t)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }
}
