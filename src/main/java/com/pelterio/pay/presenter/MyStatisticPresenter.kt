/*
 * Loads statistics for one selected customer and time range, and sends them to MyStatisticView.
 * factoryVo.newSaleVersion decides which pair of endpoints is called. In the JinXiao branch the
 * responses are converted into MoneyCountVo and PullStoneVo, so the view gets the same types from
 * either branch. Each branch sends two independent requests, one for totals and one for the
 * per-stone list; on failure each gives the view an empty object or list. The class also fetches
 * user info, the customer list and the customer type.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.JinXiaoMoneyCountVo
import com.pelterio.pay.bean.JinXiaoPullStonVo
import com.pelterio.pay.bean.MoneyCountVo
import com.pelterio.pay.bean.PullStoneVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MyStatisticView

class MyStatisticPresenter : BasePresenterImpl<MyStatisticView>() {


    /**
     * Only newSaleVersion exactly "1" goes to getJinXiaoData; any other value, including null,
     * uses moneyCountUrl and pullStoneUrl. The two requests in a branch do not wait for each
     * other, so the list may reach the view before or after the totals.
     */
    fun getData(startTime: String, endTime: String, factoryVo: CustomerChooseVo) {
        if (factoryVo.newSaleVersion == "1") {
            getJinXiaoData(startTime, endTime, factoryVo)
        } else {
            // createTime is one string holding both bounds joined by " - ", e.g. startTime "s" and
            // endTime "e" give "s - e"; the same format is used in every request here.
            OkHttp.post(ServiceManager.moneyCountUrl)
                    .add("createTime", "$startTime - $endTime")
                    .add("factoryId", factoryVo.factoryId)
                    .add("offlineId", factoryVo.offlineId)
                    .add("subUserId", factoryVo.subUserId)
                    .buildByJson(object : HttpCallBack<MoneyCountVo>() {

                        override fun start() {
                            super.start()
                            view.showLoading()
                        }

                        override fun success(t: MoneyCountVo?) {
                            view?.hideLoading()
                            view?.setMoneyCountVo(t!!)
                        }


                        // On failure an empty MoneyCountVo is still passed to the view, so
                        // setMoneyCountVo is called whatever the outcome, and the message is shown
                        // as a toast.
                        override fun error(err: String?) {
                            view?.hideLoading()
                            val moneyCountVo = MoneyCountVo()
                            view?.setMoneyCountVo(moneyCountVo)
                            RxToast.info(err!!)
                        }

                        // hideLoading runs again here after success or error; only the totals
                        // request shows loading, and the list request has no start or end hooks.
                        override fun end() {
                            super.end()
                            view.hideLoading()
                        }

                        override fun vipError(err: String?) {
                            super.vipError(err)
                            view?.toUpVip()
                        }
                    })

            OkHttp.post(ServiceManager.pullStoneUrl)
                    .add("createTime", "$startTime - $endTime")
                    .add("factoryId", factoryVo.factoryId)
                    .add("offlineId", factoryVo.offlineId)
                    .add("subUserId", factoryVo.subUserId)
                    .buildByJson(object : HttpCallBack<MutableList<PullStoneVo>>() {

                        override fun success(t: MutableList<PullStoneVo>?) {
                            view?.setPullStoneList(t!!)
                        }


                        // A failed list request gives the view an empty list and shows no message.
                        override fun error(err: String?) {
                            val i: MutableList<PullStoneVo> = ArrayList()
                            view?.setPullStoneList(i)
                        }
                    })
        }
    }

    /**
     * Uses the same request pattern against the balance and per-stone endpoints, but sends
     * offlineId under the key customerId instead of offlineId.
     */
    fun getJinXiaoData(startTime: String, endTime: String, factoryVo: CustomerChooseVo) {
        OkHttp.post(ServiceManager.getBalanceTotal)
                .add("createTime", "$startTime - $endTime")
                .add("factoryId", factoryVo.factoryId)
                .add("customerId", factoryVo.offlineId)
                .add("subUserId", factoryVo.subUserId)
                .buildByJson(object : HttpCallBack<JinXiaoMoneyCountVo>() {

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    // Maps the JinXiao totals onto the older shape: totalNumPay,
                    // totalMoneyPayOnline, totalMoneyPay and totalMoneyPayUnline go into pay,
                    // totalMoney and totalNum go into sale, and thatBalance becomes balance.
                    override fun success(t: JinXiaoMoneyCountVo?) {
                        view?.hideLoading()
                        val moneyCountVo = MoneyCountVo()
                        val payBean = MoneyCountVo.PayBean()
                        payBean.total_num = t!!.totalNumPay
                        payBean.online_money = t.totalMoneyPayOnline
                        payBean.total_money = t.totalMoneyPay
                        payBean.unline_money = t.totalMoneyPayUnline
                        moneyCountVo.pay = payBean
                        val saleBean = MoneyCountVo.SaleBean()
                        saleBean.total_money = t.totalMoney
                        saleBean.total_num = t.totalNum
                        moneyCountVo.sale = saleBean
                        moneyCountVo.balance = t.thatBalance
                        view?.setMoneyCountVo(moneyCountVo)
                    }


                    // Unlike the other branch, this error handler does not hide loading itself;
                    // end does that.
                    override fun error(err: String?) {
                        val moneyCountVo = MoneyCountVo()
                        view?.setMoneyCountVo(moneyCountVo)
                        RxToast.info(err!!)
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun vipError(err: String?) {
                        super.vipError(err)
                        view?.toUpVip()
                    }
                })

        OkHttp.post(ServiceManager.getCusTotalOrderByStone)
                .add("createTime", "$startTime - $endTime")
                .add("factoryId", factoryVo.factoryId)
                .add("customerId", factoryVo.offlineId)
                .add("subUserId", factoryVo.subUserId)
                .buildByJson(object : HttpCallBack<List<JinXiaoPullStonVo>>() {

                    // Each JinXiaoPullStonVo becomes one PullStoneVo, with totalNum mapped to
                    // total_count and totalNetWeight to total_weight. An empty response gives the
                    // view an empty list.
                    override fun success(t: List<JinXiaoPullStonVo>?) {
                        val i: MutableList<PullStoneVo> = ArrayList()
                        i.clear()
                        if (t!!.isNotEmpty()) {
                            for (jinXiaoPullStonVo in t) {
                                val pullStoneVo = PullStoneVo()
                                pullStoneVo.fac_name = jinXiaoPullStonVo.facName
                                pullStoneVo.factory_id = jinXiaoPullStonVo.factoryId
                                pullStoneVo.stone_id = jinXiaoPullStonVo.stoneId
                                pullStoneVo.stone_name = jinXiaoPullStonVo.stoneName
                                pullStoneVo.total_count = jinXiaoPullStonVo.totalNum
                                pullStoneVo.total_money = jinXiaoPullStonVo.totalMoney
                                pullStoneVo.total_weight = jinXiaoPullStonVo.totalNetWeight
                                i.add(pullStoneVo)
                            }
                        }
                        view?.setPullStoneList(i)
                    }


                    override fun error(err: String?) {

                        val list: MutableList<PullStoneVo> = ArrayList()
                        view?.setPullStoneList(list)
                    }
                })
    }


    /**
     * Sends an empty parameter map. On success the user is passed to the view and then stored in
     * the global AppConstant.USER_VO.
     */
    fun getUserInfo() {
        val param: Map<String, String> = HashMap()
        OkHttp.post(ServiceManager.getUserInfoUrl)
                .add(param)
                .buildByJson(object : HttpCallBack<UserVo>() {

                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(t: UserVo?) {
                        view?.findUserInFoSuccess(t)
                        AppConstant.USER_VO = t

                    }
                })

    }

    /**
     * The returned list is passed to view.setFactory as received, possibly null.
     */
    fun getCusoumerList() {
        OkHttp.get(ServiceManager.getCustomerByUserId)
                .buildByJson(object : HttpCallBack<MutableList<CustomerChooseVo>>() {
                    override fun success(t: MutableList<CustomerChooseVo>?) {
                        view.setFactory(t)
                    }

                    override fun error(err: String?) {
                        TODO("Not yet implemented")
                    }

                })
    }

    /**
     * The response string is forwarded unchanged to view.selectCustomerType.
     */
    fun selectCustomerType() {
        OkHttp.get(ServiceManager.selectCustomerType)
                .buildByJson(object : HttpCallBack<String>() {

                    override fun success(t: String?) {
                        view.selectCustomerType(t)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                })
    }
}
