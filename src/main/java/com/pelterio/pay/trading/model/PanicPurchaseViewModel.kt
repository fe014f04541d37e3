/*
 * Sends a rush-purchase request and reports the result through one LiveData string that the screen
 * observes. The type chooses both the endpoint and the JSON field names, and the callback then
 * sets the status.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class PanicPurchaseViewModel : DLBaseViewModel() {

    //抢购状态   1：抢购成功  0：抢购失败
    var paincPurchaseStatus = MutableLiveData<String>()


    /**
     * 抢购
     * type 1：石材
     **/
    fun paincPurch(
        type: Int,
        id: Int,
        rushToBuyNum: String,
        rusher: String,
        rusherMobile: String
    ) {

        var rushToBuy = ServiceManager.rushToBuy

        val map: MutableMap<String, Any> = HashMap()
        // The same four inputs map to different keys depending on type. For type 1, rusher becomes
        // name, rusherMobile becomes phone and rushToBuyNum becomes weight. Any other type leaves
        // the map empty and keeps the default endpoint.
        when (type) {
            0 -> {
                map["id"] = id
                map["rushToBuyNum"] = rushToBuyNum
                map["rusher"] = rusher
                map["rusherMobile"] = rusherMobile
            }

            1 -> {
                rushToBuy = ServiceManager.rushToBuyStoneUrl
                map["id"] = id
                map["name"] = rusher
                map["phone"] = rusherMobile
                map["weight"] = rushToBuyNum
            }
        }

        OkHttp.post(rushToBuy)
            .add(map)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String) {
                    paincPurchaseStatus.postValue("1")
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                    paincPurchaseStatus.postValue("0")
                }
            })
    }


}
