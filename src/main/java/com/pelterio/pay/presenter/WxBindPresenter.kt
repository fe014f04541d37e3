/*
 * Handles binding a phone number with a verification code. getVertify asks the server to send a
 * code to the account and, on success, tells the view to start its countdown. wxBind then posts
 * the phone and the entered code and hands the server's reply string to bindSucess. Errors from
 * either request appear as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.WxBindView

class WxBindPresenter : BasePresenterImpl<WxBindView>() {

    fun wxBind(phone: String, verify_num: String) {
        OkHttp.post(ServiceManager.wxBindPhone)
                .add("phone", phone)
                .add("verificationCode", verify_num)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.bindSucess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    fun getVertify(account: String) {
        OkHttp.post(ServiceManager.getCodeUrl).add("username", account)
                .add("sendType", 2)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.countDown()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
