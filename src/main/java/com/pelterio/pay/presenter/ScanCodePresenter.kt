/*
 * Drives the scan-code order screen. It loads the user's uncompleted orders, loads one ship order
 * by id, joins or leaves a line-up for that order, and settles an order by reading a status field
 * from the server reply. Results go to ScanCodeView; refreData is called after a join or a leave,
 * and whenever a settlement listener fires. The Activity held in the companion object is shared by
 * every instance, set through setContext, and closed when settlement reports status 1.
 */
package com.pelterio.pay.presenter

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ShipOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.ScanCodeView
import com.pelterio.pay.widget.dialogfragment.OnPayListener
import org.json.JSONException
import org.json.JSONObject

class ScanCodePresenter : BasePresenterImpl<ScanCodeView>() {

    /**
     * Stores act in the companion object, so it outlives this presenter and is replaced by the
     * next setContext call on any instance.
     */
    fun setContext(act: Activity) {
        activity = act
    }

    fun getUnCompleteOrders() {
        OkHttp.post(ServiceManager.getMyUnCompleteOrderUrl)
                .add("factoryId", "")
                .buildByJson(object : HttpCallBack<List<MyUnCompleteOrderVo>>() {
                    // The list is passed on only when both it and the view are non-null; otherwise
                    // the reply is dropped silently.
                    override fun success(t: List<MyUnCompleteOrderVo>?) {
                        if (t != null && view != null) {
                            view!!.setUnCompleteOrders(t)
                        }
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    fun getShipOrder(orderId: Int) {
        OkHttp.post(ServiceManager.getShipOrderUrl)
                .add("id", orderId)
                .buildByJson(object : HttpCallBack<ShipOrderVo>() {
                    // Overridden with an empty body, so info messages get no handling here.
                    override fun successInfo(info: String?) {}

                    // After the toast, setShipOrder(null) is called, so the view is updated on
                    // failure as well as on success.
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                        view!!.setShipOrder(null)
                    }

                    override fun success(t: ShipOrderVo?) {
                        view!!.setShipOrder(t!!)
                    }
                })
    }

    /**
     * A null order returns before any request. The order is identified by orderNo here, while
     * exitLineUp uses its id. Errors are ignored, and only success refreshes the view.
     */
    fun joinLineUp(shipOrderVo: ShipOrderVo?) {
        if (shipOrderVo == null) return
        OkHttp.post(ServiceManager.joinLineUpUrl)
                .add("order_no", shipOrderVo.orderNo)
                .build(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.refreData()
                    }

                    override fun error(err: String?) {
                    }
                })
    }

    fun exitLineUp(shipOrderVo: ShipOrderVo?) {
        if (shipOrderVo == null) return
        OkHttp.post(ServiceManager.cancelLineUpUrl)
                .add("id", shipOrderVo.id)
                .build(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        view!!.refreData()
                    }

                    override fun error(err: String?) {
                    }
                })
    }

    /**
     * Posts order_no and parses the String reply as JSON. If there is no status key nothing
     * happens, and a parse failure is only printed. Status 1 toasts and finishes the stored
     * activity. Statuses 2 and 3 both open MyUtil.settlement with data and refresh the view when
     * its listener fires. Status 0, or any other value, does nothing.
     */
    fun settleOrder(activity: AppCompatActivity, order_no: String, data: String) {
        OkHttp.post(ServiceManager.PayCCBSettle)
                .add("order_no", order_no)
                .build(object : HttpCallBack<String>() {
                    override fun success(str: String?) {
                        try {
                            val obj = JSONObject(str)
                            if (obj.has("status")) {
                                val status = obj.getInt("status")
                                when (status) {
                                    0 -> {
                                    }
                                    1 -> {
                                        RxToast.success("结算成功")
                                        // Finishes the activity registered through setContext
                                        RxActivityTool.finishActivity(ScanCodePresenter.activity)
                                    }
                                    2 -> {
                                        MyUtil.settlement(activity.supportFragmentManager, data, object : OnPayListener {
                                            override fun OnPayListener() {
                                                view!!.refreData()
                                            }
                                        })
                                    }
                                    3 -> {
                                        MyUtil.settlement(activity.supportFragmentManager, data, object : OnPayListener {
                                            override fun OnPayListener() {
                                                view!!.refreData()
                                            }
                                        })
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun error(err: String?) {
                        if (err != null) RxToast.info(err)
                    }
                })
    }

    /**
     * Static across all ScanCodePresenter instances and null until setContext runs. Inside
     * settleOrder the activity parameter shadows this field, so the field is reached as
     * ScanCodePresenter.activity.
     */
    companion object {
        var activity: Activity? = null
    }
}
