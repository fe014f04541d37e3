/*
 * Requests the factory list with an optional name filter, a position and a sort code, and passes
 * the result to the view. The start callback shows the loading indicator. Success, error and end
 * each hide it, so repeated hides are expected.
 */
package com.pelterio.pay.presenter

import android.location.Location
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FactoryListView

class FactoryListPresenter : BasePresenterImpl<FactoryListView>() {

    /**
     * Overload for callers that have a location and no name filter.
     */
    fun getFactoryList(location: Location, page: Int, sortType: Int) {
        getFactoryList(location, page, sortType, null)
    }

    fun getFactoryList(location: Location?, page: Int, sortType: Int, name: String?) {
        val map: MutableMap<String, String> = HashMap()
        // A null or empty name leaves facName out, so the list is not filtered by name.
        if (!name.isNullOrEmpty()) {
            map["facName"] = name
        }
        if (location != null) {
            // Latitude goes into positionX and longitude into positionY.
            map["positionX"] = location.latitude.toString()
            map["positionY"] = location.longitude.toString()
        } else {
            // Without a location, both coordinates are sent as the string "1".
            map["positionX"] = "1"
            map["positionY"] = "1"
        }
        map["sort"] = sortType.toString()
        // isEnter is fixed at 0 and added before the map of name, position and sort fields.
        OkHttp.get(ServiceManager.getFactoryListUrl)
                .add("isEnter", 0)
                .add(map)
                .buildByJson(object : HttpCallBack<List<FactoryVo>?>() {

                    override fun success(factoryVos: List<FactoryVo>?) {
                        view?.setFactoryList(factoryVos!!)
                        view?.hideLoading()
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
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


}
