/*
 * Loads and changes the truck list shown by a TruckListView, and fetches the factory, customer and
 * user data the screen uses. Each method sends one request through OkHttp, parses the JSON into
 * the callback's type and passes the result to a matching view method; every error handler shows
 * the message as a toast. getTruckList, updateTruchOffLine and both delete methods show the
 * loading indicator on start and hide it on end, success and error. The lookups and empowerTruck
 * leave the indicator alone. empowerTruck relies on the private setParams to copy a stored truck's
 * fields into its edit request.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.TruckListView

class TruckListPresenter : BasePresenterImpl<TruckListView>() {
    /**
     * The caller's type is sent as "addType", while the "type" field is fixed at 1. On error the
     * view still receives a list, here an empty one, so setTruckList is called in both outcomes.
     */
    fun getTruckList(customerId: String, facId: String, type: String) {
        OkHttp.post(ServiceManager.getTruckListUrl).add("type", 1)
                .add("customerId", customerId)
                .add("factoryId", facId)
                .add("addType", type)
                .buildByJson(object : HttpCallBack<List<TruckVo>>() {
                    override fun success(t: List<TruckVo>?) {
                        view.hideLoading()
                        view?.setTruckList(t!!)
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view.hideLoading()
                        val list = ArrayList<TruckVo>()
                        view?.setTruckList(list)
                        RxToast.info(err!!)
                    }
                })
    }

    fun getFactoryList() {
        OkHttp.get(ServiceManager.getFactorysOfTruckManagerUrl).buildByJson(object : HttpCallBack<List<FactoryOfManageVo>>() {
            override fun success(t: List<FactoryOfManageVo>?) {
                view?.setFactoryList(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }
        })
    }

    /**
     * Re-sends an existing truck to the edit endpoint, with its ct_id as "ids". The truck's stored
     * plate, driver, phone and auth type are combined with the chosen customer entry's factoryId
     * and offlineId. Success only calls addSuccess.
     */
    fun empowerTruck(truckVo: TruckVo, facVo: CustomerChooseVo, count: Int) {
        var url = ServiceManager.addTruckUrl
        val map = HashMap<String, String>()

        url = ServiceManager.editTruckUrl
        map["ids"] = truckVo.ct_id.toString()
        val body = setParams(map, facVo, truckVo, count)
        OkHttp.post(url).add(body).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view?.addSuccess()
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun vipError(err: String?) {
                super.vipError(err)
                RxToast.info(err!!)
            }
        })
    }

    /**
     * Unlike the other requests, this one uses snake_case keys (factory_id, ct_id, customer_id).
     * ct_id is sent as its decimal text, so 42 becomes "42".
     */
    fun updateTruchOffLine(factory_id: String, ct_id: Int, status: String, customer_id: String) {
        val map = HashMap<String, String>()
        map["factory_id"] = factory_id.toString()
        map["ct_id"] = ct_id.toString()
        map["status"] = status
        map["customer_id"] = customer_id

        OkHttp.post(ServiceManager.updataTruckOffLine).add(map).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view.hideLoading()
                view.updateSuccess()
            }

            override fun start() {
                super.start()
                view.showLoading()
            }

            override fun end() {
                super.end()
                view.hideLoading()
            }

            override fun error(err: String?) {
                view.hideLoading()
                RxToast.info(err!!)
            }
        })
    }

    /**
     * Fills the caller's map in place and returns that same map. authDate is set only when
     * start_time is non-empty, joining start and end with " - "; for example, start "A" and end
     * "B" give "A - B".
     */
    private fun setParams(params: HashMap<String, String>, facVo: CustomerChooseVo, truckVo: TruckVo, count: Int): Map<String, String> {
        params["factoryId"] = facVo.factoryId.toString()
        params["customerId"] = facVo.offlineId.toString()
        params["plateNumbers"] = truckVo.plate_number
        params["mobile"] = truckVo.mobile
        params["driverName"] = truckVo.driver_name
        params["authType"] = truckVo.auth_type.toString()
        params["times"] = count.toString()
        val start_time = truckVo.start_time
        if (!start_time.isNullOrEmpty()) {
            params["authDate"] = truckVo.start_time + " - " + truckVo.end_time
        }
        return params
    }

    /**
     * Deletes one truck using plain id strings. TruckEmpowerPresenter.deleteTruck instead reads
     * the id and customer from a TruckVo.
     */
    fun deleteTruck(id: String, customer_id: String, facId: String, type: String) {
        OkHttp.post(ServiceManager.delTruckUrl)
                .add("id", "" + id)
                .add("customerId", "" + customer_id)
                .add("factoryId", "" + facId)
                .add("type", type)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view.hideLoading()
                        view?.delSuccess()
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

    fun getCusoumerList() {
        OkHttp.get(ServiceManager.getCustomerByUserId)
                .buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
                    override fun success(customerChooseVos: List<CustomerChooseVo>) {
                        view.customerChoose(customerChooseVos)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * An empty map is posted, so the request carries no parameters. The parsed user is stored in
     * AppConstant.USER_VO before findUserInFoSuccess runs, so the view can read that field already
     * updated.
     */
    fun getUserInfo() {
        var map = HashMap<String, String>()
        OkHttp.post(ServiceManager.getUserInfoUrl).add(map)
                .buildByJson(object : HttpCallBack<UserVo>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(t: UserVo?) {
                        AppConstant.USER_VO = t
                        view?.findUserInFoSuccess(t!!)
                    }
                })
    }

    /**
     * Removes several trucks in one request. The map holds Any values so that ids is sent as a
     * list alongside the customer and factory ids.
     */
    fun deleteTruckList(customerId: String, factoryId: String, ids: ArrayList<String>) {
        var map = HashMap<String, Any>()
        map["ids"] = ids
        map["customerId"] = customerId
        map["factoryId"] = factoryId
        OkHttp.post(ServiceManager.batchCustomerTruck)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view.hideLoading()
                        view?.delSuccess()

                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

}
