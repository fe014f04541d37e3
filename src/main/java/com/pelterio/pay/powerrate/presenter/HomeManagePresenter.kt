/*
 * Sends the household-management requests for one screen: it lists the user's households, makes
 * one the default, unbinds one and updates one record. Every request uses the same callback
 * pattern: start shows the loading indicator, success and error hide it, and end hides it again,
 * so the indicator clears whichever outcome arrives. Results go back to the attached view. The
 * list arrives through findPowerPageSuccess, and every change operation is reported through the
 * same upDateSuccess call. Errors appear as a toast showing the server's message.
 */
package com.pelterio.pay.powerrate.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.bean.PowerHomeBean
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean
import com.pelterio.pay.powerrate.view.HomeManageView

/**
 * 功    能：用户管理
 */
class HomeManagePresenter : BasePresenterImpl<HomeManageView>() {

    //查询用户列表
    fun findPowerPage() {
        // Asks for page 1 with size 100, so any households past the first hundred that the server
        // returns are not fetched.
        OkHttp
            .post(ServiceManager.powerSelectPage)
            .add("size", 100)
            .add("page", 1)
            .buildByJson(object : HttpCallBack<PowerHomeFirstBean>() {
                override fun success(t: PowerHomeFirstBean?) {
                    view!!.hideLoading()
                    // The parsed body may be null and is passed on unchanged for the view to
                    // handle.
                    view!!.findPowerPageSuccess(t)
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

    //更改我的住户
    fun setMyHome(powerId: String) {
        // powerId travels as a query parameter on a GET request, and the response body is ignored.
        OkHttp
            .get(ServiceManager.powerIsDefault)
            .add("powerId", powerId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view!!.hideLoading()
                    view!!.upDateSuccess()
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

    //解绑 powerId
    fun delPower(powerId: String) {
        // The id is appended as a path segment after a slash rather than sent as a parameter.
        OkHttp
            .del(ServiceManager.powerdelete + "/" + powerId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view!!.hideLoading()
                    view!!.upDateSuccess()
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

    //修改别名
    fun powerRest(powerBean: PowerHomeBean) {
        // The whole bean, not just the edited alias, is handed to the request builder as the body.
        OkHttp
            .put(ServiceManager.powerRest)
            .add(powerBean)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view!!.hideLoading()
                    view!!.upDateSuccess()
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
