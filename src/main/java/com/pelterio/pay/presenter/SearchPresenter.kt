/*
 * Fetches the hot-search keyword list for the search screen and passes it to the attached
 * MySearchView. Only a successful response reaches the view.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.HotSearchVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MySearchView

class SearchPresenter : BasePresenterImpl<MySearchView>() {

    /**
     * 获取热搜关键字
     */
    fun getHotSearch() {
        // The response body is parsed as a list of HotSearchVo and handed to the view unchanged.
        OkHttp.get(ServiceManager.getHotSearchUrl)
            .buildByJson(object : HttpCallBack<MutableList<HotSearchVo>>() {
                override fun success(t: MutableList<HotSearchVo>?) {
                    view!!.setHotSearchVo(t!!)
                }
                override fun error(err: String?) {

                }

            })
    }
}
