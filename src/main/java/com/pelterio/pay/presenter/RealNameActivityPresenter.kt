/*
 * Backs the real-name verification screen with three independent POSTs: sending an SMS code to a
 * phone, reading an identity card image, and submitting the collected details for authentication.
 * Each success calls the matching RealNameActivityView method. realName and sendMessage also show
 * a success toast after the view call, and every error appears as an info toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CardIdentifyBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RealNameActivityView

class RealNameActivityPresenter : BasePresenterImpl<RealNameActivityView>() {

    /**
     * Arguments are sent under different names: nameStr as realName, idStr as cardNum, phoneStr as
     * phone and cardUrl as cardImgUrl. The String body of the reply is not used.
     */
    fun realName(nameStr: String, idStr: String, phoneStr: String, codeNum: String, address: String, cardUrl: String) {
        OkHttp.post(ServiceManager.applyForAuth)
                .add("phone", phoneStr)
                .add("cardNum", idStr)
                .add("realName", nameStr)
                .add("codeNum", codeNum)
                .add("address", address)
                .add("cardImgUrl", cardUrl)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        view.applySuccess()
                        RxToast.success("认证成功")
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * The phone number is sent as username, with sendType fixed at "2".
     */
    fun sendMessage(phoneStr: String) {
        OkHttp.post(ServiceManager.sendMessage)
                .add("username", phoneStr)
                .add("sendType", "2")
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        view.sendMessageSuccess()
                        RxToast.success("发送成功")
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * img must be raw Base64 JPEG data with no prefix, because the data:image/jpeg;base64, header
     * is added here; side is fixed to face.
     */
    fun cardIdentify(img: String) {
        OkHttp.post(ServiceManager.cardIdentify)
                .add("side", "face")
                .add("cardBase", "data:image/jpeg;base64,$img")
                .buildByJson(object : HttpCallBack<CardIdentifyBean>() {
                    override fun success(t: CardIdentifyBean) {
                        view.cardidSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
