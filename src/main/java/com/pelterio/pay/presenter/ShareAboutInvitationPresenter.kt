/*
 * Loads two independent parts of the invitation-sharing screen: the money information and the list
 * of prize persons. Each uses its own GET request, passes its parsed result to the
 * ShareAboutInvitationView and shows its error as a toast. The two calls share no state, so they
 * can run in any order or together.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.GetMoneyInfoVo
import com.pelterio.pay.bean.PrizePersonsVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ShareAboutInvitationView

class ShareAboutInvitationPresenter : BasePresenterImpl<ShareAboutInvitationView>() {

    fun getMoneyInfo() {
        OkHttp.get(ServiceManager.GetMoneyInfoUrl).build(object : HttpCallBack<GetMoneyInfoVo>() {
            override fun success(t: GetMoneyInfoVo?) {
                view?.setGetMoneyInfoData(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    fun getPrizePersons() {
        OkHttp.get(ServiceManager.GetPrizePersonsUrl)
            .build(object : HttpCallBack<MutableList<PrizePersonsVo>>() {
                override fun success(t: MutableList<PrizePersonsVo>?) {
                    view.setPrizePersons(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }
}
