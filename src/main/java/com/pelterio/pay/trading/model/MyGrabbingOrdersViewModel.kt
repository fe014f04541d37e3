/*
 * Pages through two kinds of grabbed orders, sale and the kind fetched from the Yun URLs, chosen
 * by a tab index. It also cancels or deletes a single order. Both list calls post their records
 * list into one untyped LiveData, so the observer must cast the value according to the index it
 * asked for. Cancel and delete report success by posting 1 to the inherited updateViewState and
 * showing the server's message. The two actions map the index to URLs differently, so only indices
 * 0 and 1 behave alike in both.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.MyGrabbingOrderSaleBean
import com.pelterio.pay.trading.bean.MyGrabbingOrderYunBean

class MyGrabbingOrdersViewModel : DLBaseViewModel() {
    /**
     * Typed Any because two record types share it. It holds whichever list arrived last, from
     * either endpoint.
     */
    val mDatas = MutableLiveData<Any>()

    /**
     * Index 0 loads sale orders and index 1 loads Yun orders. Any other index sends no request and
     * posts nothing.
     */
    fun getDatas(index: Int, page: Int) {
        when (index) {
            0 -> {
                getSaleData(page)
            }
            1 -> {
                getYunData(page)
            }
        }
    }

    private fun getSaleData(page: Int) {
        // The page is passed through unchanged, and the page size is always 10.
        OkHttp
                .post(ServiceManager.getMyGrabbingSaleListUrl)
                .add("page", page).add("size", 10)
                .buildByJson(object : HttpCallBack<MyGrabbingOrderSaleBean>() {
                    override fun success(t: MyGrabbingOrderSaleBean?) {
                        // Only records is published, with no total or page data. Either !! throws
                        // if the body or its records are null.
                        mDatas.postValue(t!!.records!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    private fun getYunData(page: Int) {
        OkHttp
                .post(ServiceManager.getMyGrabbingYunListUrl)
                .add("page", page).add("size", 10)
                .buildByJson(object : HttpCallBack<MyGrabbingOrderYunBean>() {
                    override fun success(t: MyGrabbingOrderYunBean?) {
                        mDatas.postValue(t!!.records!!)

                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }


    /**
     *取消抢单
     */
    fun cancleGrabbingOrder(index: Int, id: Int) {

        // Index 1 selects the Yun cancel URL and every other value selects sale. For example, 2
        // goes to the sale cancel URL.
        var url: String
        val map = hashMapOf<String, Any>()
        if (index == 1) {
            url = ServiceManager.myGrabbingYunCancelOrderUrl
            map["id"] = id
        } else {
            url = ServiceManager.myGrabbingSaleCancelOrderUrl
            map["id"] = id

        }

        OkHttp
                .post(url)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    // The result is handled in successInfo, which receives the server's message,
                    // rather than in success.
                    override fun successInfo(nifo: String?) {
                        updateViewState.postValue(1)
                        RxToast.success(nifo!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    // Left empty, so any payload returned with a successful cancel is ignored.
                    override fun success(t: String?) {
                    }

                })
    }
    /**
     *删除订单
     */
    fun delGrabbingOrder(index: Int, id: Int) {
        var url: String
        val map = hashMapOf<String, Any>()
        // The mapping is inverted from cancelGrabbingOrder: 0 is sale and every other value is
        // Yun. So index 2 deletes through the Yun URL but cancels through the sale URL.
        if (index == 0) {
            url = ServiceManager.myGrabbingSaleDelOrderUrl
            map["id"] = id
        } else {
            url = ServiceManager.myGrabbingYunDelOrderUrl
            map["id"] = id
        }

        OkHttp
                .post(url)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun successInfo(nifo: String?) {
                        // The same signal as cancel, so an observer of updateViewState cannot tell
                        // a delete from a cancel.
                        updateViewState.postValue(1)
                        RxToast.success(nifo!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun success(t: String?) {
                    }

                })
    }
}
