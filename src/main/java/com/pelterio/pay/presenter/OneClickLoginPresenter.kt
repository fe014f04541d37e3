/*
 * Handles token-based one-click login and builds the home menu into the global lists in MyApp.
 * initHomeMenu rebuilds MyApp.allMenuList first, because showMenuList is then filled by indexing
 * into it. Which entries are shown comes from a saved "SP_MENU" string or a default. A MenuEditMsg
 * is then posted on RxBus.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.bean.RootMenuResVo
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.OneClickLoginView
import com.pelterio.pay.widget.menu.NavigationItem

class OneClickLoginPresenter : BasePresenterImpl<OneClickLoginView>() {


    /**
     * 一键登录
     */
    fun empowerLogin(loginToken: String) {
        // Uses build rather than buildByJson. On error the view only hides loading and no message
        // is shown.
        OkHttp.post(ServiceManager.empowerLogin)
                .add("loginToken",loginToken)
                .build(object : HttpCallBack<LoginVo>() {
                    override fun success(loginVo: LoginVo) {
                        view?.setLogin(loginVo)
                    }

                    override fun error(err: String?) {
                        view?.hideLoading()
                    }

                })
    }


    //初始化首页菜单
    fun initHomeMenu(context: Context) {
        val menuVo = RootMenuResVo()
        MyApp.allMenuList.clear()
        // RootMenuResVo holds parallel arrays read by position, so each must be at least as long
        // as homeMenuClzs. menuNo equals the index, which the saved selection refers to.
        for (localIndex in menuVo.homeMenuClzs.indices) {
            val menuBean = NavigationItem()
            menuBean.imgSrc = menuVo.homeImgSrcs[localIndex]
            menuBean.litterImgSrc = menuVo.homeSmallImgSrcs[localIndex]
            menuBean.menuNo = localIndex
            menuBean.name = menuVo.homeMenuNames[localIndex]
            menuBean.clz = menuVo.homeMenuClzs[localIndex]
            menuBean.menuImgSrc = menuVo.homeMenuImgSrcs[localIndex]
            MyApp.allMenuList.add(menuBean)
        }

        // SP_MENU holds comma-separated indexes into allMenuList, shown in that order: "2,0,"
        // becomes ["2","0"] once dropLastWhile removes the trailing empty piece. Each index must
        // be a number within allMenuList.
        val sp = RxSPTool.getString(context, "SP_MENU")
        if (sp.isEmpty()) {
            MyApp.showMenuList.clear()
            // With no saved selection, the first four menu entries are shown.
            val defau = "0,1,2,3".split(",".toRegex()).dropLastWhile { it.isEmpty() }
            for (`s` in defau) {
                MyApp.showMenuList.add(MyApp.allMenuList[`s`.toInt()])
            }
            RxBus.getDefault().post(MenuEditMsg())
        } else {
            MyApp.showMenuList.clear()
            val ss = sp.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            for (`s` in ss) {
                MyApp.showMenuList.add(MyApp.allMenuList[`s`.toInt()])
            }
            // A sticky post is used only in the saved-selection case, so subscribers registering
            // later still receive this event; the default case posts a normal event.
            RxBus.getDefault().postSticky(MenuEditMsg())
        }
    }
}
