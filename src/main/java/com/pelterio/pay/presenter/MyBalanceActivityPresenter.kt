/*
 * Makes two GET requests for the balance screen: the money summary and the balance detail list.
 * Results go to MyBalanceActivityView, and failures are silent.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.BalanceVo
import com.pelterio.pay.bean.MoneyInfoVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MyBalanceActivityView
import java.util.HashMap

class MyBalanceActivityPresenter : BasePresenterImpl<MyBalanceActivityView>() {
    /**
     * The data arrives later through the callback. The returned Unit only marks that the request
     * was started, and the empty map adds no parameters.
     */
    fun getBalance(): Unit? {
        val map = HashMap<String, String>()
        OkHttp.get(ServiceManager.moneyInfoUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<MoneyInfoVo>() {
                override fun success(info: MoneyInfoVo) {
                    view?.setMoneyInfo(info)
                }

                override fun error(err: String) {

                }
            })
        return Unit
    }

    /**
     * Same pattern as getBalance. The list, possibly null, goes to setBalance, and the return
     * value is always Unit.
     */
    fun getBalanceDetail(): Unit? {
        val map = HashMap<String, String>()
        OkHttp.get(ServiceManager.balanceDetailUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<List<BalanceVo>>() {
                override fun success(t: List<BalanceVo>?) {
                    view?.setBalance(t)
                }

                override fun error(err: String) {

                }
            })
        return Unit
    }
}
