/*
 * Sends a buyer's sub-account requests: a paged list fetch, a status change, a show-amount flag
 * change and a delete by id. Each method passes an anonymous HttpCallBack that shows the loading
 * view in start and hides it in both success and error, where the error text goes to a toast. The
 * list result reaches the view through findSuccess and the three changes through updateSuccess.
 * view is read with ?., so when no view is attached the callbacks skip it.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ZiZhangHuBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerZiZhangHuView

class BuyerZiZhangHuPresenter : BasePresenterImpl<BuyerZiZhangHuView>() {
    /**
     * Sends page with the size fixed at 10. For page 2 the request carries page=2 and size=10, and
     * the parsed ZiZhangHuBean, which may be null, goes to findSuccess.
     */
    fun getZiZhangHu(page:Int) {
        OkHttp.post(ServiceManager.buyerSubAccountselectPage)
                .add("page",page)
                .add("size",10)
                .buildByJson(object : HttpCallBack<ZiZhangHuBean>(){

                    override fun success(t: ZiZhangHuBean?) {
                        view?.hideLoading()
                        view?.findSuccess(t)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })

    }
    /**
     * Changes the status by GET with only subAccountId; the String reply is not used.
     */
    fun updateZiZhangHu(subAccountId:String) {
        OkHttp.get(ServiceManager.buyerUpdateStatus)
                .add("subAccountId",subAccountId)
                .buildByJson(object : HttpCallBack<String>(){

                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })

    }
    /**
     * Both values are sent as strings. As in the status change and the delete, success only calls
     * updateSuccess, so the view cannot tell which of the three finished.
     */
    fun updateIsShowAmount(subAccountId:String,isShowAmount:String) {
        OkHttp.get(ServiceManager.buyerUpdateIsShowAmount)
                .add("subAccountId",subAccountId)
                .add("isShowAmount",isShowAmount)
                .buildByJson(object : HttpCallBack<String>(){

                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })

    }
    fun delZiZhangHu(subAccountId:String) {
        // The id becomes the last path segment, so an id of 7 turns the endpoint into endpoint/7.
        OkHttp.del(ServiceManager.buyerDeleteSubAccountId+"/"+subAccountId)
                .buildByJson(object : HttpCallBack<String>(){

                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }
                })

    }
}
