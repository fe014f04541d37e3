/*
 * Runs the quick-order screen: it fetches pre-stone counts, customers for a plate number and past
 * plate numbers, and submits orders, handing results to the attached JinXiaoQuickOrderView. Each
 * request is built with OkHttp from a ServiceManager URL and answered later through an
 * HttpCallBack; success passes data to the view, and most errors show a toast. The three order
 * methods follow one flow: build a string map, post it, and on success toast, notify the view and
 * move to ScanCodeActivity. When the server reports insufficient balance for an order with no
 * selected customer, a pay dialog opens, and after payment the same method is called again with
 * the same arguments.
 */
package com.pelterio.pay.presenter

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.ScanCodeActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.Arith
import com.pelterio.pay.view.JinXiaoQuickOrderView
import com.pelterio.pay.widget.dialogfragment.OnPayListener

class JinXiaoQuickOrderPresenter : BasePresenterImpl<JinXiaoQuickOrderView>() {

    /**
     * 获取预览数量
     * */
    fun getPreStoneNum(fac_id: String?) {
        OkHttp.get(ServiceManager.getPreStoneNumUrl)
            .add("factoryId", fac_id)
            .buildByJson(object : HttpCallBack<PreStoneNumVo>() {
                override fun success(t: PreStoneNumVo?) {
                    // t!! throws NullPointerException if the callback delivers null, so the view
                    // only ever receives a non-null PreStoneNumVo.
                    view?.setPreStoneNum(t!!)
                }

                override fun error(err: String?) {
                    // err!! likewise throws if the error message is null.
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 根据车牌号获取客户列表
     * @param fac_id 厂ID
     * @param plateNum 车牌号
     * @param dateStr 日期
     * */
    fun getCustomerList(fac_id: String?, plateNum: String, dateStr: String) {

        // The plate number and date are sent with the factory id, and the parsed list goes
        // straight to the view after the same non-null assertion.
        OkHttp.post(ServiceManager.GetCustomerListByPlateNumUrl)
            .add("factoryId", fac_id)
            .add("plateNumber", plateNum)
            .add("preDate", dateStr)
            .buildByJson(object : HttpCallBack<List<CustomerVo>>() {
                override fun success(t: List<CustomerVo>?) {
                    view?.setCustomerList(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 下单
     * @param id
     * @param name
     * @param price
     * @param num
     * @param fac_id
     * @param plate_number
     * @param selectedCustomerVo
     * @param book_time
     * */
    fun addOrder(
        context: Context,
        id: Int,
        name: String?,
        price: String?,
        num: String,
        fac_id: String?,
        plate_number: String,
        selectedCustomerVo: CustomerVo?,
        book_time: String
    ) {
        // Every value is sent as a string, so id is formatted with a template. A null name, price
        // or fac_id makes !! throw before any request is sent.
        val map = HashMap<String, String>()
        map.put("stoneId", "$id")
        map.put("stoneName", name!!)
        map.put("price", price!!)
        map.put("num", num)
        map.put("factoryId", fac_id!!)
        map.put("plateNumber", plate_number)
        // A customer with a positive id adds its customer_id and user_id. An id of 0 or below
        // sends the order without customer fields, and a null selectedCustomerVo throws here.
        if (selectedCustomerVo!!.id > 0) {
            map.put("customerId", "${selectedCustomerVo.customer_id}")
            map.put("userId", "${selectedCustomerVo.user_id}")
        }
        map.put("bookTime", book_time)
        OkHttp.post(ServiceManager.AddOrderUrl)
            .add(map)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    RxToast.success("下单成功")
                    view?.setOrderSuccess()
                    // Navigation uses the context passed into addOrder rather than one held by the
                    // presenter.
                    RxActivityTool.skipActivityAndFinish(
                        context,
                        ScanCodeActivity::class.java
                    )
                }

                override fun error(err: String?) {
                    // Payment is offered only for the exact message meaning "insufficient balance,
                    // please recharge" on a customer-less order (id 0 or below). Any other error,
                    // or that message with a selected customer, is only toasted.
                    if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {

                        // The amount to pay is unit price times quantity to 2 decimals, e.g. price
                        // "12.5" and num "4" give 50.0.
                        val totalPrice =
                            Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                        // The context is cast to AppCompatActivity to reach its fragment manager,
                        // so a context of any other type throws ClassCastException here. The total
                        // goes to the dialog as text, with an empty fourth argument.
                        MyUtil.pay((context as AppCompatActivity).supportFragmentManager,
                            fac_id, totalPrice.toString(), "",
                            object :
                                OnPayListener {
                                // After payment the whole order is resubmitted with unchanged
                                // arguments. If it fails with the balance message again, the
                                // dialog opens again, so payment and retry can repeat.
                                override fun OnPayListener() {
                                    addOrder(
                                        context,
                                        id,
                                        name,
                                        price,
                                        num,
                                        fac_id,
                                        plate_number,
                                        selectedCustomerVo,
                                        book_time
                                    )
                                }
                            })
                    } else {
                        RxToast.info(err)
                    }
                    // setOrderError runs in both branches, including when the pay dialog has just
                    // been opened.
                    view.setOrderError()
                }
            })
    }

    /**
     *新版下单
     * @param id
     * @param name
     * @param price
     * @param num
     * @param fac_id
     * @param plate_number
     * @param selectedCustomerVo
     * @param book_time
     * @param orderId
     * @param orderStoneId
     * @param orderNo
     * @param remark
     * */
    fun newaddOrder(
        context: Context,
        id: Int,
        name: String?,
        price: String?,
        num: String,
        fac_id: String?,
        plate_number: String,
        selectedCustomerVo: CustomerVo?,
        book_time: String,
        orderId: String,
        orderStoneId: String,
        orderNo: String,
        remark: String
    ) {
        // Unlike addOrder, this overload also sends stonePrice and offlineId, copied from price
        // and id.
        val map = HashMap<String, String>()
        map.put("stoneId", "$id")
        map.put("stonePrice", price!!)
        map.put("offlineId", "$id")
        map.put("stoneName", name!!)
        map.put("price", price)
        map.put("num", num)
        map.put("factoryId", fac_id!!)
        map.put("plateNumber", plate_number)
        // The three existing-order fields are added only when orderId is non-empty. orderStoneId
        // and orderNo are not checked on their own, so they are sent as given.
        if (orderId != "") {
            map.put("orderId", orderId)
            map.put("orderStoneId", orderStoneId)
            map.put("orderNo", orderNo)
        }
        if (selectedCustomerVo!!.id > 0) {
            // customerId here comes from offline_id, whereas addOrder sends customer_id.
            map.put("customerId", selectedCustomerVo.offline_id.toString())
            map.put("userId", "${selectedCustomerVo.user_id}")
        }
        map.put("bookTime", book_time)
        // remark is sent under the key dispositon.
        map.put("dispositon", remark)
        OkHttp.post(ServiceManager.newAddOrder)
            .add(map)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    RxToast.success("下单成功")
                    view?.setOrderSuccess()
                    RxActivityTool.skipActivityAndFinish(
                        context,
                        ScanCodeActivity::class.java
                    )
                }

                override fun error(err: String?) {
                    // The same rule as in addOrder decides between opening payment and showing a
                    // toast.
                    if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {

                        val totalPrice =
                            Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                        MyUtil.pay((context as AppCompatActivity).supportFragmentManager,
                            fac_id, totalPrice.toString(), "",
                            object :
                                OnPayListener {
                                override fun OnPayListener() {
                                    // Retrying through this same thirteen-argument overload keeps
                                    // orderId, orderStoneId, orderNo and remark on the resubmitted
                                    // order.
                                    newaddOrder(
                                        context, id, name, price, num, fac_id,
                                        plate_number, selectedCustomerVo, book_time,
                                        orderId, orderStoneId, orderNo, remark
                                    )
                                }
                            })
                    } else {
                        RxToast.info(err)
                    }
                    view.setOrderError()
                }
            })
    }

    /**
     * 下单
     * @param id
     * @param name
     * @param price
     * @param num
     * @param fac_id
     * @param plate_number
     * @param selectedCustomerVo
     * @param book_time
     * @param remark
     * */
    fun newaddOrder(
        context: Context,
        id: Int,
        name: String?,
        price: String?,
        num: String,
        fac_id: String?,
        plate_number: String,
        selectedCustomerVo: CustomerVo?,
        book_time: String,
        remark: String
    ) {
        // This overload builds the same map as the one above but sends no stonePrice, offlineId or
        // order-reference fields.
        val map = HashMap<String, String>()
        map.put("stoneId", "$id")
        map.put("stoneName", name!!)
        map.put("price", price!!)
        map.put("num", num)
        map.put("factoryId", fac_id!!)
        map.put("plateNumber", plate_number)
        if (selectedCustomerVo!!.id > 0) {
            map.put("customerId", selectedCustomerVo.offline_id.toString())
            map.put("userId", "${selectedCustomerVo.user_id}")
        }
        map.put("bookTime", book_time)
        map.put("dispositon", remark)
        OkHttp.post(ServiceManager.newAddOrder)
            .add(map)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    RxToast.success("下单成功")
                    view?.setOrderSuccess()
                    RxActivityTool.skipActivityAndFinish(
                        context,
                        ScanCodeActivity::class.java
                    )
                }

                override fun error(err: String?) {
                    if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {

                        val totalPrice =
                            Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                        MyUtil.pay((context as AppCompatActivity).supportFragmentManager,
                            fac_id, totalPrice.toString(), "",
                            object :
                                OnPayListener {
                                override fun OnPayListener() {
                                    // With ten arguments this call resolves to this overload, not
                                    // the thirteen-argument one, so the retry again omits
                                    // order-reference fields.
                                    newaddOrder(
                                        context,
                                        id,
                                        name,
                                        price,
                                        num,
                                        fac_id,
                                        plate_number,
                                        selectedCustomerVo,
                                        book_time,
                                        remark
                                    )
                                }
                            })
                    } else {
                        RxToast.info(err)
                    }
                    view.setOrderError()
                }
            })
    }

    /**
     * 获取历史单车号
     * */
    fun getHisPlateNum() {
        // Takes no parameters; the request carries no factory id or filter.
        OkHttp.get(ServiceManager.plateNumberList)
            .buildByJson(object : HttpCallBack<List<HisPlateNumBean>>() {
                override fun success(t: List<HisPlateNumBean>?) {
                    // The list is passed on as received and may be null, since there is no
                    // non-null assertion here as in the other callbacks.
                    view?.getHisPlateNumSuccess(t)
                }

                // Failures are dropped, with no toast and no view callback, so the view hears
                // nothing when this request fails.
                override fun error(err: String?) {
                }
            })
    }

}
