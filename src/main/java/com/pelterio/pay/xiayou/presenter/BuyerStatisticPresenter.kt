/*
 * Loads the buyer's order statistics for a time range and an optional factory or customer. getData
 * sends two requests with the same filters: one for the money totals and one for a page of detail
 * rows. The totals go to setMoneyCountVo and the rows to setPullStoneList. Only the totals request
 * drives the loading indicator. On failure each request hands the view an empty BuyerStatisticBean
 * instead of leaving it without a value.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.BuyerStatisticBean
import com.pelterio.pay.xiayou.view.BuyerStatisticView

class BuyerStatisticPresenter : BasePresenterImpl<BuyerStatisticView>() {

    /**
     * When factoryVo is null, factoryId and customerId are both passed as null. The page argument
     * is used only by the second request.
     */
    fun getData(page: Int, startTime:String, endTime:String, factoryVo: CustomerChooseVo?, address:String, statisticalType:String) {

        OkHttp.post(ServiceManager.getOrderStatistics)
                .add("startTime",startTime)
                .add("factoryId",factoryVo?.factoryId)
                .add("customerId",factoryVo?.offlineId)
                .add("endTime",endTime)
                .add("statisticalType",statisticalType)
                .add("address",address)
                .buildByJson(object : HttpCallBack<BuyerStatisticBean>() {
            override fun success(t: BuyerStatisticBean?) {
                view?.hideLoading()
                view?.setMoneyCountVo(t!!)
            }

            override fun error(err: String?) {
                view?.hideLoading()
                // The view still receives an empty bean when the totals request fails, and the
                // error also appears as a toast.
                var bean = BuyerStatisticBean()

                view?.setMoneyCountVo(bean)
                RxToast.info(err!!)
            }

            override fun start() {
                super.start()
                view!!.showLoading()
            }

            // end hides the loading indicator as well, in addition to the hide calls in success
            // and error.
            override fun end() {
                super.end()
                view!!.hideLoading()
            }
        })

        // The detail list uses a fixed page size of 10 regardless of the caller. This request has
        // no start or end hook, so it never shows or hides the loading indicator itself.
        OkHttp.post(ServiceManager.selectStatisticPage)
                .add("startTime",startTime)
                .add("factoryId",factoryVo?.factoryId)
                .add("customerId",factoryVo?.offlineId)
                .add("endTime",endTime)
                .add("page",page)
                .add("statisticalType",statisticalType)
                .add("size",10)
                .add("address",address)
                .buildByJson(object : HttpCallBack<BuyerStatisticBean>() {
            override fun success(t: BuyerStatisticBean?) {
                view?.setPullStoneList(t!!)
            }

            // Errors here show no toast; the view just receives an empty bean for the list.
            override fun error(err: String?) {
                var bean = BuyerStatisticBean()
                view?.setPullStoneList(bean)
            }
        })

    }



}
