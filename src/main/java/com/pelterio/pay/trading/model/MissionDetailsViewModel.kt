/*
 * Runs three independent requests for a task detail screen, each feeding its own LiveData. The
 * first fetches the detail bean for an id, the second the recommended-driver list, and the third a
 * list from the rushToBuyList endpoint for an id. No state is shared between them, so the calls
 * may run in any order. Errors only raise a toast and leave the previous values in place.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.MissionDetailShowBean
import com.pelterio.pay.trading.bean.PaincDetailsBean
import com.pelterio.pay.trading.bean.TradingFindWorkBean

class MissionDetailsViewModel : DLBaseViewModel() {
    var missionDetailsDatas = MutableLiveData<MissionDetailShowBean>()
    var findRecomendDriver=MutableLiveData<MutableList<TradingFindWorkBean.ListBean>>()
    var paincDetailsBean=MutableLiveData<MutableList<PaincDetailsBean>>()


    /**
     * The id is sent as a POST body field, not in the URL.
     */
    fun getMissionDetails(id: Int) {
        OkHttp.post(ServiceManager.postTaskDetails)
                .add("id", id)
                .buildByJson(object : HttpCallBack<MissionDetailShowBean>() {
                    override fun success(t: MissionDetailShowBean?) {
                        // The !! throws on a null body, so observers only ever get a non-null
                        // detail bean.
                        missionDetailsDatas.postValue(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * A GET with no parameters, so every call returns the same recommendation query.
     */
    fun findRecomend() {
        OkHttp.get(
                ServiceManager.recommendDriver
        )
                .buildByJson(object : HttpCallBack<MutableList<TradingFindWorkBean.ListBean>>() {
                    override fun success(t: MutableList<TradingFindWorkBean.ListBean>?) {
                        // Unlike its sibling callbacks, this one posts t without !!. A null result
                        // therefore reaches observers as null.
                        findRecomendDriver.postValue(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }



    /**
     * Uses the same "id" key as getMissionDetails but a different endpoint.
     */
    fun paincDetailsList(id:Int){
        OkHttp
                .post(ServiceManager.rushToBuyList)
                .add("id",id)
                .buildByJson(object : HttpCallBack<MutableList<PaincDetailsBean>>() {
                    override fun success(t: MutableList<PaincDetailsBean>?) {
                        paincDetailsBean.postValue(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }


}
