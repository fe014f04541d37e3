/*
 * Requests the data for one order by its id and hands the result to the attached HtmlOrderView. It
 * uses build rather than buildByJson, and failures are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.HtmlOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.HtmlOrderView

class HtmlOrderPresenter : BasePresenterImpl<HtmlOrderView>() {
    /**
     * 请求服务器的数据
     */
    fun getHtmlBill(id: Int) {
        OkHttp.get(ServiceManager.GetHtmlBillUrl).add("order_id", id).build(object : HttpCallBack<HtmlOrderVo>() {
            override fun success(t: HtmlOrderVo?) {
                // The safe call skips delivery when the view has detached, but with a view
                // attached a null response makes t!! throw.
                view?.setHtmlOrderVo(t!!)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }
}
