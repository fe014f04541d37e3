/*
 * Supplies the two lists a stone sale detail screen needs: banner entries for one listing,
 * selected by its id, and a list of related stones that takes no parameters. Each request fills
 * its own LiveData, and neither depends on the other.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.SaleStoneRollInfoBean
import com.pelterio.pay.trading.bean.TradingSaleStoneMoreBean

class StoneSaleDetailsViewModel : DLBaseViewModel() {

    val mRollInfoData = MutableLiveData<List<SaleStoneRollInfoBean>>()
    val mRelativeStoneDatas = MutableLiveData<List<TradingSaleStoneMoreBean.ListBean>>()


    /**
     * 获取石材详情中滚动banner列表数据
     */
    fun getRollInfo(id: Int) {


        OkHttp.post(ServiceManager.getSaleStoneRollInfoUrl)
            .add("id", id)
            .buildByJson(object : HttpCallBack<List<SaleStoneRollInfoBean>>() {
                override fun success(t: List<SaleStoneRollInfoBean>?) {
                    // A null response is posted unchanged, so observers must accept a null list.
                    // An error posts nothing and only shows a toast.
                    mRollInfoData.postValue(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }


    /**
     * 获取相关石材推荐列表数据
     */
    fun getRelativeStones() {
        // Sent as a POST with no fields, so the related list is not tied to the current listing's
        // id.
        OkHttp.post(ServiceManager.getSaleStoneRelativeUrl)
            .buildByJson(object : HttpCallBack<List<TradingSaleStoneMoreBean.ListBean>>() {
                override fun success(t: List<TradingSaleStoneMoreBean.ListBean>?) {
                    mRelativeStoneDatas.postValue(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }


}
