/*
 * Lists orders that are waiting for review and confirms them. getOrder posts a page number and a
 * row count and hands the WaitExamineOrderVo to setOrderVo. sureOrder posts one order's id with a
 * type code, shows the server's info message, then calls refreshData so the view reloads after
 * each confirmation.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.WaitExamineOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OrderWaitExaMineActivityView

import org.json.JSONObject

class OrderWaitExaMineActivityPresenter : BasePresenterImpl<OrderWaitExaMineActivityView>() {

    /**
     * The page size goes out under the key list_rows, e.g. getOrder(2, 10) asks for page 2 with 10
     * rows.
     */
    fun getOrder(page: Int, pageSize: Int) {
        OkHttp
                .post(ServiceManager.getWaitExamineOrderUrl)
                .add("page", page)
                .add("list_rows", pageSize)
                .build(object : HttpCallBack<WaitExamineOrderVo>() {
                    override fun success(t: WaitExamineOrderVo?) {
                        view.setOrderVo(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Only the id field of the passed DataBean is sent, together with type as given.
     */
    fun sureOrder(get: WaitExamineOrderVo.DataBean, type: Int) {
        OkHttp
                .post(ServiceManager.ensureExamineOrderUrl)
                .isOtherDataType(true)
                .add("id", get.id)
                .add("type", type)
                .build(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // A body that is not a JSON object makes the JSONObject constructor throw
                        // JSONException, and then refreshData is not reached.
                        val jsonObject = JSONObject(t!!)
                        // The toast appears only when the info key exists; refreshData runs either
                        // way.
                        if (jsonObject.has("info")) {
                            val string: String = jsonObject.getString("info")
                            RxToast.success(string)
                        }
                        view.refreshData()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

}
