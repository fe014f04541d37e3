/*
 * Reads the user's single subscription and saves a new type and dictionary id for it. getMySub
 * records whether a subscription exists and its id in private fields. saveInfoType then adds that
 * id to the body when one was found. So getMySub must succeed before a save if the save is meant
 * to carry the id. Both paths post to the same URL; they differ only in whether "id" is present.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.MySubBean

class MySubscribeViewModel : DLBaseViewModel() {
    /**
     * Set only by getMySub when the server returns a subscription. A null response leaves the old
     * value in place.
     */
    var mySubBean = MutableLiveData<MySubBean>()

    /**
     * Written only by getMySub. saveInfoType reads the flags but never updates them.
     */
    private var isUpdate = false
    private var id = ""
    /**
     * 保存信息类型
     */
    fun saveInfoType(type: String, stoneId: String) {
        val map = hashMapOf<String, Any>()
        var url: String
        // 判断新增或更新订阅
        if (isUpdate) {
            url = ServiceManager.addMySubUrl
            // Both branches use addMySubUrl, so the only difference is this "id" field, for
            // example "42" after getMySub saw id 42.
            map["id"] = id
        } else {
            url = ServiceManager.addMySubUrl
        }
        map["type"] = type
        // stoneId is sent under the dataDictId key.
        map["dataDictId"] = stoneId
        OkHttp
                .post(url)
                .add(map)
                .buildByJson(object : HttpCallBack<MySubBean>() {
                    override fun success(t: MySubBean?) {
                        // The saved bean goes to updateViewState, not mySubBean. isUpdate and id
                        // stay as they were, so a second save without calling getMySub again still
                        // omits the id if the first one did.
                        updateViewState.postValue(t)
                    }

                    override fun successInfo(nifo: String?) {
                        RxToast.success(nifo!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })

    }
    fun getMySub() {
        OkHttp
                .get(ServiceManager.getMySubUrl)
                .buildByJson(object : HttpCallBack<MySubBean>() {
                    override fun success(t: MySubBean?) {
                        // A null subscription only clears isUpdate. id keeps its previous value,
                        // which is then unused, and mySubBean is not posted, so observers keep the
                        // previous bean.
                        if (t == null) {
                            isUpdate = false
                        } else {
                            isUpdate = true
                            // Stored as text because the save body sends it as a string.
                            id = t.id.toString()
                            mySubBean.postValue(t)
                        }

                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }
}
