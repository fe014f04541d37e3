/*
 * Posts a new sub-account as JSON with seven string fields. The start override shows the loading
 * indicator before the request, and both success and error hide it again. Success then calls
 * addSuccess on the view, while failure only toasts the message.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.AddZiZhangHuView

class AddZiZhangHuPresenter : BasePresenterImpl<AddZiZhangHuView>(){
    fun addZiZhangHu( phoneNumber: String,accountName: String,factoryId: String,customerId: String,offlineId: String,factoryName: String,isShowAmount: String){
        OkHttp.post(ServiceManager.addSubAccountId)
                .add("factoryName",factoryName)
                .add("phoneNumber",phoneNumber)
                .add("accountName",accountName)
                .add("factoryId",factoryId)
                .add("customerId",customerId)
                .add("offlineId",offlineId)
                .add("isShowAmount",isShowAmount)
                .buildByJson(object:HttpCallBack<String>() {
                    override fun success(result: String?) {
                        view?.hideLoading()
                       // view is dereferenced without a null check here, unlike the hideLoading
                       // call just above.
                       view.addSuccess()
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                })
    }
}
