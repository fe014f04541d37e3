/*
 * Loads one page of the user's suggestion history, ten entries per page, and hands the parsed
 * SuggestionHisVo to the attached view. Errors are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.SuggestionHisVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.SuggestionHisActivityView

class SuggestionHisActivityPresenter : BasePresenterImpl<SuggestionHisActivityView>() {
    /**
     * The caller supplies and tracks the page number, and each call fetches only that page.
     */
    fun getDatas(page: Int) {
        OkHttp.post(ServiceManager.suggestionHisUrl)
            .add("page", page).add("size", 10)
            .buildByJson(object : HttpCallBack<SuggestionHisVo>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun success(t: SuggestionHisVo?) {
                    view.setDataList(t!!)
                }
            })
    }
}
