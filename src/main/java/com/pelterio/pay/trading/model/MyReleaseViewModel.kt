/*
 * Pages through three lists of the user's own posts, chosen by index: buy stone, sale stone and
 * find work. All three lists land in one untyped mDatas. underline takes an item off the list
 * through the endpoint for the same index. getRzState_2 separately fetches a state value into
 * rzState. Every request reports errors only as a toast.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.MyReleaseBuyStoneBean
import com.pelterio.pay.trading.bean.MyReleaseFindWorkBean
import com.pelterio.pay.trading.bean.MyReleaseSaleStoneBean
import com.pelterio.pay.trading.bean.RzStateBean

class MyReleaseViewModel : DLBaseViewModel() {
    /**
     * Holds the records of the last list response from any of the three endpoints. The observer
     * casts it by the index it requested.
     */
    val mDatas = MutableLiveData<Any>()
    /**
     * Receives the state field of each successful getRzState_2 response.
     */
    val rzState = MutableLiveData<Int>()

    /**
     * Indices 0, 1 and 2 each trigger a request. Any other index does nothing.
     */
    fun getDatas(index: Int, page: Int) {
        when (index) {
            0 -> {
                getBuyStone(page)
            }
            1 -> {
                getSaleStone(page)
            }
            2 -> {
                getFindWork(page)
            }
        }
    }


    /**
     * Sends the page unchanged with a fixed size of 10, as the other two list calls also do.
     */
    private fun getBuyStone(page: Int) {
        OkHttp.post(ServiceManager.getMyReleaseBuyStoneListUrl)
                .add("page", page).add("size", 10)
                .buildByJson(object : HttpCallBack<MyReleaseBuyStoneBean>() {
                    override fun success(t: MyReleaseBuyStoneBean?) {
                        // The !! on the body and on records throws if either is null, so mDatas
                        // never receives null from here.
                        mDatas.postValue(t!!.records!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    private fun getSaleStone(page: Int) {
        OkHttp
                .post(ServiceManager.getMyReleaseSaleStoneListUrl)
                .add("page", page).add("size", 10)
                .buildByJson(object : HttpCallBack<MyReleaseSaleStoneBean>() {
                    override fun success(t: MyReleaseSaleStoneBean?) {
                        mDatas.postValue(t!!.records!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    private fun getFindWork(page: Int) {
        OkHttp
                .post(ServiceManager.getMyReleaseFindWorkListUrl)
                .add("page", page)
                .add("size", 10)
                .buildByJson(object : HttpCallBack<MyReleaseFindWorkBean>() {
                    override fun success(t: MyReleaseFindWorkBean?) {
                        mDatas.postValue(t!!.records!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })

    }

    /**
     * 下架
     */
    fun underline(index: Int, id: String) {
        // Unknown indices map to an empty string. That empty URL is what the isNotBlank check
        // below filters out.
        val url = when (index) {
            0 -> {
                ServiceManager.underlineBuyItemUrl
            }
            1 -> {
                ServiceManager.underlineSaleItemUrl
            }
            2 -> {
                ServiceManager.underlineFindWorkItemUrl
            }
            else -> {
                ""
            }
        }
        // For example, index 3 yields "", so no request is made and nothing is posted or shown.
        if (url.isNotBlank()) {
            OkHttp
                    .post(url)
                    .add("id", id)
                    .buildByJson(object : HttpCallBack<String>() {
                        override fun success(t: String?) {
                            // Posts the raw response string, which may be null because there is no
                            // !!. The grabbing-order view model posts 1 instead.
                            updateViewState.postValue(t)
                        }

                        override fun successInfo(nifo: String?) {
                            // The server message is shown independently of the updateViewState
                            // post in success.
                            RxToast.success(nifo!!)
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
        }
    }
    /**
     * A POST with no body fields.
     */
    fun getRzState_2() {
        OkHttp.post(ServiceManager.rzStateUrl)
                .buildByJson(object : HttpCallBack<RzStateBean>() {
                    override fun success(t: RzStateBean?) {
                        // The !! throws if the body is null, so rzState never receives a value
                        // from a null response.
                        rzState.postValue(t!!.state)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

}
