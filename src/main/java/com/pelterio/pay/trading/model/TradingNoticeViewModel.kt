/*
 * Requests one page of the trading notice list, ten items at a time, and posts the whole response
 * bean to mDatas. A failure shows a toast and posts nothing.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.TradingNoticeListBean

class TradingNoticeViewModel : DLBaseViewModel() {

    val mDatas = MutableLiveData<TradingNoticeListBean>()

    fun getDatas(page: Int) {
        OkHttp.post(ServiceManager.getTradingNoticeListUrl)
                .add("page", page)
                .add("size", 10)
                .buildByJson(object : HttpCallBack<TradingNoticeListBean>() {
                    override fun success(t: TradingNoticeListBean?) {
                        // The bean is posted without a null check, so observers must handle a null
                        // value.
                        mDatas.postValue(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }


}
