/*
 * Posts the entered invitation code to the server and, on success, tells the attached view the
 * binding worked; a server error message is shown as a toast instead.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.InputInvitationView

class InputInvitationPresenter : BasePresenterImpl<InputInvitationView>() {
    fun bind(code: String) {
        OkHttp.post(ServiceManager.postInvatationCodeUrl)
            .add("invitation_code", code)
            .build(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    // Runs only on success; the response body is ignored.
                    view!!.bindSucces()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)

                }

            })

    }
}
