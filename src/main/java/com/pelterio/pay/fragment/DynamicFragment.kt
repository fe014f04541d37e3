/*
 * Hosts two tabs, factory messages and personal messages, each backed by a child fragment that is
 * shown or hidden in one container. Selecting or reselecting a tab goes through setFragment, which
 * shows the chosen child, hides the others and commits at once. A WebSocket client turns incoming
 * JSON into sticky DynamicMsg.My or DynamicMsg.Factory events on RxBus, and DynamicFactoryFragment
 * picks up the Factory ones. Becoming visible posts a sticky UpdateDynamicMsg, and resume and
 * pause report the start and end of the page to Umeng analytics.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.blankj.rxbus.RxBus
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxBarTool
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.eventmsg.DynamicMsg
import com.pelterio.pay.eventmsg.UpdateDynamicMsg
import com.pelterio.pay.presenter.DynamicPresenter
import com.pelterio.pay.util.ActivityControlUtil
import com.pelterio.pay.view.DynamicView

import java.net.URI

import kotlinx.android.synthetic.main.fragment_dynamic.view.*

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

/**
 * 动态
 */
class DynamicFragment : BaseFragment<DynamicView,DynamicPresenter>(),DynamicView {

    /**
     * Kept between initWebSocket calls so an open client can be reused; it stays null until the
     * first call.
     */
    private var socket: WebSocketClient?= null

    /**
     * Tab captions; their order must match fragmentList and the tabs added in init.
     */
    var titles = arrayOf("厂区动态","我的动态")

    /**
     * Children in tab order, factory at index 0 and personal at index 1, indexed by tab position
     * in setFragment.
     */
    var fragmentList = mutableListOf<BaseFragment<*,*>>()

    override fun initPresenter(): DynamicPresenter {
        return DynamicPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the tabs below the status bar.
        mRootView!!.mTabLayout.setPadding(0, RxBarTool.getStatusBarHeight(activity),0,0)

        //初始化标题
        mRootView!!.mTabLayout.addTab(mRootView!!.mTabLayout.newTab().setText(titles[0]), true)
        // The second tab is added unselected, leaving the first one selected.
        mRootView!!.mTabLayout.addTab(mRootView!!.mTabLayout.newTab().setText(titles[1]), false)
        //初始化Fragment

        fragmentList.add(DynamicFactoryFragment())//厂区动态
        fragmentList.add(DynamicMyFragment())//我的动态

        mRootView!!.mTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {
                // Reselecting runs setFragment again, which shows the child that is already
                // visible.
                setFragment(p0!!.position)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                setFragment(p0!!.position)
            }

        })
        //默认显示厂区动态
        setFragment(0)
    }

    fun setFragment(index : Int){
        // Every show, hide and add step goes into this one transaction.
        val ft = childFragmentManager.beginTransaction()
        val size = fragmentList.size
        // The range 0..size runs one step past the last index, and that extra step, i == size,
        // commits after every child has been handled; with two children, i = 0 and 1 show or hide,
        // and i = 2 commits.
        for(i in 0..size){
            if (i < size){
                val fragment = fragmentList[i]
                if (index == i){
                    // A child is added to frame_fl only the first time it is chosen; after that it
                    // is only shown, so its state survives.
                    if (fragment.isAdded){
                        ft.show(fragment)
                        ActivityControlUtil.inFragment(fragment,fragment.getTitle())
                    }else{
                        ft.add(R.id.frame_fl,fragment)
                        ft.show(fragment)
                        ActivityControlUtil.inFragment(fragment,fragment.getTitle())
                    }
                }else{
                    // Only children that were already added get hidden.
                    if(fragment.isAdded){
                        ft.hide(fragment)
                        ActivityControlUtil.outFragment(fragment,getTitle())
                    }

                }
            }else{
                // commitNow applies the transaction synchronously, so visibility is updated before
                // setFragment returns.
                ft.commitNow()
            }
        }
    }

    private fun initWebSocket(){
        // An existing client that is not closed is reconnected instead of replaced.
        if (socket != null){
            if (!socket!!.isClosed){
                socket!!.reconnect()
                return
            }
        }
        // The socket URL is the trade socket base with the token appended directly.
        val uri = URI.create(ServiceManager.tradeSocketUrl + AppConstant.Token)
        socket = object : WebSocketClient(uri){
            override fun onOpen(handshakedata: ServerHandshake) {

                Log.e("aaaa","链接成功")
            }

            override fun onMessage(message: String) {

                Log.e("aaaa","服务器返回了${message}")
                // JSONObject throws if the message is not a JSON object.
                val jo = JSONObject(message)
                // The first matching key wins: a message holding both my and factory posts only a
                // My event, and one holding neither is ignored.
                when {
                    jo.has("my") -> {
                        val my = DynamicMsg.My()

                        my.myMsg = jo.getString("my")
                        // A sticky post keeps the latest event, so a subscriber that registers
                        // later still receives it.
                        RxBus.getDefault().postSticky(my)
                    }
                    jo.has("factory") -> {
                        val factory = DynamicMsg.Factory()

                        factory.factoryMsg = jo.getString("factory")
                        RxBus.getDefault().postSticky(factory)
                    }
                }
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                // remote tells whether the server or this client closed the connection; either
                // case is only logged.
                if (remote){
                    Log.e("aaaa","服务器断开链接了")
                }else{
                    Log.e("aaaa","客户端断开链接了")
                }

            }

            override fun onError(ex: Exception) {
                Log.e("aaaa","错误${ex.message}")
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Posts only on becoming visible, and the sticky post still reaches subscribers that
        // register later.
        if (isVisibleToUser)
            RxBus.getDefault().postSticky(UpdateDynamicMsg())
    }

    override fun onResume() {
        super.onResume()
        // Start and end use the same page name so the analytics can pair the two calls.
        MobclickAgent.onPageStart("MainScreen")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MainScreen")
    }

    override fun getLayout(): Int {
       return R.layout.fragment_dynamic
    }

    /**
     * Pager adapter that serves fragmentList and titles by position; fm must not be null.
     */
    inner class MyPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(p0: Int): Fragment {
            // The position indexes fragmentList directly, so it must stay below getCount.
            return fragmentList!![p0]
        }

        override fun getCount(): Int {
            return fragmentList!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            //生成tab标签
            return titles[position]
        }
    }
}
