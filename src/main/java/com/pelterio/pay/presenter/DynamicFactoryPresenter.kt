/*
 * Fetches one page of factory messages and gives the list to DynamicFactoryView, while errors
 * become a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FactoryMsgInfoVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.DynamicFactoryView

class DynamicFactoryPresenter : BasePresenterImpl<DynamicFactoryView>(){

    /**
     * Requests 10 messages per page, with the page number chosen by the caller. Success
     * dereferences view with !!, so the view is expected to still be attached when the reply
     * arrives.
     */
    fun getMsgInfo(page: Int){

        OkHttp.post(ServiceManager.getFactoryMsgInfoListUrl)
                .add("page", page)
                .add("size", 10)
                .buildByJson(object : HttpCallBack<MutableList<FactoryMsgInfoVo>>(){
                    override fun success(t: MutableList<FactoryMsgInfoVo>?) {
                        view!!.setFacMsgInfoList(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })


    }

}
