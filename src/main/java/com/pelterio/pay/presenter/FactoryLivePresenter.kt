/*
 * Loads a factory's video list into the view. It also keeps a monitor video token in
 * AppConstant.VideoToken, cached in shared preferences together with its expiry time. On the
 * network path the global is set only when the response arrives, so it is not ready as soon as
 * initMonitorVideo returns.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MonitorTokenVo
import com.pelterio.pay.bean.VideoDataVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FactoryLiveView

class FactoryLivePresenter : BasePresenterImpl<FactoryLiveView>() {


    fun getLiveList(facId: Int) {
        OkHttp.get(ServiceManager.getVideoListUrl)
                .add("factory_id", facId)
                .build(object : HttpCallBack<MutableList<VideoDataVo>?>() {

                    override fun success(dataVos: MutableList<VideoDataVo>?) {
                        view!!.setVideoList(dataVos!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }


    /**
     * SP_MONITOR_TIME is compared with the current time in whole seconds, so token_time is treated
     * as seconds. For example, a stored 1000600 against a current 1000000 reuses the cached token,
     * while any value at or below the current time requests a new one.
     */
    fun initMonitorVideo(context: Context) {
        // 当前设备时间
        if (RxSPTool.getLong(context, "SP_MONITOR_TIME") > System.currentTimeMillis() / 1000) {
            AppConstant.VideoToken = RxSPTool.getString(context, "SP_VIDEO_TOKEN")
        } else {
            OkHttp.post(ServiceManager.getFactoryLivTokenUrl)
                    .build(object : HttpCallBack<MonitorTokenVo?>() {
                        override fun success(monitorViewVo: MonitorTokenVo?) {
                            // Expiry and token are written to preferences before the global is
                            // set, so a later call inside the expiry window skips the request.
                            RxSPTool.putLong(context, "SP_MONITOR_TIME", monitorViewVo!!.token_time.toLong())
                            RxSPTool.putString(context, "SP_VIDEO_TOKEN", monitorViewVo.app_token)
                            AppConstant.VideoToken = monitorViewVo.app_token
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
        }
    }

}
