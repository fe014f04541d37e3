/*
 * Submits a name, ID card number and phone number to open an account, then reports the outcome
 * with a toast and setSuccess or setError on the view.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OpenAcountView

class OpenAcountPresenter : BasePresenterImpl<OpenAcountView>() {


    /**
     * The values are sent under the keys clt_nm, clt_cdno and clt_mobno.
     */
    fun openAcount(name: String, idCardNum: String, phone: String) {
        OkHttp.post(ServiceManager.openAcountUrl)
                .add("clt_nm", name)
                .add("clt_cdno", idCardNum)
                .add("clt_mobno", phone)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("开户成功")
                        view!!.setSuccess()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                        view!!.setError()
                    }

                })
    }
}
