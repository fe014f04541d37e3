/*
 * Shows the details of a scanned order and follows its status list live over a WebSocket. init
 * reads the code and orderId from the intent and asks the presenter to sync; syncSuccess fills the
 * views, keeps the result in scanBean and, while twoTrue is set, makes a second presenter call
 * with the order number. orderSuccess clears twoTrue, shows the status list and opens the socket.
 * Once open, the socket sends scanBean as JSON, and each message it receives rebuilds
 * orderStatusList for the matching order.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelterio.pay.R
import com.pelterio.pay.adapter.ScanCodeOrderAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ScanCodeOrderListBean
import com.pelterio.pay.bean.ScanCodeResultBean
import com.pelterio.pay.presenter.NotFinishPresenter
import com.pelterio.pay.view.NotFinishView
import java.net.URI
import kotlinx.android.synthetic.main.activity_scan_code_order.*
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class ScanCodeOrderActivity: BaseActivity<NotFinishView, NotFinishPresenter>(), NotFinishView {
    /**
     * Created on the first notifyFacAdapter call and reused afterwards.
     */
    var orderStatusApter: ScanCodeOrderAdapter? = null
    var scanBean: ScanCodeResultBean? = null
    private var socket: WebSocketClient? = null
    var orderId: String = ""
    /**
     * Set by syncSuccess; socket messages whose take_no differs from it are ignored.
     */
    var orderNo: String = ""
    var code: String = ""
    /**
     * Handed to the adapter once, so it is cleared and refilled in place rather than replaced.
     */
    var orderStatusList: MutableList<ScanCodeOrderListBean.ListBean> = mutableListOf()
    /**
     * Stays true until orderSuccess, so each syncSuccess before then repeats the second sync call.
     */
    var twoTrue: Boolean = true

    override fun getLayout(): Int {
        return R.layout.activity_scan_code_order
    }

    override fun initPresenter(): NotFinishPresenter {
        return NotFinishPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        code = intent.getStringExtra("code").toString()
        orderId = intent.getStringExtra("orderId").toString()
        mPresenter.syncQrCode(code, orderId)
    }

    override fun initEventAndData() {
        refreshLayout.setEnableLoadMore(false)
    }

    override fun getTitleStr(): String {
        return "订单信息"
    }

    override fun refreData() {
        //开启socket
        setSocket()

    }

    /**
     * The first call builds the adapter on the list and returns, because a new adapter already
     * reads the current contents; later calls only notify it of changes.
     */
    fun notifyFacAdapter() {
        if (orderStatusApter == null) {
            orderStatusApter =
                ScanCodeOrderAdapter(R.layout.item_finish_order, orderStatusList)
            ivStatus.layoutManager = LinearLayoutManager(context)
            ivStatus.adapter = orderStatusApter
            orderStatusApter!!.setOnItemClickListener { adapter, view, position -> }
            return
        }

        orderStatusApter!!.notifyDataSetChanged()

    }

    override fun loadMore() {

    }

    override fun syncSuccess(t: ScanCodeResultBean) {
        // All view and field updates are posted to the main thread.
        runOnUiThread {
            orderNo = t.orderNo
            tvOrderNum.text = t.orderNo
            tvCarNum.text = t.plateNumber
            tvStoneName.text = t.stoneName
            tvCarWay.text = t.laneQr
            tvYuZhuang.text = t.num.toString() + "吨"
            tvUnder.text = t.loadMeterWeight.toString() + "吨"
            tvFacName.text  = t.factoryName
            tvCustomerName.text = t.customerName
            // Zero or negative weights show "--": a tareWeight of 0.0 gives "--", while 12.5 gives
            // "12.5/吨".
            tvPi.text = if (java.lang.Double.compare(t.tareWeight, 0.0) <= 0) "--" else t.tareWeight.toString() + "/吨"
            tvMao.text = if (java.lang.Double.compare(t.grossWeight.toDouble(), 0.0) <= 0) "--" else t.grossWeight.toString() + "/吨"
            tvStatus.text = t.status_txt
            scanBean = t
            if(twoTrue){
                mPresenter.syncQrCodeTwo(code, orderNo)
            }
        }
    }

    override fun setUnCompleteOrders(t: MutableList<MyUnCompleteOrderVo>) {

    }

    override fun orderSuccess() {
        twoTrue = false
        tvOrderStatus.visibility = View.VISIBLE
        ivStatus.visibility = View.VISIBLE
        setSocket()
    }

    fun sendMsg() {
        // Nothing is sent before the connection opens; onOpen calls this again once it does.
        if (socket != null && socket!!.isOpen) {
            val gson = Gson()
            val value = gson.toJson(scanBean)
            socket!!.send(value)
        }
    }

    fun setSocket() {
        // Any earlier client is closed before a new one replaces it, since both refreData and
        // orderSuccess call this.
        socket?.close()
        socket = object : WebSocketClient(URI.create(ServiceManager.webSocketUrl + AppConstant.Token)) {
            override fun onOpen(handshakedata: ServerHandshake) {
                Log.e("aaaa", "链接成功");
                runOnUiThread{
                    // onOpen runs on the socket's thread, so the send is posted to the main
                    // thread, where scanBean is written.
                    sendMsg()
                }
            }

            override fun onMessage( message: String) {
                Log.e("aaaa", "服务器返回了" + message);
                runOnUiThread{
                    // Every message triggers a fresh sync, even one that is skipped below, so the
                    // header fields refresh each time.
                    mPresenter.syncQrCode(code, orderId)
                    try{
                        val gson = Gson()
                        // The server's connection-confirmation text is not parsed as a status
                        // list.
                        if(!message.contains("连接成功")){
                            val orderVo = gson.fromJson(
                                message,
                                ScanCodeOrderListBean::class.java
                            )
                            if(orderVo.data.take_no != orderNo){
                                // Returns only from the lambda, which leaves the list untouched
                                // for another order.
                                return@runOnUiThread
                            }
                            orderStatusList.clear()
                            orderStatusList.addAll(orderVo.data.list)
                            if(orderStatusList.size > 0){
                                // The first entry is marked as the current one, and every entry
                                // but the last draws a line. With three entries, isIn is set on
                                // entry 0 and lines on entries 0 and 1. A single entry gets isIn
                                // with no line.
                                orderStatusList[0].isIn = true
                                for (bean in orderStatusList) {
                                    bean.isShowLine = true
                                }
                                orderStatusList[orderStatusList.size - 1].isShowLine = false
                            }
                            notifyFacAdapter()
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                if (remote) {
                    Log.e("aaaa", "服务器断开链接了");
                } else {
                    Log.e("aaaa", "客户端断开链接了");
                }
            }

            override fun onError(ex: Exception) {
                Log.e("aaaa", "错误" + ex.message);
            }
        }
        // connectBlocking waits until the handshake finishes, so it runs on a separate thread
        // rather than the main thread.
        object : Thread() {
            override fun run() {
                try {
                    socket?.connectBlocking()

                } catch (e: InterruptedException) {
                    e.printStackTrace();
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is cleared after closing so that no later sendMsg uses it.
        if (null != socket) {
            socket?.close()
            socket = null
        }
    }
}
