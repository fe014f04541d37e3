/*
 * Handles a distributed order identified by its number. One GET loads the order's details into
 * ReceiveOrderView, and one POST claims the order and moves the user on to ScanCodeActivity. Both
 * requests send the number under the key value and show any error as an info toast.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.ScanCodeActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.DistributeOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ReceiveOrderView

class ReceiveOrderPresenter : BasePresenterImpl<ReceiveOrderView>() {

    fun getDistributeOrderDetail(no: String) {
        OkHttp.get(ServiceManager.getDistributeOrderVoByNoUrl)
                .add("value", no)
                .build(object : HttpCallBack<DistributeOrderVo>() {
                    // view!! and t!! both require non-null values; if either is null, the call
                    // throws before setDistributeVo runs.
                    override fun success(t: DistributeOrderVo?) {
                        view!!.setDistributeVo(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * On success, context serves both to start ScanCodeActivity and as the screen that
     * skipActivityAndFinish closes; the String body is ignored.
     */
    fun receiveDistributeOrder(context: Context, no: String) {
        OkHttp.post(ServiceManager.receiveDistributeOrderUrl)
                .add("value", no)
                .build(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("订单领取成功，即刻前往拉料")
                        RxActivityTool.skipActivityAndFinish(context, ScanCodeActivity::class.java)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
