/*
 * Submits the create and edit requests for a transfer plan by mapping the form fields into a
 * parameter map that the OkHttp builder sends as JSON. addPlan posts the full set of fields,
 * including the truck id list, while updatePlan sends the same fields with PUT but without
 * truckIds. The optional trayMode and freightType keys are added only when they are non-null, so
 * in that case the key is left out rather than sent empty. Both methods report success through the
 * view's addSuccess.
 */
package com.pelterio.pay.neizhuan.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.view.NeiZhuanAddPlanView

class NeiZhuanAddPlanPresenter : BasePresenterImpl<NeiZhuanAddPlanView>() {
    fun addPlan(
        planNum: String,
        truckIds: ArrayList<String>,
        freight: String,
        toWarehouseId: String,
        startTime: String,
        remark: String,
        id: String,
        endTime: String,
        trayMode: String?,
        fromWarehouseId: String,
        stoneId: String,
        freightType: String?
    ) {
        // The map holds String to Any so that the truckIds list can sit next to the string fields
        // in one body.
        val hashMap = HashMap<String, Any>()
        hashMap["truckIds"] = truckIds//货车ID集合
        hashMap["planNum"] = planNum//计划数量
        hashMap["freight"] = freight//运费
        hashMap["toWarehouseId"] = toWarehouseId//目标仓库ID
        hashMap["startTime"] = startTime//计划开始时间
        hashMap["remark"] = remark//备注
        hashMap["id"] = id
        hashMap["endTime"] = endTime
        if (trayMode != null) {
            hashMap["trayMode"] = trayMode
        }
        hashMap["fromWarehouseId"] = fromWarehouseId
        hashMap["stoneId"] = stoneId//型材ID
        if (freightType!=null){
            hashMap["freightType"] = freightType//运费计算方式
        }
        OkHttp.post(ServiceManager.neiZhuanAddPlan)
            .add(hashMap)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.addSuccess()
                }

                override fun start() {
                    super.start()
                    view?.showLoading()
                }

                override fun end() {
                    super.end()
                    view?.hideLoading()
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                    RxToast.info(err!!)
                }
            })

    }

    /**
     * Edits the plan identified by id with the same fields as addPlan, except that no truck list
     * is taken or sent.
     */
    fun updatePlan(
        planNum: String,
        freight: String,
        toWarehouseId: String,
        startTime: String,
        remark: String,
        id: String,
        endTime: String,
        trayMode: String?,
        fromWarehouseId: String,
        stoneId: String,
        freightType: String?
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["planNum"] = planNum//计划数量
        hashMap["freight"] = freight//运费
        hashMap["toWarehouseId"] = toWarehouseId//目标仓库ID
        hashMap["startTime"] = startTime//计划开始时间
        hashMap["remark"] = remark//备注
        hashMap["id"] = id
        hashMap["endTime"] = endTime
        if (trayMode!=null){
            hashMap["trayMode"] = trayMode
        }
        hashMap["fromWarehouseId"] = fromWarehouseId
        hashMap["stoneId"] = stoneId//型材ID

        if (freightType!=null){
            hashMap["freightType"] = freightType//运费计算方式
        }
        OkHttp.put(ServiceManager.neiZhuanAddPlan)
            .add(hashMap)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    view?.hideLoading()
                    view?.addSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })

    }
}
