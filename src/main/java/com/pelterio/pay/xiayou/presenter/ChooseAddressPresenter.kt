/*
 * Loads address lists from two endpoints and passes either result to the view's getSuccess. Both
 * methods use the same callback shape: loading is shown in start and hidden on success or error,
 * and the error text is shown as a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.view.ChooseAddressView

class ChooseAddressPresenter : BasePresenterImpl<ChooseAddressView>() {
    /**
     * Fetches the addresses for the user whose id is sent as userId. A null or empty list is
     * passed to getSuccess unchanged.
     */
    fun getAddress(id:String) {
        OkHttp.get(ServiceManager.addressList)
                .add("userId",id)
                .buildByJson(object : HttpCallBack<List<AddressManageBean>>() {
                    override fun success(t: List<AddressManageBean>?) {
                        view?.hideLoading()
                        view?.getSuccess(t)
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
     * Posts with no parameters, so the server side decides which addresses come back. The view
     * cannot tell this result from getAddress's, since both arrive through getSuccess.
     */
    fun selectAddressByOrder() {
        OkHttp.post(ServiceManager.selectAddressByOrder)
                .buildByJson(object : HttpCallBack<List<AddressManageBean>>() {
                    override fun success(t: List<AddressManageBean>?) {
                        view?.hideLoading()
                        view?.getSuccess(t)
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
