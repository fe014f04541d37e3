/*
 * Fetches one data dictionary list chosen by type and publishes it in mSysDataDict. Each success
 * replaces the previous value, so with overlapping calls the observer sees whichever response
 * arrived last.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.SysDataDictBean

class SysDataDictViewModel : DLBaseViewModel() {

    val mSysDataDict = MutableLiveData<List<SysDataDictBean>>()

    fun getSysDataDict(type: Int) {

        OkHttp.post(ServiceManager.GetSysDataDictUrl)
            .add("type", type)
            .buildByJson(object : HttpCallBack<List<SysDataDictBean>>() {
                override fun success(t: List<SysDataDictBean>?) {
                    // On error nothing is posted, so a list fetched earlier for another type stays
                    // visible.
                    mSysDataDict.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

}
