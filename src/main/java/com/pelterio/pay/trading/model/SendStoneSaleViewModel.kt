/*
 * Loads an existing stone sale listing into mData for editing, and submits a listing either as new
 * or as an update. submit chooses the endpoint from whether the bean carries an id, then reports
 * the result in releaseState.
 */
package com.pelterio.pay.trading.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.StoneSaleDetailBean

class SendStoneSaleViewModel : DLBaseViewModel() {

    val mData = MutableLiveData<StoneSaleDetailBean>()
    val releaseState = MutableLiveData<Int>()      //发布状态:   1:发布成功  -1:发布失败

    fun queryStoneSaleDetail(id: Int) {

        OkHttp.post(ServiceManager.queryStoneSaleDetailUrl)
            .add("id",id)
            .buildByJson(object : HttpCallBack<StoneSaleDetailBean>() {
                override fun success(t: StoneSaleDetailBean?) {
                    // Unlike most of the other view models here, a null body is posted as is, so
                    // observers of mData can receive null.
                    mData.postValue(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)

                }
            })
    }


    fun submit(dataBean: StoneSaleDetailBean) {
        var url = ServiceManager.saveStoneSaleUrl
        // A null or empty id means a new listing and uses the save endpoint. Any non-empty id,
        // such as "12", switches to the update endpoint.
        if (!TextUtils.isEmpty(dataBean.id)) {
            url = ServiceManager.UpdateStoneSaleUrl
        }
        // Status 1 is written onto the caller's own bean before sending, so the change stays on
        // that object even if the request fails.
        dataBean.status = 1
        OkHttp.post(url)
            .add(dataBean)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    releaseState.postValue(1)
                }

                override fun error(err: String?) {
                    releaseState.postValue(-1)
                    RxToast.info(err!!)

                }
            })
    }

}
