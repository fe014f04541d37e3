/*
 * Fetches a list of CustomMsgVo entries for a type and posts a chosen push type back. getMsgList
 * hands the parsed list to the view. setCustomMsg wraps its request in the view's loading
 * indicator, and once the save succeeds it shows a toast and closes the activity it was given.
 */
package com.pelterio.pay.presenter

import androidx.fragment.app.FragmentActivity

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomMsgVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CustomMsgView

class CustomMsgPresenter : BasePresenterImpl<CustomMsgView>() {
    fun getMsgList(type: String) {
        OkHttp.get(ServiceManager.GetCustomMsgListUrl).add("type",type).buildByJson(object : HttpCallBack<List<CustomMsgVo>>() {
            override fun success(t: List<CustomMsgVo>?) {
                view!!.setCustomMsgList(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    /**
     * The activity passed in is the one finished after a successful save, so the caller decides
     * which screen leaves.
     */
    fun setCustomMsg(context: FragmentActivity, checkTypeStr: String) {
        OkHttp.post(ServiceManager.SetCustomMsgListUrl).add("pushType",checkTypeStr).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view!!.hideLoading()
                RxToast.success("\u4fee\u6539\u6210\u529f")
                RxActivityTool.finishActivity(context)
            }

            // The start and end overrides call super first so the base callback's own handling
            // still runs. Here showLoading is paired with hideLoading, which end, success and
            // error all call.
            override fun start() {
                super.start()
                view!!.showLoading()
            }

            override fun end() {
                super.end()
                view!!.hideLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

        })
    }
}
