/*
 * Loads the user's message info, the list of factories it can be filtered by, and clears order
 * notices. Each method sends its own OkHttp request and forwards the result to DynamicMyView. The
 * MsgFacVo items that getFactorys delivers are the same type that getMyInfo accepts as its
 * optional filter. Errors show as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MsgFacVo
import com.pelterio.pay.bean.MyInfoVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.DynamicMyView

class DynamicMyPresenter : BasePresenterImpl<DynamicMyView>(){

    fun getMyInfo(msgFacVo: MsgFacVo?, page: Int){
        val map = hashMapOf<String, String>()
        // The factoryId key is added only for a non-null filter whose factory_id is above 0, so
        // null or 0 gives an unfiltered request. Every value is sent as a string, with a page size
        // of 20.
        if (msgFacVo != null && msgFacVo.factory_id > 0){
            map["factoryId"] = msgFacVo.factory_id.toString()
        }
        map["page"] = page.toString()
        map["size"] = "20"
        OkHttp.post(ServiceManager.getMyInfoUrl)
                .add(map)
                .buildByJson(object : HttpCallBack<MyInfoVo>(){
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
                .buildByJson(object : HttpCallBack<MutableList<MsgFacVo>>(){
                    override fun success(t: MutableList<MsgFacVo>?) {
                        view?.setMsgFacList(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * The response body is ignored, and success only triggers clearSuccess.
     */
    fun clearOrderNotice(id: String){
        OkHttp.get(ServiceManager.clearOrderNotice)
                .add("id", id)
                .buildByJson(object : HttpCallBack<String>(){
                    override fun success(t: String) {
                        view?.clearSuccess()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

}
