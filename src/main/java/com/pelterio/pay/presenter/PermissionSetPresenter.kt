/*
 * Manages which menus a sub-user may use. subMenulist fetches the full menu list, getUserSub
 * fetches the menus one sub-user holds under a main user, and setSub posts the chosen menu ids
 * back. Each result goes to its own PermissionSetView callback through view?., so nothing happens
 * when no view is attached, and the lists are passed on even when null.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.PermissionSetBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.PermissionSetView

class PermissionSetPresenter : BasePresenterImpl<PermissionSetView>() {


    fun subMenulist() {
        OkHttp.get(ServiceManager.subMenulist).buildByJson(object : HttpCallBack<List<PermissionSetBean>>() {
            override fun success(t: List<PermissionSetBean>?) {
                // t may be null and is handed to subSuccess as it is.
                view?.subSuccess(t)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }

    fun getUserSub(subUserId:String,mainUserId:String){
        OkHttp.get(ServiceManager.getUserMenuList).add("subUserId",subUserId)
                .add("mainUserId",mainUserId).buildByJson(object : HttpCallBack<List<PermissionSetBean>>() {
            override fun success(t: List<PermissionSetBean>?) {
                // Same nullable pass-through as subMenulist; the view must handle a null list.
                view?.getUserSuccess(t)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    /**
     * Fields go into one map passed whole to add, with menuIds holding the list object rather than
     * a joined string.
     */
    fun setSub(subUserId: String, list: ArrayList<String>, mainUserId: String) {
        val map = HashMap<String,Any>()
        map["subUserId"] = subUserId
        map["mainUserId"] = mainUserId
        map["menuIds"] = list
        OkHttp.post(ServiceManager.setSub).add(map).buildByJson(object : HttpCallBack<String>() {
            // The body is ignored; success only signals setSuccess.
            override fun success(t: String) {
                view?.setSuccess()
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }

}
