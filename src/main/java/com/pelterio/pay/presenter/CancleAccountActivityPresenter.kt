/*
 * Posts an account-cancellation request with no fields. On success the view's setSuccess is
 * called; on failure only a toast shows. No loading indicator is shown on either path.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CancleAccountActivityView

class CancleAccountActivityPresenter : BasePresenterImpl<CancleAccountActivityView>() {
    public fun cancleAccout(){
        OkHttp.post(ServiceManager.cancleAccoutUrl)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(result: String?) {
                        view?.setSuccess()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }
}
