/*
 * Serves the supplier screen with two lookups keyed by plate number and factory. The first finds
 * the suppliers that have a usable contract; the second, once a supplier is chosen, finds the
 * stones under that contract. Each sends its arguments as GET parameters and passes the list,
 * possibly null, to SupplierView. Errors are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.BuyOrderStoneBean
import com.pelterio.pay.bean.SupplierBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.SupplierView

/**
 * 供应商页面
 */
class SupplierPresenter : BasePresenterImpl<SupplierView>(){

    /**
     * 获取使用合同的个体商户
     * facId 建站订单 购买订单
     */
    fun getUseContractList(plateNum: String?,facId: String?){
        val map = HashMap<String,String>()
        // In Kotlin, String?.toString() turns a null argument into the text "null", so these
        // parameters are always sent.
        map["plateNumber"] = plateNum.toString()
        map["factoryId"] = facId.toString()
        OkHttp.get(ServiceManager.getUseSupplierByPlateNumber).add(map).buildByJson(object : HttpCallBack<MutableList<SupplierBean>>(){
            override fun success(t: MutableList<SupplierBean>?) {
                view?.getSuccess(t)
            }
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    /**
     * 获取商户使用合同的石料
     */
    fun getUseStoneBySupAndPlateNumber(plateNum: String?,facId: String?,supplierId:String?){
      val map = HashMap<String,String>()
        map["plateNumber"] = plateNum.toString()
        map["factoryId"] = facId.toString()
        // supplierId narrows this lookup to one supplier. plateNumber and factoryId are built the
        // same way as in getUseContractList, null included.
        map["supplierId"] = supplierId.toString()
        OkHttp.get(ServiceManager.getUseStoneBySupAndPlateNumber).add(map).buildByJson(object : HttpCallBack<MutableList<BuyOrderStoneBean>>(){
            override fun success(t: MutableList<BuyOrderStoneBean>?) {
                view?.getStoneSuccess(t)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }
}
