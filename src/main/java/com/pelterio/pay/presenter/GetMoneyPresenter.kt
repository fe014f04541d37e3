/*
 * Fetches the GetMoneyGridVo from getMoneyTypesUrl in one GET request and hands it to the view, or
 * shows the server error text in a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.GetMoneyGridVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.GetMoneyView

class GetMoneyPresenter : BasePresenterImpl<GetMoneyView>() {

    fun getGetMoneyTypes() {
        OkHttp.get(ServiceManager.getMoneyTypesUrl)
                .build(object : HttpCallBack<GetMoneyGridVo?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    // The result is forced non-null before it reaches setGetMoneyTypes.
                    override fun success(vo: GetMoneyGridVo?) {
                        view.setGetMoneyTypes(vo!!)
                    }
                })
    }

}
