/*
 * Asks the server to create an electronic note for one order, then gives the view the file path of
 * the returned QR code. On failure the view is notified before the error toast appears.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.ElecNoteQrcodeVo
import com.pelterio.pay.bean.MyOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ElecNoteView

class ElecNotePresenter : BasePresenterImpl<ElecNoteView>(){

    fun createElecNote(orderVo: MyOrderVo.DataBean){
        // Copies ten order fields under the server's key names, for example customerName as
        // custName. Values go in as they are, with no null filtering.
        val map = mutableMapOf("orderNo" to orderVo.orderNo,
                "outTime" to orderVo.outTime,
                "facName" to orderVo.facName,
                "stoneName" to orderVo.stoneName,
                "tareWeight" to orderVo.tareWeight,
                "grossWeight" to orderVo.grossWeight,
                "weight" to orderVo.weight,
                "plateNumber" to orderVo.plateNumber,
                "factoryId" to orderVo.factoryId,
                "custName" to orderVo.customerName)


        OkHttp.post(ServiceManager.createElecNoteUrl)
                .add(map)
                .buildByJson(object : HttpCallBack<ElecNoteQrcodeVo>(){
                    override fun success(t: ElecNoteQrcodeVo?) {
                        // Both callbacks dereference view with !!, so the view is expected to be
                        // attached when the reply arrives.
                        view!!.setQrCodePath(t!!.filepath)
                    }

                    override fun error(err: String?) {
                        view!!.error()
                        RxToast.info(err!!)
                    }
                })
    }




}
