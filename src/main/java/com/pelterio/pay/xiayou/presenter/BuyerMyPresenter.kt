/*
 * Backs the buyer's personal center by loading the user profile, the sub-account count, attention
 * info and order counts, each handed to BuyerMyView. Every method fires one independent request
 * with no loading state. Only getUserInfo and getSelectSubAccountCount show errors as toasts; the
 * attention and order-count calls ignore failures and leave the view as it was.
 */
package com.pelterio.pay.xiayou.presenter

import android.content.Context

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.WxBindActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.AttentionInfoVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.BuyerOrderCountBean
import com.pelterio.pay.xiayou.view.BuyerMyView

import java.util.HashMap

class BuyerMyPresenter : BasePresenterImpl<BuyerMyView>() {
    //获取用户的信息
    fun getUserInfo(context: Context?) {
        // The map is empty, so the POST carries no fields. After the profile reaches the view, a
        // username of any length other than 11, such as 10 or 12, sends the user on to
        // WxBindActivity using the passed context.
        val map = HashMap<String, String>()
        OkHttp.post(ServiceManager.getUserInfoUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<UserVo>() {
                override fun success(user: UserVo) {
                    view?.setUserInfo(user)
                    if (user.username.length != 11) {
                        RxActivityTool.skipActivity(context, WxBindActivity::class.java)
                    }
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })

    }

    //获取子账户列表的总数
    fun getSelectSubAccountCount(){
        // The count comes back as a string and is passed to getSubSuccess without parsing.
        OkHttp.get(ServiceManager.buyerSelectSubAccountCount)
            .buildByJson(object :HttpCallBack<String>(){
                override fun success(s: String) {
                    view?.getSubSuccess(s)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }

    //获取个人中心关注信息
    fun getAttentionInfo() {
        val map = HashMap<String, String>()
        // This is a GET with an empty map, so no query values are added.
        OkHttp.get(ServiceManager.AttentionInfoUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<AttentionInfoVo>() {
                override fun success(info: AttentionInfoVo) {
                    view?.setAttentionInfo(info)
                }

                override fun error(err: String) {

                }
            })

    }

    fun getOrderCount(){
        OkHttp.post(ServiceManager.getOrderCount)
            .buildByJson(object : HttpCallBack<BuyerOrderCountBean>() {
                override fun success(info: BuyerOrderCountBean) {
                    view?.getOrderCountSuccess(info)
                }

                override fun error(err: String) {
                }
            })
    }

}
