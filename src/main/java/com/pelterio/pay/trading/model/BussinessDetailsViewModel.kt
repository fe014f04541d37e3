/*
 * Loads one business's settle-in details by id and publishes them to mDatas for observers. An
 * error only shows a toast and leaves mDatas unchanged.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.BusinessDetailsBean
import java.util.HashMap

class BussinessDetailsViewModel : DLBaseViewModel() {

    var mDatas: MutableLiveData<BusinessDetailsBean> = MutableLiveData()

    /**
     * The id goes into the request through a one-entry HashMap rather than a single add call.
     */
    fun getBusinessDetails(id: String) {
        val map = HashMap<String, String>()
        map.put("id", id)
        OkHttp.post(ServiceManager.getSettledInDetail)
            .add(map)
            .buildByJson(object : HttpCallBack<BusinessDetailsBean>() {
                override fun success(t: BusinessDetailsBean?) {
                    mDatas.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }
}
