/*
 * Drives the repayment details screen. It loads a loan record by borrow number, loads bank cards
 * only when the global pay method is 2, and submits a bank payment. Each request shows loading in
 * start and hides it on success or error before it calls the view. bankPay reads the user id from
 * AppConstant.USER_VO, so a user must be set before it runs.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.bean.RePayMentDetailsBean
import com.pelterio.pay.bean.ScanQrCodeBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RePayMentDetailsView

class RePayMentDetailsPresenter : BasePresenterImpl<RePayMentDetailsView>() {
    /**
     * borrow_num is sent as borrowNum, and the success and error overrides here take non-null
     * parameters.
     */
    fun LoanRecord(borrow_num: String) {
        OkHttp.post(ServiceManager.loanRecord).add("borrowNum", borrow_num)
                .buildByJson(object :HttpCallBack<RePayMentDetailsBean>(){
                    override fun success(dataBean: RePayMentDetailsBean) {
                        view.hideLoading()
                        view.findSuccess(dataBean)
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun error(err: String) {
                        // view?. lets the error path run with no view attached, but success and
                        // start use view directly.
                        view?.hideLoading()
                        RxToast.info(err)
                    }
                })
    }

    /**
     * When AppConstant.PAY_METHOD is anything other than 2, no request is made, loading is never
     * shown and the view never gets setBankList.
     */
    fun getBankList(){
        if (AppConstant.PAY_METHOD==2){
            OkHttp.post(ServiceManager.getBankListZJUrl).buildByJson(object :HttpCallBack<List<MyBankCardVo>>(){
                override fun success(t: List<MyBankCardVo>?) {
                    view?.hideLoading()
                    // The list is forced with !!, so a null body throws here after the loader is
                    // hidden.
                    view?.setBankList(t!!)
                }

                override fun start() {
                    super.start()
                    view.showLoading()
                }

                override fun error(err: String?) {
                    view.hideLoading()
                    RxToast.info(err!!)
                }
            })
        }
    }

    /**
     * Sends the ids, borrow number, amount and bank id with a fixed payType of 5; borrow_money is
     * passed to add as a String, not a number.
     */
    fun bankPay(factory_id: Int, offline_id: Int, borrow_num: String, borrow_money:String, bankId: Int) {
        OkHttp.post(ServiceManager.gorade)
                .add("factoryId", factory_id)
                .add("userId", AppConstant.USER_VO.id)
                .add("offlineId", offline_id)
                .add("borrowNum", borrow_num)
                .add("payType",5)
                .add("borrowMoney", borrow_money)
                .add("bankId",bankId)
                .buildByJson(object : HttpCallBack<ScanQrCodeBean>(){
                    override fun success(dataBean: ScanQrCodeBean) {
                        view.hideLoading()
                        // The ScanQrCodeBean result goes to bankPaySuccess after the loader is
                        // hidden.
                        view.bankPaySuccess(dataBean)
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun error(err: String) {
                        view.hideLoading()
                        RxToast.info(err)
                    }
                })
    }
}
