/*
 * Loads the buyer's "my" message feed and the list of factories, and clears an order notice,
 * passing each result to BuyerDynamicMyView. getFactorys returns MsgFacVo entries, the same type
 * getMyInfo takes as an optional filter. None of these calls shows a loading state, and any error
 * becomes a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MsgFacVo
import com.pelterio.pay.bean.MyInfoVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerDynamicMyView

import java.util.HashMap

class BuyerDynamicMyPresenter :BasePresenterImpl<BuyerDynamicMyView>(){
    fun getMyInfo(msgFacVo: MsgFacVo?,page:Int){
        val map = HashMap<String, String>()
        // The factory filter is added only for a non-null entry with a positive factory_id, so
        // null or an id of 0 requests the unfiltered feed.
        if (msgFacVo != null&&msgFacVo.factory_id>0) {
            map.put("factoryId", msgFacVo.factory_id.toString())
        }
        map.put("page",page.toString())
        // Page and size are sent as strings because the map holds only strings, so page 2 goes out
        // as "2" with a fixed size of "20".
        map.put("size","20")
        OkHttp.post(ServiceManager.getMyInfoUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<MyInfoVo>() {
                override fun success(t: MyInfoVo?) {
                    view?.setMyInfoVo(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun getFactorys(){
        OkHttp.get(ServiceManager.getMsgFacListUrl)
            .buildByJson(object : HttpCallBack<List<MsgFacVo>>() {
                override fun success(t: List<MsgFacVo>?) {
                    view?.setMsgFacList(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    fun clearOrderNotice(id:String){
        OkHttp.get(ServiceManager.clearOrderNotice)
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
