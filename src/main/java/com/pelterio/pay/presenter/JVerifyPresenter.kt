/*
 * Rebuilds the app-wide menu lists held on MyApp. Every home menu entry from RootMenuResVo becomes
 * a NavigationItem. The shown subset is then picked from a comma-separated index list saved in
 * shared preferences, and a MenuEditMsg is posted so listeners refresh.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.RootMenuResVo
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.view.JVerifyView
import com.pelterio.pay.widget.menu.NavigationItem

class JVerifyPresenter :BasePresenterImpl<JVerifyView>() {


    fun initHomeMenu(context: Context) {
        val menu = RootMenuResVo()
        MyApp.allMenuList.clear()
        // The other home arrays are read at the same index i, so each must be at least as long as
        // homeMenuClzs.
        for (i in 0 until menu.homeMenuClzs.size) {
            val item = NavigationItem()
            item.imgSrc = menu.homeImgSrcs[i]
            item.litterImgSrc = menu.homeSmallImgSrcs[i]
            item.menuNo = i
            item.name = menu.homeMenuNames[i]
            item.clz = menu.homeMenuClzs[i]
            item.menuImgSrc = menu.homeMenuImgSrcs[i]
            MyApp.allMenuList.add(item)
        }

        var showMenu = RxSPTool.getString(context, "SP_MENU")
        if (showMenu.isEmpty()) {
            MyApp.showMenuList.clear()
            // With nothing saved, items 0 to 3 are shown; this default is not written back to
            // preferences.
            showMenu = "0,1,2,3"
            for (string in showMenu.split(",".toRegex()).dropLastWhile { it.isEmpty() }) {
                MyApp.showMenuList.add(MyApp.allMenuList[Integer.parseInt(string)])
            }
            RxBus.getDefault().post(MenuEditMsg())
        } else {
            MyApp.showMenuList.clear()
            for (string in showMenu.split(",".toRegex()).dropLastWhile { it.isEmpty() }) {
                MyApp.showMenuList.add(MyApp.allMenuList[Integer.parseInt(string)])
            }
            // Unlike the default branch, this message is posted sticky, so a subscriber that
            // registers later still receives it.
            RxBus.getDefault().postSticky(MenuEditMsg())
        }
    }
}
