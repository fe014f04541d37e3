/*
 * Pages through factory messages for the buyer and clears a single message, passing each result to
 * BuyerFactoryMessageView. Neither call shows loading, and any error is shown as a toast with its
 * text.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FactoryMessageBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerFactoryMessageView

import java.util.HashMap

class BuyerFactoryMessagePresenter : BasePresenterImpl<BuyerFactoryMessageView>() {
    fun getFactoryMsg(page:Int){
        val map = HashMap<String, String>()
        map.put("page",page.toString())
        // The size is fixed at 20, so each call asks for 20 messages on the given page.
        map.put("size","20")
        OkHttp.post(ServiceManager.factorySelectPage)
            .add(map)
            .buildByJson(object : HttpCallBack<FactoryMessageBean>() {
                override fun success(t: FactoryMessageBean?) {
                    view?.setFactoryMsg(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun factoryClear(id:String){
        // The id is sent as a query value of a GET, and clearSuccess carries no data, so the view
        // must track which item it cleared.
        OkHttp.get(ServiceManager.factoryMessage)
            .add("id",id)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String) {
                    view?.clearSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }
}
