/*
 * Drives bank-card binding. getBankName resolves a card number to a bank name, and sendCode
 * requests an SMS code. addBank then creates a binding and hands its id to the view, and activate
 * sends that id with the entered code to complete it. All results go back to AddBankView. After
 * activation the screen closes and a sticky RefreBankMsg is posted on the default RxBus, which a
 * subscriber that registers later still receives. addBank must therefore run before activate,
 * because activate needs the id that setBindOk delivered.
 */
package com.pelterio.pay.presenter

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.AddBankActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.GetBankNameVo
import com.pelterio.pay.eventmsg.RefreBankMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.AddBankView
import org.json.JSONObject

class AddBankPresenter : BasePresenterImpl<AddBankView>(){

    fun getBankName(bankNum:String){
        OkHttp.get(ServiceManager.getBankNameUrl)
                .isOtherDataType(true)
                .add("cardBinCheck", true)
                .add("cardNo", bankNum)
                .add("_input_charset", "utf-8")
                .build(object : HttpCallBack<GetBankNameVo>() {
                    override fun success(t: GetBankNameVo?) {
                        // A response without a bank name is treated like a failed lookup, so both
                        // paths show the same prompt to enter a correct card number, and the view
                        // is only called when a name is present.
                        if(t!!.bank == null || t!!.bank!!.isEmpty()){
                            RxToast.info("请输入正确的银行卡号")
                        }else {
                            view?.setBankNameVo(t!!)
                        }
                    }

                    override fun error(err: String?) {
                        RxToast.info("请输入正确的银行卡号")
                    }

                })
    }

    fun sendCode(phone:String){
        OkHttp.post(ServiceManager.sendBankCodeUrl)
                .add("mobileMark",phone)
                .add("smsType",4)
                .build(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        // The response text is both shown as a toast and passed to the view.
                        RxToast.showToast(t)
                        view?.setBankCodeStr(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })

    }

    fun addBank(activity :AddBankActivity,bankNum:String,bankName:String,name:String,idCardNum:String,phone:String,code:String,mobileSerial:String,bankType:String){
        // Only PAY_METHOD 2 is handled; any other value makes this call do nothing, so no view
        // callback fires.
        if(AppConstant.PAY_METHOD == 2) {
            OkHttp.post(ServiceManager.bindBankCodeZJUrl)
                    .add("qpy_accno", bankNum)
                    .add("qpy_accnm", name)
                    .add("qpy_mobno", phone)
                    .add("qpy_cdno", idCardNum)
                    .add("bank_type",bankType)
                    .buildByJson(object : HttpCallBack<String>() {
                        override fun success(t: String) {
                            view?.hideLoading()
                            // The body is parsed as a JSON object, and its integer "id" becomes
                            // the string activate expects as its id; JSONObject throws if the body
                            // is not JSON or "id" is missing or not an int.
                            var json = JSONObject(t)
                            view?.setBindOk(json.getInt("id").toString())
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                            view?.hideLoading()
                        }

                    })
        }
    }

    /**
     * codeStr may be null and is passed to add unchanged.
     */
    fun activate(activity:AddBankActivity,codeStr:String?,id:String){
        OkHttp.post(ServiceManager.bindBankZJSuccessUrl)
                .add("code",codeStr)
                .add("bank_id",id)
                .buildByJson(object : HttpCallBack<String>(){
                    override fun success(result: String?) {
                        RxToast.success("绑定成功")
                        activity.onBackIv()
                        // The sticky post happens after the screen is asked to close, so the event
                        // outlives this activity.
                        RxBus.getDefault().postSticky(RefreBankMsg())
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }
}
