/*
 * Fetches the customers of one factory id over HTTP and exposes them through LiveData. A caller
 * invokes getCustomer, then observes sysDatas for the result. In the shown callback, errors appear
 * only as a toast and do not reach sysDatas.
 */
package com.pelterio.pay.view

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class QuickCustomerViewModel : DLBaseViewModel() {
  /**
   * Filled with postValue from the HTTP callback, so observers receive it on the main thread
   * whatever thread the response arrives on.
   */
  var sysDatas = MutableLiveData<List<CustomerVo>>()


    /**
     * 查询客户数据
     * @param facId
     */
    fun getCustomer(facId: String) {
        OkHttp.post(ServiceManager.OrderCustomer)
            .add("factoryId", facId)
            .buildByJson(object : HttpCallBack<List<CustomerVo>>() {
                override fun success(t: List<CustomerVo>?) {
                    sysDatas.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }



}
