/*
 * Looks up stone entries for a factory and offline id that match a stone name. The parsed StoneVo
 * list is passed to the view's findSuccess, and errors appear as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.YuanDaStoneView

class YuanDaStonePresenter : BasePresenterImpl<YuanDaStoneView>() {

    /**
     * offlineId and facId may be null and are passed to add as they are; stoneName is always
     * supplied.
     */
    fun getStone(offlineId: String?, stoneName: String, facId: String?) {
        OkHttp.post(ServiceManager.queryTakeOrders).add("offlineId", offlineId)
                .add("factoryId", facId)
                .add("stoneName", stoneName)
                .buildByJson(object : HttpCallBack<List<StoneVo>>() {
                    override fun success(t: List<StoneVo>?) {
                        view!!.findSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
