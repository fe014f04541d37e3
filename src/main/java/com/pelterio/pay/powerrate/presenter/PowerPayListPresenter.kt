/*
 * Backs the payment-history screen. It searches top-up orders by month and payment number one page
 * at a time, fetches every payment number the user has, and deletes an order. Each request follows
 * the same pattern: it shows the loading indicator in start, hides it on success, error and end,
 * and toasts the server message on error. Results are handed to the attached view.
 */
package com.pelterio.pay.powerrate.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.powerrate.bean.AllCardNumList
import com.pelterio.pay.powerrate.bean.PowerPayListBean
import com.pelterio.pay.powerrate.view.PowerPayListView

/**
 * 功    能：电费缴费
 */
class PowerPayListPresenter : BasePresenterImpl<PowerPayListView>() {

    //电费缴费搜索列表（根据年份月份缴费编号）
    fun powerOrderSelectPage(monthDate: String, cardNum: String, size: Int, page: Int) {
        // All four filters are posted unchanged, so the caller owns paging: it chooses page and
        // size and must advance page itself to load more results.
        OkHttp.post(ServiceManager.powerOrderSelectPage).add("monthDate", monthDate)
            .add("cardNum", cardNum).add("size", size)
            .add("page", page).buildByJson(object : HttpCallBack<PowerPayListBean>() {
                override fun success(t: PowerPayListBean?) {
                    view!!.hideLoading()
                    view!!.selectorSuccess(t)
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

    //查询此用户下所有缴费编号
    fun getAllCardNum() {
        // No parameters are sent, and the list, possibly null, goes straight to
        // getAllCardNumSuccess.
        OkHttp.get(ServiceManager.getCardNumList).buildByJson(object : HttpCallBack<MutableList<AllCardNumList>>() {
            override fun success(t: MutableList<AllCardNumList>?) {
                view!!.hideLoading()
                view!!.getAllCardNumSuccess(t)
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

    //删除某个电费充值订单
    fun delPower(powerId: String) {
        // The order id is appended after a slash to the order-delete address. Success carries no
        // data to the view, so the view decides how to refresh.
        OkHttp.del(ServiceManager.powerOrderDeL + "/" + powerId).buildByJson(object : HttpCallBack<String>() {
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
