/*
 * Sends two POST requests and hands each result back to the attached PowerPayView: one submits a
 * new account record, the other looks up a region from a device location. Each request uses an
 * anonymous HttpCallBack whose start hook shows the loading indicator and whose success, error and
 * end hooks hide it. Every hook dereferences view with !!, so the view must stay attached until
 * the call finishes. Error text goes to a toast rather than to the view.
 */
package com.pelterio.pay.powerrate.presenter

import android.location.Location

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.WhetherVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.view.PowerPayView

class PowerPayPresenter : BasePresenterImpl<PowerPayView>() {
    /**
     * Builds the JSON body from the given strings, sending cardName twice, once as cardName and
     * once as remark. On success the view only gets addSuccess, with no response data.
     */
    fun powerAdd(cardNum: String, cardName: String, province: String, city: String, type: String, userExt: String, isDefault: String) {
        OkHttp
                .post(ServiceManager.powerAdd)
                .add("cardNum", cardNum)
                .add("cardName", cardName)
                .add("remark", cardName)
                .add("province", province)
                .add("city", city)
                .add("type", type)
                .add("userExt", userExt)
                .add("isDefault", isDefault)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.hideLoading()
                        view!!.addSuccess()
                    }

                    override fun start() {
                        super.start()
                        view!!.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * 获取地区
     * @param location
     */
    fun getProvinceRegion(location: Location) {
        // Sends the location's longitude and latitude as numbers; no other fields are added.
        OkHttp
                .post(ServiceManager.getProvinceRegion)
                .add("longitude", location.longitude)
                .add("latitude", location.latitude)
                .buildByJson(object : HttpCallBack<WhetherVo.LivesBean>() {
                    override fun success(t: WhetherVo.LivesBean?) {
                        view!!.hideLoading()
                        // The parsed region object is passed on as is, including when it is null.
                        view!!.getProvinceRegionSuccess(t)
                    }

                    override fun start() {
                        super.start()
                        view!!.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }
}
