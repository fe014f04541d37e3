/*
 * Loads data for a purchase-request detail screen: a recommended list and the detail of one post,
 * each published through its own LiveData, plus a call-count update. The three requests are
 * independent and can run in any order. An error only shows a toast and leaves the LiveData
 * unchanged.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.bean.PurchaseDetailsBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.StonePurchaseDetailsBean

class PurchaseDetailsViewModel : DLBaseViewModel() {

    var myDatas = MutableLiveData<StonePurchaseDetailsBean>()
    var mutableList = MutableLiveData<List<PurchaseDetailsBean>>()


    /**
     * Fetches the recommendation list by GET with no parameters, unlike the two POST requests
     * below.
     */
    fun findRecomend() {

        OkHttp.get(ServiceManager.stonePurchaseRecomend)
            .buildByJson(object : HttpCallBack<List<PurchaseDetailsBean>>() {
                override fun success(t: List<PurchaseDetailsBean>?) {
                    mutableList.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    //求购贴详情
    fun findStoneDetails(id: Int) {

        OkHttp.post(ServiceManager.stonePurchaseDetails)
            .add("id", id)
            .buildByJson(object : HttpCallBack<StonePurchaseDetailsBean>() {
                override fun success(t: StonePurchaseDetailsBean?) {
                    myDatas.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)

                }
            })
    }

    //求购信息 拨打电话 调用
    fun addCallPhoneNum(id: Int) {

        // Tells the server that a phone call was started for the post with this id. Success
        // publishes nothing, so the screen gets no confirmation.
        OkHttp.post(ServiceManager.updatePhoneCount)
            .add("id", id)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {
                    RxToast.info(err!!)

                }
            })
    }


}
