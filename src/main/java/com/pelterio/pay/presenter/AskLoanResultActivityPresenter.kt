/*
 * Requests the real-name record with a GET that has no parameters and hands the parsed
 * FindRealNameBean to the view. No loading indicator is shown. On failure the view hears nothing,
 * and only a toast shows.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FindRealNameBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.AskLoanResultActivityView

class AskLoanResultActivityPresenter : BasePresenterImpl<AskLoanResultActivityView>(){
    fun findLoanByUserId(){
        OkHttp.get(ServiceManager.findRealNameByUserId)
                .buildByJson(object : HttpCallBack<FindRealNameBean>(){
                    override fun success(realNameBean: FindRealNameBean) {
                        view.findSuccess(realNameBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                })
    }
}
