/*
 * Sends the sub-account requests (paged list, status change, amount-visibility change, delete)
 * through the OkHttp builder and hands each outcome to the attached ZiZhangHuView. Every call uses
 * the same callback shape: start calls super and then shows loading, success hides loading and
 * notifies the view, and error hides loading and toasts the server message. The three changing
 * calls all end in updateSuccess, so the view cannot tell which of them completed. View calls go
 * through the safe-call operator, so with no view attached they are skipped while the toast still
 * appears.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ZiZhangHuBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ZiZhangHuView

class ZiZhangHuPresenter : BasePresenterImpl<ZiZhangHuView>() {

    /**
     * Asks for one page of sub-accounts. The page number is passed through unchanged and the page
     * size is fixed at 10, so each response holds at most 10 entries.
     */
    fun getZiZhangHu(page:Int){
        OkHttp.post(ServiceManager.subAccountselectPage)
                .add("page",page)
                .add("size",10)
                .buildByJson(object : HttpCallBack<ZiZhangHuBean>(){
                    override fun success(t: ZiZhangHuBean?) {
                        view?.hideLoading()
                        view?.findSuccess(t)
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                })
    }


    //修改账户状态
    fun updateZiZhangHu(subAccountId:String){
        // Only the account id is sent with no target value, so the server decides the new status.
        OkHttp.get(ServiceManager.updateStatus)
                .add("subAccountId",subAccountId)
                .buildByJson(object : HttpCallBack<String>(){
                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                })
    }

    //修改权限状态
    fun updateIsShowAmount(subAccountId:String,isShowAmount:String){
        OkHttp.get(ServiceManager.updateIsShowAmount)
                .add("subAccountId",subAccountId)
                .add("isShowAmount",isShowAmount)
                .buildByJson(object : HttpCallBack<String>(){
                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                })
    }

    //删除账户
    fun delZiZhangHu(subAccountId:String){
        // The id is appended to the endpoint as a path segment after a slash instead of being
        // added as a parameter.
        OkHttp.del(ServiceManager.deleteSubAccountId+"/"+subAccountId)
                .buildByJson(object : HttpCallBack<String>(){
                    override fun success(t: String?) {
                        view?.hideLoading()
                        view?.updateSuccess()
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        super.start()
                        view?.showLoading()
                    }

                })
    }

}
