/*
 * Runs the requests behind the search result screen: stones by keyword and position, factories by
 * keyword and position, and the list of stone types. Each method builds its parameters, sends one
 * request through OkHttp and passes the parsed result to the attached SearchResultView. Errors are
 * shown as a toast. Both keyword searches reject an empty keyword before any network call. The
 * factory search also shows and hides the view's loading indicator.
 */
package com.pelterio.pay.presenter

import android.location.Location
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.StoneByPageVo
import com.pelterio.pay.bean.StoneTypeVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.SearchResultView

class SearchResultPresenter : BasePresenterImpl<SearchResultView>() {


    fun getStoneList(location: Location?, page: Int, keyword: String, sortType: Int) {

        // An empty keyword stops here with a toast, so no request is sent and the view is left
        // unchanged.
        if (keyword.isEmpty()) {
            RxToast.info("搜索内容不能为空")
            return
        }

        //搜索结果页面
        val fmsMap = HashMap<String, String>()
        fmsMap["name"] = keyword
        // Latitude goes into positionX and longitude into positionY. Without a location, both are
        // sent as the text "1".
        if (location != null) {
            fmsMap["positionX"] = location!!.latitude.toString()
            fmsMap["positionY"] = location!!.longitude.toString()
        } else {
            fmsMap["positionX"] = "1"
            fmsMap["positionY"] = "1"
        }
        // Page and sort are passed through as given, while the page size is fixed at 100 results.
        fmsMap["page"] = page.toString()
        fmsMap["sort"] = sortType.toString()
        fmsMap["size"] = "100"

        OkHttp.post(ServiceManager.getStoneByPageUrl).add(fmsMap)
            .buildByJson(object : HttpCallBack<StoneByPageVo>() {
                override fun success(t: StoneByPageVo?) {
                    view!!.setStoneByPageVo(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!);
                }

            })
    }

    /**
     * 获取搜索结果
     */
    fun getFacList(keyword: String, location: Location) {

        // This is the same empty-keyword guard as in getStoneList. Here location is non-null, so
        // positionX and positionY always carry real coordinates.
        if (keyword.isEmpty()) {
            RxToast.info("搜索内容不能为空")
            return
        }

        val facMap = HashMap<String, String>()
        facMap["facName"] = keyword
        facMap["positionX"] = location.latitude.toString()
        facMap["positionY"] = location.longitude.toString()
        facMap["sort"] = "1"
        // isEnter is sent as 0, and sort is fixed at 1, next to the keyword and coordinates in
        // facMap.
        OkHttp.get(ServiceManager.getFactoryListUrl).add("isEnter", 0).add(facMap)
            .buildByJson(object : HttpCallBack<List<FactoryVo>>() {
                // The loading indicator is shown when the request starts and hidden in success,
                // error and end, so whichever of these runs clears it.
                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun success(t: List<FactoryVo>?) {
                    view!!.setFactoryVos(t!!)
                    view?.hideLoading()
                }

                override fun end() {
                    super.end()
                    view?.hideLoading()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                    view?.hideLoading()
                }

            })
    }

    /**
     * 获取石料类型
     */
    fun getStoneType() {
        OkHttp.get(ServiceManager.getStoneTypesUrl)
            .buildByJson(object : HttpCallBack<MutableList<StoneTypeVo>>() {
                override fun error(err: String?) {
                    RxToast.info(err!!);
                }

                override fun success(t: MutableList<StoneTypeVo>?) {
                    view!!.setStoneTypeVo(t!!)
                }
            })
    }
}
