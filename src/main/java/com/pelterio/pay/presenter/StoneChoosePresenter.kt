/*
 * Fetches stone lists for a picker in three ways: by factory, by customer and factory, or by
 * contract. Each method builds one request through OkHttp and handles the reply in an
 * HttpCallBack. On success the list goes to the attached view, with null replaced by an empty
 * ArrayList. On error the message is shown in a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.StoneChooseView

/**
 * Loads the stones a picker offers; a null list arrives as an empty one.
 */
class StoneChoosePresenter : BasePresenterImpl<StoneChooseView>() {

    /** Stones a factory sells (type 0, as the order stone dialog asks). */
    fun getFactoryStoneList(facId: String?) {
        // Sent as a GET carrying the type and factoryId parameters.
        OkHttp.get(ServiceManager.GetFactoryStoneListUrl)
            .add("type", 0)
            .add("factoryId", facId)
            .build(object : HttpCallBack<List<StoneVo>>() {
                override fun success(t: List<StoneVo>?) {
                    // The safe call drops the result when no view is attached. The elvis operator
                    // turns a null list into an empty one, so the view never receives null.
                    view?.setStoneList(t ?: ArrayList())
                }

                override fun error(err: String?) {
                    // Assumes the error message is non-null, because the !! operator throws if it
                    // is null.
                    RxToast.info(err!!)
                }
            })
    }

    /** Stones of one customer/factory pairing (dispatching for a customer). */
    fun getCustomerStoneList(facId: String?, offlineId: String?) {
        // Sent as a JSON body through buildByJson, unlike the factory list, which goes out as a
        // GET. It adds an offlineId alongside the factory.
        OkHttp.post(ServiceManager.GetCustomerStoneUrl)
            .add("type", 0)
            .add("factoryId", facId)
            .add("offlineId", offlineId)
            .buildByJson(object : HttpCallBack<List<StoneVo>>() {
                override fun success(t: List<StoneVo>?) {
                    view?.setStoneList(t ?: ArrayList())
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /** Stones of one contract, with the same keys as HeTongPresenter. */
    fun getContractStoneList(contractId: String?, cusId: String?, facId: String?) {
        // The parameters go into a map first. Calling toString() on a null String? gives the text
        // "null", so a missing id is sent as "null" rather than left out.
        val map = HashMap<String, String>()
        map["customerId"] = cusId.toString()
        map["factoryId"] = facId.toString()
        map["contractId"] = contractId.toString()
        OkHttp.post(ServiceManager.getUseContractStoneList).add(map)
            .buildByJson(object : HttpCallBack<List<HeTongStonBean>>() {
                override fun success(t: List<HeTongStonBean>?) {
                    // Contract stones arrive as HeTongStonBean and go to setContractStoneList, not
                    // setStoneList, so the view handles them separately.
                    view?.setContractStoneList(t ?: ArrayList())
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }
}
