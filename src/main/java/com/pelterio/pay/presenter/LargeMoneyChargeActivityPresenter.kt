/*
 * Submits a large top-up request: the amount, a remark, the offline account id, the factory id and
 * an attached file. It uses buildByFile instead of the JSON builder, and its keys are written in
 * snake_case. On success the view gets setSuccess, and on error the message is shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.LargeMoneyChargeActivityView
import java.io.File

/**
 * 大额充值的presenter层
 */
class LargeMoneyChargeActivityPresenter : BasePresenterImpl<LargeMoneyChargeActivityView>() {

    /**
     * The amount is sent as text exactly as given. No loading indicator is shown or hidden around
     * this upload.
     */
    fun submit(moneyStr: String, remark: String, offlineId: String, facId: String, file: File) {
        OkHttp.post(ServiceManager.largeMoneyChargeUrl)
                .add("money", moneyStr)
                .add("remark", remark)
                .add("offline_id",offlineId)
                .add("factory_id", facId)
                .add("file", file)
                .buildByFile(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view?.setSuccess()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }
}
