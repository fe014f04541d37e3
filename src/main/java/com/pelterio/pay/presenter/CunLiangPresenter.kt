/*
 * Runs two paged POST queries, one for totals by customer and one for totals by stone, and
 * forwards each parsed result to its own view callback. Errors show the server's message as a
 * toast. Both queries send the same fixed factoryId and a page size of 10.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CunLiangBean
import com.pelterio.pay.bean.CunLiangDetailsBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CunLiangView

class CunLiangPresenter : BasePresenterImpl<CunLiangView>() {

    fun findTotalByCustomerId(page:Int, offline_id:String) {
        // The offline_id argument is sent as offlineId. The result goes to findSuccess unchecked,
        // so it may arrive there as null.
        OkHttp.post(ServiceManager.findTotalByCustomerId).add("factoryId","421")
                .add("size",10).add("page",page).add("offlineId", offline_id).buildByJson(object : HttpCallBack<CunLiangBean>() {
                    override fun success(t: CunLiangBean?) {
                        view?.findSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    fun findTotalBysStoneId(page:Int, stoneId:Int, customerId: String) {
        // Unlike the first query, this one names the customer by customerId and narrows the totals
        // to a single stoneId.
        OkHttp.post(ServiceManager.findTotalBysStoneId).add("factoryId","421").add("size",10)
                .add("page",page).add("customerId",customerId).add("stoneId",stoneId).buildByJson(object : HttpCallBack<CunLiangDetailsBean>() {
                    override fun success(t: CunLiangDetailsBean?) {
                        view?.findStoneSuccess(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }
}
