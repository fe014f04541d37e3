/*
 * Loads the factory notice list into the view and posts changes to a notice's read state. A
 * successful change triggers a new list request, so the view gets the whole list from the server
 * again and does not patch one row itself. Both requests show the server's error text in a toast
 * on failure.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FacNoticeListVo
import com.pelterio.pay.bean.UpdateFacNoticeVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FacNoticeActivityView

class FacNoticeActivityPresenter : BasePresenterImpl<FacNoticeActivityView>() {
    /**
     * 获取记录
     */
    fun getFacNoticeList() {
        OkHttp.get(ServiceManager.facNoticeListUrl)
                .buildByJson(object : HttpCallBack<List<FacNoticeListVo>>() {
                    override fun success(t: List<FacNoticeListVo>?) {
                        view.setFacNoticeListVo(t)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    /**
     * 设置读取记录
     */
    fun updateFacNotice(updateFacNoticeVo: UpdateFacNoticeVo) {
        // Sends the factory id and the new notice state as two form fields. The response body is
        // ignored, and only a successful reply starts the reload.
        OkHttp.post(ServiceManager.updateFacNoticeUrl)
                .add("factoryId", updateFacNoticeVo.factory_id)
                .add("noticeState", updateFacNoticeVo.notice_state)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(nothing: String?) {
                        getFacNoticeList()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

}
