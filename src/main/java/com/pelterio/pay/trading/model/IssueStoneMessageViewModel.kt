/*
 * Loads the dictionary entries requested with type 3 and submits a create or update form for a
 * stone record. Results reach the UI only through LiveData, since each method returns nothing.
 * mDatas receives the entry list, and status receives "1" or "-1" from either submit call.
 * stonePurchase and stoneUpdate send the same thirteen fields to different endpoints, and the
 * update call also sends the record id. Both submit calls write to the same status, so an observer
 * cannot tell which call produced a value.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.GetSysDaDictBean

class IssueStoneMessageViewModel: DLBaseViewModel(){
    /**
     * Replaced as a whole by each successful getBuyStone call. It is empty until the first
     * response arrives.
     */
    var mDatas = MutableLiveData<MutableList<GetSysDaDictBean>>()
    /**
     * LiveData notifies observers on every post, even an equal one. So two successful submits in a
     * row each deliver "1".
     */
    var status = MutableLiveData<String>()
     fun getBuyStone() {
        // The request always sends type 3 and nothing else, so every call asks for the same list.
        OkHttp
                .post(ServiceManager.GetSysDataDict)
                .add("type",3)
                .buildByJson(object : HttpCallBack<MutableList<GetSysDaDictBean>>() {
                    override fun success(t: MutableList<GetSysDaDictBean>?) {
                        // postValue hands the list to the main thread later, so observers never
                        // see it during this call. The !! throws if the callback delivers a null
                        // list.
                        mDatas.postValue(t!!)
                    }

                    override fun error(err: String?) {
                        // Errors only show a toast. mDatas keeps whatever list it held before.
                        RxToast.info(err!!)
                    }

                })
    }
    /**
     * Arguments go into the JSON body unchanged under camel-case keys, for example
     * transport_address becomes "transportAddress". Price and tonnes are sent as strings, and
     * nothing is validated here.
     */
    fun stonePurchase(data_dict_id: Int,goods_type: String,price: String,tonnes: String,province: String,city: String,area: String,longitude: Double,
                      latitude: Double,transport_address: String,description: String,person: String,mobile: String){
        OkHttp
                .post(ServiceManager.StonePurchase)
                .add("dataDictId",data_dict_id)
                .add("goodsType", goods_type)
                .add("price",price)
                .add("tonnes",tonnes)
                .add("province",province)
                .add("city",city)
                .add("area",area)
                .add("longitude",longitude)
                .add("latitude",latitude)
                .add("transportAddress",transport_address)
                .add("description",description)
                .add("person",person)
                .add("mobile",mobile)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // The response body t is ignored. Only the fact that the call succeeded is
                        // published.
                        status.postValue("1")
                    }

                    override fun error(err: String?) {
                        // Posting "-1" gives the observer a distinct failure value, so it can end
                        // a waiting state even though the message goes to a toast.
                        status.postValue("-1")
                        RxToast.info(err!!)
                    }

                })
    }
    /**
     * The same body as stonePurchase plus "id", which names the record to change. The call goes to
     * the stoneUpdate endpoint instead.
     */
    fun stoneUpdate(data_dict_id: Int,goods_type: String,price: String,tonnes: String,province: String,city: String,area: String,longitude: Double,
                    latitude: Double,transport_address: String,description: String,person: String,mobile: String,id:Int){
        OkHttp
                .post(ServiceManager.stoneUpdate)
                .add("dataDictId",data_dict_id)
                .add("goodsType", goods_type)
                .add("price",price)
                .add("tonnes",tonnes)
                .add("province",province)
                .add("city",city)
                .add("area",area)
                .add("longitude",longitude)
                .add("latitude",latitude)
                .add("transportAddress",transport_address)
                .add("description",description)
                .add("person",person)
                .add("mobile",mobile)
                .add("id",id)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        status.postValue("1")
                    }

                    override fun error(err: String?) {
                        status.postValue("-1")
                        RxToast.info(err!!)
                    }

                })
    }
}
