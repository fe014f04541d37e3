/*
 * Fetches paged trading lists and their filter-option lists over HTTP and publishes the results
 * through two LiveData fields. A screen calls getDatas with a tab index and its page, filter and
 * sort arguments. The index picks one of four private request methods, and each of them posts the
 * response's records to mDatas. getStonesList fetches the option list for the same index into
 * mStoneListDatas. A failed request shows its message as a toast and posts nothing.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.TradingBuyStoneBean
import com.pelterio.pay.trading.bean.TradingBuyStoneStonesListBean
import com.pelterio.pay.trading.bean.TradingFindWorkBean
import com.pelterio.pay.trading.bean.TradingHotFacListBean
import com.pelterio.pay.trading.bean.TradingHotFactoryBean
import com.pelterio.pay.trading.bean.TradingSaleStoneMoreBean
import com.pelterio.pay.util.StringUtils

class TradingBuyStoneModel : DLBaseViewModel() {

    /**
     * All four list requests share this field, so an observer sees whichever response arrived
     * last, whatever index asked for it.
     */
    val mDatas: MutableLiveData<Any> = MutableLiveData()
    /**
     * Receives the option lists from getStonesList: TradingBuyStoneStonesListBean elements for
     * indexes 0 to 2, and TradingHotFacListBean elements for index 3.
     */
    val mStoneListDatas = MutableLiveData<Any>()


    /**
     * Callers pass params in the order page, filter, sort, as in getDatas(0, 1, ids, sort). An
     * index outside 0 to 3 sends no request.
     */
    fun getDatas(index: Int, vararg params: Any) {
        when (index) {
            // params is passed as a single argument, so the target receives the caller's whole
            // array as param[0].
            0 -> getBuyStone(params)
            1 -> getSaleStone(params)
            2 -> getFindWork(params)
            3 -> getHotFactory(params)
        }
    }

    private fun getBuyStone(vararg param: Any) {
        // Unwraps the caller's array, which must hold at least three elements or the indexing
        // below throws.
        val p = param[0] as Array<Any>
        OkHttp.post(ServiceManager.getTradingBuyStoneUrl)
                .add("page", p[0])
                .add("size", 10)
                .add("dataDictIds", p[1])
                .add("sortFilter", p[2])
                .buildByJson(object : HttpCallBack<TradingBuyStoneBean>() {
                    override fun success(t: TradingBuyStoneBean?) {
                        // postValue may be called from any thread and delivers the value to
                        // observers on the main thread.
                        mDatas.postValue(t!!.records)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    private fun getSaleStone(vararg param: Any) {
        val p = param[0] as Array<Any>
        OkHttp.post(ServiceManager.getTradingSaleStoneUrl)
                .add("page", p[0])
                .add("size", 10)
                .add("dataGoodsTypes", StringUtils.join(",", p[1] as ArrayList<Any>))
                .add("sortFilter", p[2])
                .buildByJson(object : HttpCallBack<TradingSaleStoneMoreBean>() {
                    override fun success(t: TradingSaleStoneMoreBean?) {
                        mDatas.postValue(t!!.records)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    private fun getFindWork(vararg param: Any) {
        val p = param[0] as Array<Any>
        OkHttp.post(ServiceManager.getTradingFindWorkUrl)
                .add("page", p[0])
                .add("size", 10)
                .add("dataDictIds", p[1])
                .add("sortFilter", p[2])
                .buildByJson(object : HttpCallBack<TradingFindWorkBean>() {
                    override fun success(t: TradingFindWorkBean?) {
                        mDatas.postValue(t!!.records)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    private fun getHotFactory(vararg param: Any) {
        val p = param[0] as Array<Any>
        OkHttp.post(ServiceManager.getTradingHotFactoryUrl)
                .add("page", p[0])
                .add("size", 10)
                .add("industryIds", p[1])
                .add("sortFilter", p[2])
                .buildByJson(object : HttpCallBack<TradingHotFactoryBean>() {
                    override fun success(t: TradingHotFactoryBean?) {
                        mDatas.postValue(t!!.records)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }


    /**
     * Sends no page or filter arguments, and an index outside 0 to 3 fetches nothing.
     */
    fun getStonesList(index: Int) {
        when (index) {
            // Indexes 0 to 2 share one element type and differ only in URL, so one callback serves
            // all three.
            0, 1, 2 -> {
                OkHttp.post(
                        when (index) {
                            0 -> ServiceManager.getTradingBuyStoneStoneListUrl
                            1 -> ServiceManager.getTradingSaleStoneStoneListUrl
                            2 -> ServiceManager.getTradingFindWorkStoneListUrl
                            else -> ""
                        }
                )
                        .buildByJson(object : HttpCallBack<List<TradingBuyStoneStonesListBean>>() {
                            override fun success(t: List<TradingBuyStoneStonesListBean>?) {
                                mStoneListDatas.postValue(t!!)
                            }

                            override fun error(err: String?) {
                                RxToast.info(err!!)
                            }
                        })
            }
            // This index has its own endpoint and element type, so it needs a separate callback.
            3 -> {
                OkHttp.post(ServiceManager.getTradingHotFacListUrl)
                        .buildByJson(object : HttpCallBack<List<TradingHotFacListBean>>() {
                            override fun success(t: List<TradingHotFacListBean>?) {
                                mStoneListDatas.postValue(t!!)
                            }

                            override fun error(err: String?) {
                                RxToast.info(err!!)
                            }
                        })
            }
        }
    }

}
