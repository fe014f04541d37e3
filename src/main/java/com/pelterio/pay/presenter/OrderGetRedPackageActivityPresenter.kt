/*
 * Loads two things for the red-package order screen: the money summary by GET and the history by
 * POST. Each result goes to its own setter on OrderGetRedPackageActivityView, so the two requests
 * are independent and may be started in either order. Both use build rather than buildByJson, and
 * both report failure only as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.OrderGetRedPackageMoneyVo
import com.pelterio.pay.bean.OrderRedPackageHisVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OrderGetRedPackageActivityView

class OrderGetRedPackageActivityPresenter : BasePresenterImpl<OrderGetRedPackageActivityView>() {
    fun getRedPackageMoney() {
        OkHttp.get(ServiceManager.OrderGetRedPackageMoneyUrl).build(object : HttpCallBack<OrderGetRedPackageMoneyVo>() {
            override fun success(t: OrderGetRedPackageMoneyVo?) {
                view.setOrderGetRedPackageMoneyVo(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }

    /**
     * Always asks for page 1 with 3 rows, so at most three history entries come back and the
     * method takes no paging argument.
     */
    fun getRedPackageHis() {
        OkHttp
                .post(ServiceManager.orderGetRedPackageHisUrl)
                .add("page", 1)
                .add("list_rows", 3)
                .build(object :HttpCallBack<OrderRedPackageHisVo>(){
                    override fun success(t: OrderRedPackageHisVo?) {
                        // A null body throws at t!! before the view is updated.
                        view.setOrderGetRedPackageHisVo(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

}
