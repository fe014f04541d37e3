/*
 * Fetches the equipment list, shows it in EquipmentManageView, and wraps the request in a loading
 * indicator, with errors shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.EquipmentBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.EquipmentManageView

class EquipmentManagePresenter : BasePresenterImpl<EquipmentManageView>() {


    /**
     * Sends no parameters. Loading is shown in start and hidden in success, error and end, so
     * hideLoading can run twice for one request. The list is passed to findSuccess still nullable,
     * without !!.
     */
    fun equipmentSelectPage() {
        OkHttp.post(ServiceManager.equipmentSelectPage)
                .buildByJson(object : HttpCallBack<List<EquipmentBean>>() {
                    override fun success(t: List<EquipmentBean>?) {
                        view!!.hideLoading()
                        view!!.findSuccess(t)
                    }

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
