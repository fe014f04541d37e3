/*
 * Loads the red package history one page at a time for the TiXianFragmentView. Each request posts
 * the page number with list_rows fixed at 10, and errors are shown as a toast.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.OrderRedPackageHisVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.TiXianFragmentView

class TiXianFragmentPresenter : BasePresenterImpl<TiXianFragmentView>() {
    /**
     * The page size goes under list_rows here, not under the size key used by the other list
     * requests.
     */
    fun getRedPackageHis(page: Int) {
        OkHttp.post(ServiceManager.orderGetRedPackageHisUrl)
            .add("page", page)
            .add("list_rows", 10)
            .build(object : HttpCallBack<OrderRedPackageHisVo>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun success(t: OrderRedPackageHisVo?) {
                    view.setOrderGetRedPackageHisVo(t!!)
                }


            })
    }
}
