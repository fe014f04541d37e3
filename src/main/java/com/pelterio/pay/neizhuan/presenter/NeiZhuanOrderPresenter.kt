/*
 * Fetches one page of transfer orders, filtered by document number, time range, plate, stone id
 * and status. It passes the parsed NeiZhuanOrderBean to the NeiZhuanOrderView and shows any error
 * message as a toast.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.bean.NeiZhuanOrderBean
import com.pelterio.pay.neizhuan.view.NeiZhuanOrderView

class NeiZhuanOrderPresenter : BasePresenterImpl<NeiZhuanOrderView>() {
    fun getList(
        page: Int,
        preformNo: String,
        startTime: String,
        endTime: String,
        plateNumber: String,
        stoneId: String,
        status: String
    ) {
        // Each filter is sent even when it is empty, and size is fixed at "10"; page is converted
        // to text, so page 3 is sent as "3".
        val map = HashMap<String, String>()
        map["size"] = "10"
        map["preformNo"] = preformNo
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["plateNumber"] = plateNumber
        map["stoneId"] = stoneId
        map["status"] = status
        map["page"] = "$page"
        OkHttp.post(ServiceManager.orderSelectPage)
            .add(map)
            .buildByJson(object : HttpCallBack<NeiZhuanOrderBean>(){
                override fun success(t: NeiZhuanOrderBean?) {
                    // view is dereferenced with !!, which throws if view is null, whereas the
                    // other presenters skip the call through ?.
                    view!!.getSuccess(t)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })

    }
}
