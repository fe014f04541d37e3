/*
 * Loads and saves which menu entries a buyer's sub-account may use, and reports each result to
 * BuyerPermissionSetView. subMenulist fetches the full menu list and getUserSub fetches the menus
 * granted to one sub-account under a main account. setSub sends the chosen menu ids for that pair.
 * None of these calls shows a loading indicator, and errors only produce a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.PermissionSetBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.view.BuyerPermissionSetView

class BuyerPermissionSetPresenter: BasePresenterImpl<BuyerPermissionSetView>() {

    //更多菜单列表
    fun subMenulist(){
        OkHttp.get(ServiceManager.buyerSubMenuList)
                .buildByJson(object : HttpCallBack<MutableList<PermissionSetBean>>() {
                    override fun success(t: MutableList<PermissionSetBean>?) {
                       // The list may be null here and is passed on unchanged, so subSuccess has
                       // to cope with a null result.
                       view?.subSuccess(t)
                    }
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    //指定子账号对象
    fun getUserSub(subUserId:String,mainUserId:String){
        OkHttp.get(ServiceManager.buyerGetUserMenuList)
                .add("subUserId",subUserId)
                .add("mainUserId",mainUserId)
                .buildByJson(object : HttpCallBack<MutableList<PermissionSetBean>>() {
                    override fun success(t: MutableList<PermissionSetBean>?) {
                        // Like subSuccess, getUserSuccess may receive null.
                        view?.getUserSuccess(t)
                    }
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })

    }

    //子账号创建
    fun setSub(subUserId:String,list:ArrayList<String>,mainUserId:String){
        // The map holds Any rather than String so that menuIds can be stored as a list next to the
        // two id strings.
        val map= HashMap<String,Any>()
        map["subUserId"] = subUserId
        map["mainUserId"] = mainUserId
        map["menuIds"] = list

        OkHttp.post(ServiceManager.buyerSetSub)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    // The response body is not read; setSuccess only signals that the request
                    // succeeded.
                    override fun success(t: String) {
                        view?.setSuccess()
                    }
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })

    }

}
