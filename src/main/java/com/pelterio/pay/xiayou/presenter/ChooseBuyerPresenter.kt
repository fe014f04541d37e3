/*
 * Fetches the buyer list from the settledInList endpoint with a parameterless GET and hands the
 * parsed List<BuyerMsgBean>, possibly null, to findBuyerSuccess. The loading view is shown when
 * the call starts and is hidden before either the result or the error toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import com.pelterio.pay.xiayou.view.ChooseBuyerView

class ChooseBuyerPresenter : BasePresenterImpl<ChooseBuyerView>() {

    fun getBuyerList() {
        OkHttp.get(ServiceManager.settledInList)
                .buildByJson(object : HttpCallBack<List<BuyerMsgBean>>() {
                    override fun success(t: List<BuyerMsgBean>?) {
                        view?.hideLoading()
                        view?.findBuyerSuccess(t)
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
