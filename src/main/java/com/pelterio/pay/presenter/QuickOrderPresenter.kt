/*
 * Sends the quick-order screen's server requests through OkHttp and hands the parsed replies to
 * the attached QuickOrderView, showing error text in a toast. The four order methods each fill a
 * string map with order fields and post it. On success they show a toast, tell the view, and go to
 * ScanCodeActivity, finishing the current screen. When the error text equals one fixed message and
 * no customer was picked (id <= 0), they open a payment dialog for price times num. After payment
 * the method calls itself again with the same arguments, so the same order is posted a second
 * time.
 */
package com.pelterio.pay.presenter

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.ScanCodeActivity
import com.pelterio.pay.activity.StoneChooseActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.Arith
import com.pelterio.pay.view.QuickOrderView
import com.pelterio.pay.widget.dialogfragment.OnPayListener
import java.util.HashMap

class QuickOrderPresenter : BasePresenterImpl<QuickOrderView>() {

    /**
     * GET with factoryId only; the body goes to setPreStoneNum unchanged, and the `!!` means a
     * null body throws instead of reaching the view.
     */
    fun getPreStoneNum(fac_id: String?) {
        OkHttp.get(ServiceManager.getPreStoneNumUrl)
                .add("factoryId", fac_id)
                .buildByJson(object : HttpCallBack<PreStoneNumVo>() {
                    override fun success(t: PreStoneNumVo?) {
                        view?.setPreStoneNum(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * The switch value arrives as a raw string and is passed to getSwichSuccess as is; this
     * presenter does not read it.
     */
    fun getContractConfigSwitch(fac_id: String?) {
        OkHttp.get(ServiceManager.getContractConfigSwitch)
                .add("factoryId", fac_id)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view?.getSwichSuccess(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    /**
     * Posts plate number and preDate together with factoryId; the returned list goes straight to
     * setCustomerList, with no filtering here.
     */
    fun getCustomerList(fac_id: String?, plateNum: String, dateStr: String) {
        OkHttp.post(ServiceManager.GetCustomerListByPlateNumUrl)
                .add("factoryId", fac_id)
                .add("plateNumber", plateNum)
                .add("preDate", dateStr)
                .buildByJson(object : HttpCallBack<MutableList<CustomerVo>>() {
                    override fun success(t: MutableList<CustomerVo>?) {
                        view?.setCustomerList(t!!)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }


    //下单
    fun addOrder(addressId: String, settledId: String, context: Context, id: Int, name: String?, price: String?, num: String, fac_id: String?, plate_number: String, selectedCustomerVo: CustomerVo?, book_time: String, remark: String) {
        // Every value must be a string, so the int stone id is turned into one by concatenation,
        // for example id 7 becomes "7"; name, price and fac_id must not be null or `!!` throws
        // before any request is sent.
        val map = HashMap<String, String>()
        map["stoneId"] = "" + id
        map["stoneName"] = name!!
        map["addressId"] = addressId
        map["settledId"] = settledId
        map["price"] = price!!
        map["num"] = num
        map["factoryId"] = fac_id!!
        map["plateNumber"] = plate_number
        // A customer object is always required (`!!`), but its ids are sent only when its id is
        // positive; with id 0 or below the order goes out with no customerId or userId. This
        // method reads customer_id, while the other order methods read offline_id.
        if (selectedCustomerVo!!.id > 0) {
            map["customerId"] = selectedCustomerVo.customer_id.toString()
            map["userId"] = selectedCustomerVo.user_id.toString()
        }
        map["bookTime"] = book_time
        // The remark travels under the key "dispositon"; the other order methods use the same key.
        map["dispositon"] = remark


        OkHttp.post(ServiceManager.AddOrderUrl).add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("下单成功")
                        view?.setOrderSuccess()
                        // Runs after setOrderSuccess, so the view is told before the current
                        // screen is finished.
                        RxActivityTool.skipActivityAndFinish(context, ScanCodeActivity::class.java)
                    }

                    override fun error(err: String?) {
                        // Insufficient balance: open the payment dialog and retry the order after paying
                        if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {
                            // The amount to pay is price times quantity, parsed from the strings, to 2
                            // decimals; for example price "12.5" and num "4" give 50.0, passed on as "50.0".
                            val amount = Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                            // The context must be an AppCompatActivity, since its fragment manager
                            // shows the payment dialog; any other Context fails this cast only
                            // here, on the balance error.
                            MyUtil.pay((context as AppCompatActivity).supportFragmentManager, fac_id, amount.toString(), "", object : OnPayListener {
                                override fun OnPayListener() {
                                    // Sends the same arguments again, so if the balance is still
                                    // too low, another payment dialog opens.
                                    addOrder(addressId, settledId, context, id, name, price, num, fac_id, plate_number, selectedCustomerVo, book_time, remark)
                                }
                            })
                        } else {
                            RxToast.info(err)
                        }
                        // Runs on both branches, so the view is reset even while the payment
                        // dialog is open and before any retry.
                        view.setOrderError()
                    }
                })
    }
//线下，下单
    fun jinxiaoAddOrder(addressId: String, settledId: String, context: Context, id: Int, name: String?, price: String?, num: String, fac_id: String?, plate_number: String, selectedCustomerVo: CustomerVo?, book_time: String, contractId: String, remark: String) {
        // Builds the same fields as addOrder plus contractId, and posts to the same AddOrderUrl.
        val map = HashMap<String, String>()
        map["stoneId"] = "" + id
        map["stoneName"] = name!!
        map["price"] = price!!
        map["num"] = num
        map["addressId"] = addressId
        map["settledId"] = settledId
        map["factoryId"] = fac_id!!
        map["plateNumber"] = plate_number
        if (selectedCustomerVo!!.id > 0) {
            // The customer is identified by offline_id here, not customer_id.
            map["customerId"] = selectedCustomerVo.offline_id.toString()
            map["userId"] = selectedCustomerVo.user_id.toString()
        } else {
            // With no picked customer (id 0 or below), this method still sends customerId as the
            // fixed "1" and leaves out userId, unlike addOrder, which sends no customerId.
            map["customerId"] = "1"
        }
        map["bookTime"] = book_time
        map["contractId"] = contractId
        map["dispositon"] = remark

        OkHttp.post(ServiceManager.AddOrderUrl).add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("下单成功")
                        view?.setOrderSuccess()
                        RxActivityTool.skipActivityAndFinish(context, ScanCodeActivity::class.java)
                    }

                    override fun error(err: String?) {
                        if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {
                            val amount = Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                            MyUtil.pay((context as AppCompatActivity).supportFragmentManager, fac_id, amount.toString(), "", object : OnPayListener {
                                override fun OnPayListener() {
                                    // The retry passes contractId too, so the paid-for order keeps
                                    // its contract.
                                    jinxiaoAddOrder(addressId, settledId, context, id, name, price, num, fac_id, plate_number, selectedCustomerVo, book_time, contractId, remark)
                                }
                            })
                        } else {
                            RxToast.info(err)
                        }
                        view.setOrderError()
                    }
                })
    }
    //下单
    fun newaddOrder(addressId: String, settledId: String, context: Context, id: Int, name: String?, price: String?, num: String, fac_id: String?, plate_number: String, selectedCustomerVo: CustomerVo?, book_time: String, orderId:String,orderStoneId:String,orderNo:String,remark: String) {
        // The price is sent twice, as stonePrice and price, and the stone id twice, as stoneId and
        // offlineId; the server receives both pairs.
        val map = HashMap<String, String>()
        map["stoneId"] = "" + id
        map["stonePrice"] = price!!
        map["offlineId"] = "" + id
        map["stoneName"] = name!!
        map["price"] = price
        map["addressId"] = addressId
        map["settledId"] = settledId
        map["num"] = num
        map["factoryId"] = fac_id!!
        map["plateNumber"] = plate_number
        // The three order keys go together or not at all, based only on orderId: orderId "" sends
        // none of them, even if orderStoneId or orderNo are set.
        if(orderId!= ""){
            map["orderId"]=orderId
            map["orderStoneId"]=orderStoneId
            map["orderNo"]=orderNo
        }
        if (selectedCustomerVo!!.id > 0) {
            map["customerId"] = selectedCustomerVo.offline_id.toString()
            map["userId"] = "" + selectedCustomerVo.user_id
        }
        map["bookTime"] = book_time
        map["dispositon"] = remark

        // Posts to newAddOrder rather than AddOrderUrl, unlike addOrder and jinxiaoAddOrder.
        OkHttp.post(ServiceManager.newAddOrder).add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("下单成功")
                        view!!.setOrderSuccess()
                        RxActivityTool.skipActivityAndFinish(context, ScanCodeActivity::class.java)
                    }

                    override fun error(err: String?) {
                        if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {
                            val amount = Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                            MyUtil.pay((context as AppCompatActivity).supportFragmentManager, fac_id, amount.toString(), "", object : OnPayListener {
                                override fun OnPayListener() {
                                    // All fifteen arguments are passed again, so the retry
                                    // resolves to this overload and resends the order identifiers.
                                    newaddOrder(addressId, settledId, context, id, name, price, num, fac_id, plate_number, selectedCustomerVo, book_time,orderId,orderStoneId,orderNo, remark)
                                }
                            })
                        } else {
                            RxToast.info(err)
                        }
                        view.setOrderError()
                    }
                })
    }

    //下单
    fun newaddOrder(addressId: String, settledId: String, context: Context, id: Int, name: String?, price: String?, num: String, fac_id: String?, plate_number: String, selectedCustomerVo: CustomerVo?, book_time: String,remark: String) {
        // Same map as addOrder except the customer is identified by offline_id, and it posts to
        // newAddOrder; there are no order-identifier keys.
        val map = HashMap<String, String>()
        map["stoneId"] = "" + id
        map["stoneName"] = name!!
        map["addressId"] = addressId
        map["settledId"] = settledId
        map["price"] = price!!
        map["num"] = num
        map["factoryId"] = fac_id!!
        map["plateNumber"] = plate_number
        if (selectedCustomerVo!!.id > 0) {
            map["customerId"] = selectedCustomerVo.offline_id.toString()
            map["userId"] = "" + selectedCustomerVo.user_id
        }
        map["bookTime"] = book_time
        map["dispositon"] = remark

        OkHttp.post(ServiceManager.newAddOrder).add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxToast.success("下单成功")
                        view!!.setOrderSuccess()
                        RxActivityTool.skipActivityAndFinish(context, ScanCodeActivity::class.java)
                    }

                    override fun error(err: String?) {
                        if (err!! == "余额不足请充值" && selectedCustomerVo.id <= 0) {
                            val amount = Arith.mul(RxDataTool.stringToDouble(price), RxDataTool.stringToDouble(num), 2)
                            MyUtil.pay((context as AppCompatActivity).supportFragmentManager, fac_id, amount.toString(), "", object : OnPayListener {
                                override fun OnPayListener() {
                                    // With twelve arguments this call resolves back to this
                                    // overload, not to the one that takes order identifiers.
                                    newaddOrder(addressId, settledId, context, id, name, price, num, fac_id, plate_number, selectedCustomerVo, book_time, remark)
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
     * Opens the stone list of the factory; StoneChooseActivity loads it and posts the picked
     * StoneVo on RxBus, as for the other quick-order screens.
     */
    fun getJinXiaoStoneList(context: Context, facId: String?) {
        // Every call sends an empty orderId and havaHetong false; only facId depends on the
        // caller.
        val bundle = Bundle()
        bundle.putString("orderId", "")
        bundle.putString("facId", facId)
        bundle.putBoolean("havaHetong", false)
        RxActivityTool.skipActivity(context, StoneChooseActivity::class.java, bundle)
    }

    /**
     * GET with no parameters; the list, which may be null, is passed to the view unchanged.
     */
    fun getHisPlateNum() {
        OkHttp.get(ServiceManager.plateNumberList)
                .buildByJson(object : HttpCallBack<MutableList<HisPlateNumBean>>() {
                    override fun success(t: MutableList<HisPlateNumBean>?) {
                        view!!.getHisPlateNumSuccess(t)
                    }

                    override fun error(err: String?) {

                    }
                })
    }
}
