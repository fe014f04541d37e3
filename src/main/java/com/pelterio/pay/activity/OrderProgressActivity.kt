/*
 * Shows the live progress of one sales order, named by a factory id and order number from the
 * launching intent, by listening on a WebSocket. setSocket closes any earlier client, builds a new
 * one and connects it on a background thread. Once the connection opens, the client sends the
 * order query. Each reply that names the same factory and order replaces orderStatusList and
 * refreshes the list through notifyFacAdapter. Socket callbacks run on the client's own thread and
 * post their list and view work to the UI thread, while the socket field is shared by all these
 * threads and is closed and cleared in onDestroy.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelterio.pay.R
import com.pelterio.pay.adapter.OrderProgressAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.OrderProgressBean
import com.pelterio.pay.bean.SendOrderProgressBean
import com.pelterio.pay.presenter.OrderProgressPresenter
import com.pelterio.pay.view.OrderProgressView
import java.net.URI
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class OrderProgressActivity : BaseActivity<OrderProgressView, OrderProgressPresenter>() {

    var facId: String = ""
    var orderNo: String = ""
    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned;
     * notifyFacAdapter depends on that.
     */
    var orderStatusList = mutableListOf<OrderProgressBean.OrderProgressSecondBean>()
    var orderStatusApter: OrderProgressAdapter? = null

    override fun initPresenter(): OrderProgressPresenter {
        return OrderProgressPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Kotlin's toString on a null extra gives the text "null", so a missing extra leaves a
        // value that no incoming message will match.
        facId = intent.getStringExtra("facId").toString()
        orderNo = intent.getStringExtra("orderNo").toString()
        // On first start onResume calls setSocket right after this, so the client made here is
        // closed and replaced by the one made there.
        setSocket()
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
        setSocket()
    }

    override fun loadMore() {
    }

    override fun onResume() {
        super.onResume()
        setSocket()
    }

    /**
     * Builds and attaches the adapter only on the first update; later calls just notify it, since
     * it already holds orderStatusList.
     */
    fun notifyFacAdapter() {
        if (orderStatusApter == null) {
            orderStatusApter =
                OrderProgressAdapter(R.layout.item_order_progress, orderStatusList)
            val rclView = findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = orderStatusApter
            orderStatusApter?.setOnItemClickListener { adapter, view, position ->

            }
        } else {
            orderStatusApter?.notifyDataSetChanged()
        }
        // The retry view is hidden only here, so it goes away after the first matching message.
        findViewById<ImageView>(R.id.empty_retry_view).visibility = View.GONE
    }

    /**
     * Assigned on the UI thread and read from the connecting thread and the socket callbacks; null
     * means no client is active.
     */
    private var socket: WebSocketClient? = null
    fun setSocket() {
        // Closes the previous client before replacing it, so repeated calls from onResume and
        // refreData do not leave it running.
        socket?.close()
        socket = object : WebSocketClient(
            URI.create(ServiceManager.webSocketUrl + AppConstant.Token)
        ) {
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                //在连接断开时调用
                //此处为WebSocketClient内部的Socket
                if (remote) {
                    Log.e("aaaa", "服务器断开链接了")
                    this.socket.close()
                    this.socket = null
                } else {
                    Log.e("aaaa", "客户端断开链接了")
                    this.socket.close()
                    this.socket = null
                }
            }

            override fun onMessage(message: String) {
                Log.e("aaaa", "服务器返回了" + message)
                // The callback runs on the client's thread, so all list and adapter work is posted
                // to the UI thread.
                runOnUiThread {
                    try {
                        var gson = Gson()
                        // Skips the server's connection greeting, which is not order JSON; parse
                        // errors on any other message are caught and printed below.
                        if (!message.contains("连接成功")) {
                            var bean = gson.fromJson(message, OrderProgressBean::class.java)
                            // A message with no entries, or one for another factory or order,
                            // returns before the list is cleared, so the current display stays as
                            // it was.
                            val first = bean.orderMessage.firstOrNull() ?: return@runOnUiThread
                            if (first.factoryId != facId || first.salesOrderNo != orderNo)
                                return@runOnUiThread
                            orderStatusList.clear()
                            orderStatusList.addAll(bean.orderMessage)
                            if (orderStatusList.size == 0) {
                                return@runOnUiThread
                            }
                            if (orderStatusList[0].factoryId != facId)
                                return@runOnUiThread
                            if (orderStatusList[0].salesOrderNo != orderNo)
                                return@runOnUiThread
                            if (orderStatusList.size > 0) {
                                // The first entry is flagged with isIn, and every entry but the
                                // last shows its connecting line; with three entries the line
                                // flags end as true, true, false, and a single entry ends with
                                // false.
                                orderStatusList[0].isIn = true
                                if (orderStatusList.size == 1) {
                                    orderStatusList[0].isShowLine = false
                                }
                                orderStatusList.forEach {
                                    it.isShowLine = true
                                }
                                orderStatusList[orderStatusList.size - 1].isShowLine =
                                    false
                            }
                            notifyFacAdapter()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The order query goes out as soon as the handshake completes, posted to the UI
            // thread.
            override fun onOpen(handshakedata: ServerHandshake) {
                Log.e("aaaa", "链接成功")
                runOnUiThread {
                    sendMsg()
                }
            }


            override fun onError(ex: Exception) {
                //如果报错调用
                Log.e("aaaa", "错误" + ex.message)
            }
        }
        // Connection work runs on a new thread instead of the UI thread. A fresh client from
        // setSocket is NOT_YET_CONNECTED and gets connect, a closing or closed one gets reconnect,
        // and an open one is left alone. Exceptions thrown by connect are ignored here.
        object : Thread() {
            override fun run() {
                // socket is read from this thread while onDestroy may set it to null, so it is
                // read once into a local and checked first.
                val socket = this@OrderProgressActivity.socket ?: return
                if (!socket.isOpen) {
                    if (socket.readyState == WebSocket.READYSTATE.NOT_YET_CONNECTED) {
                        try {
                            socket.connect()
                        } catch (e: Exception) {
                        }
                    } else if (socket.readyState === WebSocket.READYSTATE.CLOSING ||
                        socket.readyState === WebSocket.READYSTATE.CLOSED
                    ) {
                        socket.reconnect()
                    }
                }
            }
        }.start()
    }

    /**
     * Sends nothing when there is no client or it is not open yet; onOpen calls this once the
     * handshake completes.
     */
    fun sendMsg() {
        //必须是打开了的链接
        //通过send把数据发给服务器
        var query = socket
        if (query != null) {
            if (query.isOpen) {
                var gson = Gson()
                var bean = SendOrderProgressBean()
                // The request carries the same facId and orderNo that onMessage filters incoming
                // messages against.
                bean.factoryId = facId
                bean.orderNo = orderNo
                bean.type = "1"
                query.send(gson.toJson(bean))
            }
        }

    }


    /**
     * Clearing the field makes a connecting thread that has not read it yet stop early, and
     * closing drops the server connection when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (socket != null) {
            socket!!.close()
            socket = null
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_order_progress
    }

    override fun getTitleStr(): String {
        return "订单进度"
    }
}
