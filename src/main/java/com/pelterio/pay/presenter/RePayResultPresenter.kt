/*
 * Runs one GET to the result-query endpoint and passes the parsed QueryRePayBean to
 * RePayResultView.querySuccess; errors are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.QueryRePayBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RePayResultView

/**
 * 还款结果查询接口
 */
class RePayResultPresenter : BasePresenterImpl<RePayResultView>() {

    fun ResultQuery() {
        OkHttp.get(ServiceManager.resultQuery)
                .buildByJson(object : HttpCallBack<QueryRePayBean>() {
                    // t!! requires a non-null body; a null one throws NullPointerException before
                    // the view is reached.
                    override fun success(t: QueryRePayBean?) {
                        view.querySuccess(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

}
