/*
 * Handles three requests for the main screen: registering the push device token, loading the
 * customer list, and loading the logo list. Lists are handed to MainActivityView unchanged, and
 * failures show a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.LoGoBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MainActivityView

class MainActivityPresenter : BasePresenterImpl<MainActivityView>() {


    /**
     * deviceType is always "android", and deviceToken is passed on even when it is null. A
     * successful response is ignored.
     */
    fun pushToken(deviceToken: String?) {
        OkHttp.post(ServiceManager.pushUmDeviceTokenUrl)
            .add("deviceToken", deviceToken)
            .add("deviceType", "android")
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String) {
                    RxToast.info(err)
                }

                override fun success(s: String) {

                }
            })
    }


    /**
     * A GET request with no added parameters. The decoded list goes straight to customerChoose.
     */
    fun getCusoumerList() {
        OkHttp.get(ServiceManager.getCustomerByUserId).buildByJson(object :
            HttpCallBack<List<CustomerChooseVo>>() {
            override fun success(customerChooseVos: List<CustomerChooseVo>) {
                view?.customerChoose(customerChooseVos)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

    /**
     * A GET request with no parameters. The decoded logo list goes to getLogoSuccess.
     */
    fun getLogoList() {
        OkHttp.get(ServiceManager.selectList).buildByJson(object :
            HttpCallBack<List<LoGoBean>>() {
            override fun success(loGoBeanList: List<LoGoBean>) {
                view?.getLogoSuccess(loGoBeanList)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }


}
