/*
 * Fetches a list of records with a parameterless GET and passes the parsed RedBackBean list
 * straight to the view. An error only shows the server's message as a toast, and every call asks
 * for the same list.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CheckRecordView

class CheckRecordPresenter : BasePresenterImpl<CheckRecordView>() {

    fun findRecords() {
        OkHttp.get(ServiceManager.businessrecordlist).buildByJson(object : HttpCallBack<List<RedBackBean>>() {
            override fun success(t: List<RedBackBean>?) {
                view.findSuccess(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }
}
