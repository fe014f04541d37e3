/*
 * Fetches the user's bank cards for MyBankCardView. It sends one request, only under one payment
 * mode, then passes the returned list to the view or shows the error text as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MyBankCardView

class MyBankCardPresenter : BasePresenterImpl<MyBankCardView>() {

    /**
     * 获取银行卡
     */
    fun getBankList() {
        // Any other PAY_METHOD value sends nothing and leaves the view untouched.
        if (AppConstant.PAY_METHOD == 2) {
            OkHttp.post(ServiceManager.getBankListZJUrl)
                .buildByJson(object : HttpCallBack<List<MyBankCardVo>>() {
                    override fun success(myBankCardVos: List<MyBankCardVo>?) {
                        // The view may be gone when the reply arrives, and then the list is
                        // dropped.
                        view?.run {
                            setBankList(myBankCardVos!!)
                        }
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
        }
    }

}
