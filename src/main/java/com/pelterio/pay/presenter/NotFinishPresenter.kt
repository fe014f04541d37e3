/*
 * Loads a factory's uncompleted orders and links a lane QR code to an order through one of two
 * endpoints. syncQrCode returns a ScanCodeResultBean to the view, while syncQrCodeTwo only signals
 * success. Errors are shown as toasts and are not passed to the view.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ScanCodeResultBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.NotFinishView

class NotFinishPresenter : BasePresenterImpl<NotFinishView>() {


    /**
     * Factory ids "358" and "424" use getMyUnCompleteLanTianOrderUrl; any other id, including
     * null, uses getMyUnCompleteOrderUrl. The id is sent as factoryId.
     */
    fun getUnCompleteOrders(id: String?) {
        OkHttp.post(if (id == "358" || id == "424") ServiceManager.getMyUnCompleteLanTianOrderUrl else ServiceManager.getMyUnCompleteOrderUrl)
                .add("factoryId", id)
                .buildByJson(object : HttpCallBack<MutableList<MyUnCompleteOrderVo>>() {

                    override fun success(t: MutableList<MyUnCompleteOrderVo>?) {
                        view?.setUnCompleteOrders(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    /**
     * Here id is sent as orderNo, not as a factory id.
     */
    fun syncQrCode(laneQr: String, id: String) {
                OkHttp.post(ServiceManager.syncQrCode)
                        .add("orderNo", id)
                        .add("laneQr", laneQr)
                        .buildByJson(object : HttpCallBack<ScanCodeResultBean>() {
                            override fun success(t: ScanCodeResultBean?) {
                                view.syncSuccess(t!!)
                            }

                            override fun error(err: String?) {
                                RxToast.info(err!!)
                            }

                        })
    }

    /**
     * Sends the same fields as syncQrCode to a different endpoint, ignores the response body and
     * only calls view.orderSuccess.
     */
    fun syncQrCodeTwo(laneQr: String, id: String) {
        OkHttp.post(ServiceManager.syncQrCodeTwo)
                .add("orderNo", id)
                .add("laneQr", laneQr)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.orderSuccess()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }
}
