/*
 * Fetches account entries one page at a time by type, and separately fetches the account summary.
 * Results go to MyAcountDetailView.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MyAcountVo
import com.pelterio.pay.bean.ZJAccountVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.MyAcountDetailView
import java.util.HashMap

class MyAcountDetailPresenter : BasePresenterImpl<MyAcountDetailView>() {
    /**
     * All parameters go out as strings, with size fixed at "10". For example, page 2 is sent as
     * "2".
     */
    fun getInfo(type: String, page: Int) {
        val map = HashMap<String, String>()
        map["type"] = type
        map["page"] = page.toString()
        map["size"] = "10"
        OkHttp.post(ServiceManager.getZJAccountUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<MyAcountVo>() {
                override fun success(t: MyAcountVo?) {
                    view?.setList(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * A POST with no parameters. The decoded ZJAccountVo goes to setUserInfo.
     */
    fun getUserInfo() {
        OkHttp.post(ServiceManager.getZJAccoutUrl)
            .buildByJson(object : HttpCallBack<ZJAccountVo>() {
                override fun success(user: ZJAccountVo) {
                    view.setUserInfo(user)
                }

                // On failure the view is left as it was, with no message.
                override fun error(err: String) {

                }
            })
    }
}
