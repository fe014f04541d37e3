/*
 * Drives the account screen of MyFragmentView by firing independent asynchronous OkHttp requests
 * and pushing each decoded reply to the view, or showing the error text as a toast. The only
 * chained call is chekRealName, which goes on to getYuanDetail after a passed check and may open
 * JiFenWebActivity. getBankList also writes the card list and the default card into AppConstant
 * before notifying the view. Every view update goes through view?, so replies that arrive after
 * the view is detached are dropped.
 */
package com.pelterio.pay.presenter

import android.content.Context
import android.os.Bundle

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.JiFenWebActivity
import com.pelterio.pay.activity.WxBindActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.AttentionInfoVo
import com.pelterio.pay.bean.CheckRealNameVo
import com.pelterio.pay.bean.GetInfoEasyBean
import com.pelterio.pay.bean.JiFenVo
import com.pelterio.pay.bean.MoneyInfoVo
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.bean.RePayMentOpenBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.bean.YuanEVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MyFragmentView

class MyFragmentPresenter : BasePresenterImpl<MyFragmentView>() {
    /**
     * Checks real-name status first. Only a reply whose type is the string "1" goes on to the
     * type-specific lookup; any other value asks the view to prompt for real-name verification.
     */
    fun chekRealName(context: Context, type: Int) {
        OkHttp.get(ServiceManager.CheckRealNameUrl)
            .build(object : HttpCallBack<CheckRealNameVo>() {
                override fun success(user: CheckRealNameVo) {
                    if (user.type == "1") {
                        getYuanDetail(context, type)
                    } else {
                        view?.setNeedRealName()
                    }
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    /**
     * Posts to the endpoint selected by type. When the reply carries a url, it opens
     * JiFenWebActivity from the given context with that url under the "url" key.
     */
    private fun getYuanDetail(context: Context, type: Int) {
        var map: MutableMap<String, String> = HashMap()
        OkHttp.post(
            when (type) {
                0 -> ServiceManager.GetYuanFindUrl
                1 -> ServiceManager.GetYuanSaleUrl
                else -> ""
            }
        )
            .build(object : HttpCallBack<YuanEVo>() {
                override fun success(yuanEVo: YuanEVo) {
                    // A null or empty url opens nothing, so the request has no visible effect.
                    if (null != yuanEVo.url && "" != yuanEVo.url) {
                        var bundle = Bundle()
                        bundle.putString("url", yuanEVo.url)
                        RxActivityTool.skipActivity(context, JiFenWebActivity::class.java, bundle)
                    }
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    fun getUserInfo(context: Context) {
        var map: MutableMap<String, String> = HashMap()
        OkHttp.post(ServiceManager.getUserInfoUrl).add(map)
            .buildByJson(object : HttpCallBack<UserVo>() {
                override fun success(user: UserVo) {
                    view?.setUserInfo(user)

                    // A username that is not exactly 11 characters long, for example 10 or 12,
                    // sends the user to WxBindActivity. This happens even when no view is
                    // attached.
                    if (user.username.length != 11) {
                        RxActivityTool.skipActivity(context, WxBindActivity::class.java)
                    }
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    fun getAttentionInfo() {
        var map: MutableMap<String, String> = HashMap()
        OkHttp.get(ServiceManager.AttentionInfoUrl).add(map)
            .buildByJson(object : HttpCallBack<AttentionInfoVo>() {
                override fun success(info: AttentionInfoVo) {
                    view?.setAttentionInfo(info)
                }

                // Failures are ignored: nothing is shown as a toast, and the view keeps its
                // previous attention info.
                override fun error(err: String) {
                }
            })
    }

    /**合伙人样式获取接口*/
    fun getGetYgBossEntrance() {
        var map: MutableMap<String, String> = HashMap()
        OkHttp.post(ServiceManager.getYgBossEntrance).add(map)
            .buildByJson(object : HttpCallBack<Boolean>() {
                override fun success(aBoolean: Boolean) {

                    view?.setYgBoss(aBoolean)
                }

                // On failure setYgBoss is never called, so the entrance keeps whatever state it
                // had before.
                override fun error(err: String) {
                }
            })
    }


    /**
     * Unlike most calls here, this one uses build rather than buildByJson. Errors are swallowed,
     * and the view keeps its old money info.
     */
    fun getMoneyInfo() {
        var map: MutableMap<String, String> = HashMap()
        OkHttp.get(ServiceManager.moneyInfoUrl).add(map)
            .build(object : HttpCallBack<MoneyInfoVo>() {
                override fun success(info: MoneyInfoVo) {
                    view?.setMoneyInfo(info)
                }

                override fun error(err: String) {
                }
            })
    }

    fun getBankList() {
        // Only PAY_METHOD 2 loads cards; otherwise the globals and the view stay unchanged.
        if (AppConstant.PAY_METHOD == 2) {
            OkHttp.post(ServiceManager.getBankListZJUrl)
                .buildByJson(object : HttpCallBack<List<MyBankCardVo>>() {
                    override fun success(myBankCardVos: List<MyBankCardVo>) {
                        // The whole list replaces AppConstant.BankList before the default is
                        // searched, so both globals come from the same reply.
                        AppConstant.BankList = myBankCardVos
                        // The first card with isDefault above zero wins: flags [0, 1, 1] pick
                        // index 1. If none is positive, DefaultBankVo keeps the card from an
                        // earlier load.
                        for (i in 0 until myBankCardVos.size) {
                            if (myBankCardVos.get(i).isDefault > 0) {
                                AppConstant.DefaultBankVo = myBankCardVos.get(i)
                                break
                            }
                        }
                        // This is called whether or not a default was found, so the view has to
                        // read AppConstant itself.
                        view?.setDefaultBank()
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
        }

    }

    fun jumpJifen(context: Context) {
        OkHttp.get(ServiceManager.GetJifenUrl)
            .buildByJson(object : HttpCallBack<JiFenVo>() {
                override fun success(jiFenVo: JiFenVo) {
                    var bundle = Bundle()
                    // Every successful reply opens the web page, with the redirect field as the
                    // "url" extra and without the empty check that getYuanDetail makes.
                    bundle.putString("url", jiFenVo.redirect)
                    RxActivityTool.skipActivity(context, JiFenWebActivity::class.java, bundle)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    fun findLoanByUserId() {
        OkHttp.get(ServiceManager.findLoanByUserId)
            .buildByJson(object : HttpCallBack<RePayMentOpenBean>() {
                override fun success(repayBean: RePayMentOpenBean) {
                    view?.findLoanSuccess(repayBean)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    /**
     * The reply body is ignored. Success maps to (true, "") and failure to (false, error text), so
     * the view gets the server's reason only when the conditions fail.
     */
    fun getLoanConditions() {
        OkHttp.get(ServiceManager.GetLoanConditionsUrl)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(s: String) {
                    view?.setLoanConditionsState(true, "")
                }

                override fun error(err: String) {
                    view?.setLoanConditionsState(false, err)
                }
            })
    }

    fun getSelectSubAccountCount() {
        OkHttp.get(ServiceManager.selectSubAccountCount)
            .buildByJson(object : HttpCallBack<String>() {
                // The raw string reply is handed to the view without parsing.
                override fun success(s: String) {
                    view?.getSubSuccess(s)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    fun selectCustomerType() {
        OkHttp.get(ServiceManager.selectCustomerType)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(s: String) {
                    view?.selectCustomerType(s)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    fun getInfoEasy() {
        // Asks for one configuration entry by its key, and the decoded bean goes to the view
        // unchanged.
        OkHttp.get(ServiceManager.getInfoEasy).add("configKey", "sys.easy.flower.switch")
            .buildByJson(object : HttpCallBack<GetInfoEasyBean>() {
                override fun success(s: GetInfoEasyBean) {
                    view?.getInfoEasy(s)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }
}
