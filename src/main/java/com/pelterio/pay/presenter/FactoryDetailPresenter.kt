/*
 * Fetches each part of a factory detail screen with its own request: the detail record, the stone
 * list, comments, topics and the customer type. Each result goes to the matching view setter. The
 * favourite toggle calls getFacDetailVo after a successful post, so the detail record is reloaded
 * from the server rather than changed locally. On failure only a toast with the server error text
 * appears, and no view method is called.
 */
package com.pelterio.pay.presenter

import android.os.Bundle
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.FacTopicVo
import com.pelterio.pay.bean.FactoryDetailVo
import com.pelterio.pay.bean.FactoryStoneVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FactoryDetailView

class FactoryDetailPresenter : BasePresenterImpl<FactoryDetailView>() {
    fun getFacDetailVo(facId: Int) {
        OkHttp.get(ServiceManager.getFactoryDetailUrl)
                .add("factoryId", facId)
                .build(object : HttpCallBack<FactoryDetailVo?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(facDetailVo: FactoryDetailVo?) {
                        view?.setFacDetailVo(facDetailVo!!)
                    }
                })
    }


    fun getStoneList(facId: Int) {
        // The type field is fixed at 1 for every stone list request made here.
        OkHttp.get(ServiceManager.GetFactoryStoneListUrl)
                .add("factoryId", facId)
                .add("type", 1)
                .build(object : HttpCallBack<MutableList<FactoryStoneVo>?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(facStoneList: MutableList<FactoryStoneVo>?) {
                        view?.setFacStoneList(facStoneList!!)
                    }
                })
    }


    /**
     * 收藏或取消收藏
     */
    fun setCollect(factoryDetailVo: FactoryDetailVo?) {
        // An isFavorite value above zero means the factory is already a favourite, so the cancel
        // endpoint is chosen. For example, isFavorite 1 picks CollectCancleFacUrl and isFavorite 0
        // picks collectFacUrl.
        val url = if (factoryDetailVo!!.isFavorite > 0) ServiceManager.CollectCancleFacUrl else ServiceManager.collectFacUrl
        val map: MutableMap<String, Any> = HashMap()
        // The same id goes under both factoryIds and factoryId, so the body is the same whichever
        // endpoint was picked.
        map["factoryIds"] = factoryDetailVo.id
        map["factoryId"] = factoryDetailVo.id
        OkHttp.post(url)
                .add(map)
                .buildByJson(object : HttpCallBack<String?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(nothing: String?) {
                        // Reloading the detail gives the view the new isFavorite value, which the
                        // next toggle then reads.
                        getFacDetailVo(factoryDetailVo.id)
                    }
                })
    }


    fun getCommentVo(facId: Int) {
        val map: MutableMap<String, String> = HashMap()
        map["factoryId"] = facId.toString()
        // Only the first page of up to 100 comments is requested, and all values are sent as
        // strings.
        map["page"] = "1"
        map["size"] = "100"
        OkHttp.post(ServiceManager.getFactoryCommentListUrl)
                .add(map)
                .buildByJson(object : HttpCallBack<CommentVo?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(commentVo: CommentVo?) {
                        view?.setCommentVo(commentVo!!)
                    }
                })
    }

    fun getAllTopic(facId: Int) {
        OkHttp.get(ServiceManager.getFactoryTopicUrl)
                .add("factoryId", facId)
                .build(object : HttpCallBack<MutableList<FacTopicVo>?>() {
                    override fun success(facTopicVos: MutableList<FacTopicVo>?) {
                        view?.setFacTopicVo(facTopicVos!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * The bundle is not read here. It is passed unchanged to findCustomerTypeSuccess along with
     * the returned customer type string.
     */
    fun selectCustomerType(bundle: Bundle) {
        OkHttp.get(ServiceManager.selectCustomerType)
                .buildByJson(object : HttpCallBack<String?>() {
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(customerType: String?) {
                        view?.findCustomerTypeSuccess(customerType!!, bundle)
                    }
                })
    }
}
