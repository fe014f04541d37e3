/*
 * Drives the repayment signing flow for RepayMnetView. Lookups fill the view with the user's
 * real-name record and with the factory and customer lists. startSign then submits the loan terms,
 * and getSignUrl fetches a signing link for a flow id. When the same LoanMoneyWaitDialog is passed
 * to both calls, it stays open between them: startSign shows it and closes it only on error, while
 * getSignUrl closes it on success, error and end. Errors from the lookups only raise a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ChooseCustomerBean
import com.pelterio.pay.bean.ChooseFactoryBean
import com.pelterio.pay.bean.FindRealNameBean
import com.pelterio.pay.bean.RePayMentOneBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.RepayMnetView
import com.pelterio.pay.widget.LoanMoneyWaitDialog

class RePayMentPresenter : BasePresenterImpl<RepayMnetView>() {

    /**
     * Fetches the user's real-name record from findRealNameByUserId and hands it to
     * view.findSuccess. It is the only request in this presenter sent with build rather than
     * buildByJson.
     */
    fun findLoanByUserId() {
        OkHttp.get(ServiceManager.findRealNameByUserId)
                .build(object : HttpCallBack<FindRealNameBean>() {
                    override fun success(realNameBean: FindRealNameBean) {
                        view.findSuccess(realNameBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    fun findByFactory() {
        OkHttp.get(ServiceManager.findByFactory)
                .buildByJson(object : HttpCallBack<List<ChooseFactoryBean>>() {
                    override fun success(realNameBean: List<ChooseFactoryBean>) {
                        (view as RepayMnetView).findFactorySuccess(realNameBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    fun findByCustomer() {
        OkHttp.get(ServiceManager.findByCustomer)
                .buildByJson(object : HttpCallBack<List<ChooseCustomerBean>>() {
                    override fun success(customerBean: List<ChooseCustomerBean>) {
                        (view as RepayMnetView).findCustomerSuccess(customerBean)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * Posts the loan terms under the server's field names, which rename several arguments:
     * factory_name becomes receiptFactory, creditStartDate and creditEndDate become
     * borrowStartDate and borrowEndDate, loanTime becomes applyForDate, and days becomes
     * borrowDays. Only loanAmount is converted, through RxDataTool.stringToDouble, so "1500.00" is
     * sent as the number 1500.0; every other value goes out as the string given.
     */
    fun startSign(waitDialog: LoanMoneyWaitDialog, factory_id: String, factory_name: String, user_id: String, offline_id: String, creditStartDate: String, creditEndDate: String, loanAmount: String, gross_interest: String, loanTerm: String, loanTime: String, days: String) {
        OkHttp.post(ServiceManager.startSign)
                .add("factoryId", factory_id)
                .add("receiptFactory", factory_name)
                .add("userId", user_id)
                .add("offlineId", offline_id)
                .add("borrowStartDate", creditStartDate)
                .add("borrowEndDate", creditEndDate)
                .add("loanAmount", RxDataTool.stringToDouble(loanAmount))
                .add("grossInterest", gross_interest)
                .add("loanTerm", loanTerm)
                .add("applyForDate", loanTime)
                .add("borrowDays", days)
                .buildByJson(object : HttpCallBack<RePayMentOneBean>() {
                    // The dialog is not dismissed on success, so it stays visible until a later
                    // call closes it.
                    override fun success(flowId: RePayMentOneBean) {
                        view.startSignSuccess(flowId)
                    }

                    // super.start() runs first, so the base callback's own start handling is kept
                    // before the dialog is shown.
                    override fun start() {
                        super.start()
                        waitDialog.show()
                    }

                    override fun error(err: String) {
                        waitDialog.dismiss()
                        RxToast.info(err)
                    }
                })
    }

    /**
     * Posts the flowId with a fixed appScheme string. On success it hides the view's loading
     * state, delivers the bean through getSingUrl and then dismisses the dialog.
     */
    fun getSignUrl(waitDialog: LoanMoneyWaitDialog, flowId: String) {
        OkHttp.post(ServiceManager.getSignUrl)
                .add("flowId", flowId)
                .add("appScheme", "toAlisdk://zydl.pay.demo/web")
                .buildByJson(object : HttpCallBack<RePayMentOneBean>() {
                    override fun success(url: RePayMentOneBean) {
                        view.hideLoading()
                        view.getSingUrl(url)
                        waitDialog.dismiss()
                    }
                    // On failure the view is told through getSingErr instead of a toast.
                    override fun error(err: String) {
                        waitDialog.dismiss()
                        view.getSingErr()
                    }

                    // end dismisses the dialog as well, on top of the dismiss calls in success and
                    // error.
                    override fun end() {
                        super.end()
                        waitDialog.dismiss()
                    }
                })
    }
}
