/*
 * Serves the truck list screen. It loads a page of trucks with their counts, plus the factory
 * list, the customer list and the current user. It also edits one listed truck, changes a truck's
 * status, and deletes one truck or several. getTruckList always goes on to call truckCount, so the
 * list and the counts refresh together, each through its own callback. Loading calls send the
 * result to the view, or null when there is an error. Changes report through addSuccess,
 * updateSuccess or delSuccess. The factory, customer, user and single-edit requests show no
 * loading indicator.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.bean.TruckNumBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.JinXiaoTruckListView

class JinXiaoTruckListPresenter : BasePresenterImpl<JinXiaoTruckListView>() {

    /**
     * 获取进销存车辆列表
     * */
    fun getTruckList(customerId: String, facId: String, number: String, page: Int, authType: String) {
        // Each page holds 10 rows, and type is fixed at 1. The caller supplies only the search
        // number, the page index and the authorization type.
        OkHttp.post(ServiceManager.customerTruck)
            .add("customerId", customerId)
            .add("factoryId", facId)
            .add("number", number)
            .add("size", 10)
            .add("page", page)
            .add("type", 1)
            .add("authType", authType)
            .buildByJson(object : HttpCallBack<JinXiaoTruckVo>() {
                override fun success(t: JinXiaoTruckVo?) {
                    view.hideLoading()
                    // The `!!` requires a non-null body on success; a missing body would throw
                    // here instead of reaching the view.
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
                    // Passing null on error lets the view clear or reset its list, not just show
                    // the toast.
                    view?.setTruckList(null)
                    RxToast.info(err!!)
                }
            })


        // This count request is set up right after the list request on every call, including page
        // changes, so each fetch also refreshes the totals.
        truckCount(customerId, facId)
    }


    /**
     * This can also be called alone to refresh only the totals. It has its own show and hide of
     * the loading indicator, separate from the list request.
     */
    fun truckCount(customerId: String, facId: String) {
        OkHttp.post(ServiceManager.truckCount)
            .add("customerId", customerId)
            .add("factoryId", facId)
            .buildByJson(object : HttpCallBack<TruckNumBean>() {
                override fun success(t: TruckNumBean?) {
                    view.hideLoading()
                    view?.setTruckNum(t!!)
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
                    view?.setTruckNum(null)
                    RxToast.info(err!!)
                }
            })
    }


    /**
     * 获取进销售的工厂列表
     * */
    fun getFactoryList() {
        // A GET with no parameters and no loading indicator. The factories are handed to the view
        // as a mutable list.
        OkHttp.get(ServiceManager.getFactorysOfTruckManagerUrl)
            .buildByJson(object : HttpCallBack<MutableList<FactoryOfManageVo>>() {
                override fun success(t: MutableList<FactoryOfManageVo>?) {
                    view?.setFactoryList(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 推进销授权车辆
     * */
    fun empowerTruck(truckVo: JinXiaoTruckVo.JinXiaoDataBean, facVo: CustomerChooseVo, count: Int) {

        // Although the create endpoint is assigned first, the url is replaced before use, so this
        // method always sends an edit of an existing truck.
        var url = ServiceManager.addCustomerTruck

        var params = HashMap<String, String>()
        url = ServiceManager.editCustomerTruck
        params["id"] = "" + truckVo.id
        // setParams adds the remaining fields to the same map that already holds the id, and
        // returns that same map.
        params = setParams(params, facVo, truckVo, count)

        OkHttp.post(url)
            .add(params)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    // No loading indicator is shown or hidden here, and a VIP error is only shown
                    // as a toast, whatever AppConstant.ISZIZHANGHU holds.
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
     * The status string is sent as given together with the record id, and the view is told through
     * updateSuccess.
     */
    fun updateTruchOffLine(
        factory_id: String,
        ct_id: String,
        status: String,
        customer_id: String
    ) {
        val params = HashMap<String, String>()

        params["factoryId"] = "" + factory_id
        params["id"] = "" + ct_id
        params["status"] =  status
        params["customerId"] =   customer_id


        OkHttp.post(ServiceManager.updataTruckOffLine).add(params).buildByJson(object :
            HttpCallBack<String>() {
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
     * The caller's map is changed in place. The plate, mobile, driver and type come from the truck
     * bean, and the factory and customer come from facVo.
     */
    private fun setParams(
        params: HashMap<String, String>,
        facVo: CustomerChooseVo,
        truckVo: JinXiaoTruckVo.JinXiaoDataBean,
        count: Int
    ): HashMap<String, String> {

        params["factoryId"] = "" + facVo.factoryId
        // The customer key is filled from facVo.offlineId, not from a customer id field.
        params["customerId"] = "" + facVo.offlineId
        params["plateNumber"] = truckVo.plateNumber
        params["mobile"] = truckVo.mobile
        params["driverName"] = truckVo.driverName
        params["authType"] = "" + truckVo.authType
        // The Int count becomes text, so 3 is sent as "3".
        params["times"] = "" + count
        // Both dates are sent only when a start time exists. An empty or null startTime leaves out
        // both startAuthDate and endAuthDate, even if endTime is set.
        if (!truckVo.startTime.isNullOrEmpty()) {
            params["startAuthDate"] = truckVo.startTime
            params["endAuthDate"] = truckVo.endTime
        }
        return params
    }

    /**
     * 删除车牌
     * */
    fun deleteTruck(id: String, customer_id: String, facId: String) {
        // Unlike the bean-based delete in the empower presenter, this one takes plain ids, so it
        // can be called from a list row without the full bean.
        OkHttp.post(ServiceManager.delCustomerTruck)
            .add("id", "" + id)
            .add("customerId", "" + customer_id)
            .add("factoryId", "" + facId)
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

    /**
     * 删除车牌
     * */
    fun deleteTruckList(
        customerId: String,
        factoryId: String,
        ids: ArrayList<String>
    ) {
        // The values are typed Any so the id list can go in as a list under "ids", next to the
        // string customer and factory ids.
        val params = HashMap<String, Any>()

        params["ids"] = ids
        params["customerId"] = "" + customerId
        params["factoryId"] = "" + factoryId

        // All the given ids are removed in one request, and the view is told through the same
        // delSuccess as a single delete.
        OkHttp.post(ServiceManager.batchCustomerTruck)
            .add(params)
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


    /**
     * The callback takes non-null parameter types, and no loading indicator is shown for this
     * lookup.
     */
    fun getCusoumerList() {
        OkHttp.get(ServiceManager.getCustomerByUserId).buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
            override fun success(customerChooseVos: List<CustomerChooseVo>) {
                view?.customerChoose(customerChooseVos)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

    /**
     * 获取用户信息
     * */
    fun getUserInfo() {

        // An empty map is posted, so the request carries no parameters.
        val params = HashMap<String, String>()
        OkHttp.post(ServiceManager.getUserInfoUrl).add(params).buildByJson(object : HttpCallBack<UserVo>() {
            override fun error(err: String) {
                RxToast.info(err)
            }

            override fun success(t: UserVo?) {
                // The user is stored in AppConstant.USER_VO before the view is told, so other code
                // reading that value sees the new user once the view reacts.
                AppConstant.USER_VO = t
                view?.findUserInFoSuccess(t)
            }
        })
    }
}
