/*
 * Loads two independent values for the trading hall over HTTP: a status string into mFacStatus and
 * statistics into staticNum. The two requests share no state and may be called in any order. Each
 * failure shows its message as a toast and leaves the matching LiveData unchanged.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.StatisNumBean
import com.pelterio.pay.trading.bean.TradingFacStatusBean

class TradingHallViewModel : DLBaseViewModel() {

    var staticNum = MutableLiveData<StatisNumBean>()
    var mFacStatus: MutableLiveData<String> = MutableLiveData()

    fun getFacStatus() {
        OkHttp.post(ServiceManager.getTradingFacStatusUrl)
                .buildByJson(object : HttpCallBack<TradingFacStatusBean>() {
                    override fun success(t: TradingFacStatusBean?) {
                        // Only the status field of the response is kept, and the rest of the bean
                        // is dropped.
                        mFacStatus.postValue(t!!.status)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    fun getStaticNum_2() {
        OkHttp.post(ServiceManager.statisticalData)
                .buildByJson(object : HttpCallBack<StatisNumBean>() {
                    override fun success(t: StatisNumBean?) {
                        staticNum.postValue(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
