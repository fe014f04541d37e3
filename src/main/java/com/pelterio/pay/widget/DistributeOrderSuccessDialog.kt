/*
 * Shown after an order is distributed: it displays the order number and lets the user share the
 * order details through WeChat (via JShare) or SMS. The constructor taking a DistributeOrderVo
 * fills the view at once and sets isJump, so closing later opens MyOrderActivity. The constructor
 * taking an id fetches the order over HTTP and fills the view only when the reply succeeds, with
 * no jump. WeChat share outcomes go from mShareListener to handler, which shows a toast and calls
 * close. Back presses and outside touches are ignored, so in this class close is reached from
 * closeIv or a WeChat share result.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.MyOrderActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.DistributeOrderVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava

class DistributeOrderSuccessDialog : BaseDialog {
    /**
     * Null until the first constructor or a successful fetch sets it; setData and both share
     * methods dereference it with !!.
     */
    private var distributeOrderVo: DistributeOrderVo? = null
    /**
     * True only through the first constructor, and then close opens MyOrderActivity and finishes
     * the current activity.
     */
    var isJump: Boolean = false
    /**
     * Set only by the first constructor, which also sets isJump, so close reads it only when it
     * was set.
     */
    var cnt: Context? = null

    constructor(context: Context?, distributeOrderVo: DistributeOrderVo) : super(context) {
        this.distributeOrderVo = distributeOrderVo
        isJump = true
        cnt = context
        setData()
    }

    constructor(context: Context?, id: String) : super(context) {
        // Leaves distributeOrderVo null and isJump false; on error only a toast appears and the
        // order number is never shown.
        getDistributeOrderVoById(id)
    }

    private fun getDistributeOrderVoById(assignedId: String) {
        OkHttp
            .get(ServiceManager.getDistributeOrderVoByIdUrl)
            .add("assigned_id", assignedId)
            .build(object : HttpCallBack<DistributeOrderVo>() {
                override fun success(t: DistributeOrderVo?) {
                    distributeOrderVo = t
                    setData()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * Must run after distributeOrderVo is set, since the order number and both share rows read it.
     */
    fun setData() {
        dialogView!!.findViewById<TextView>(R.id.orderNumTv).text = distributeOrderVo!!.no
        dialogView!!.findViewById<LinearLayout>(R.id.shareToWechatLv)
                .setOnClickListener {
                    // WeChat sharing starts only when MyUtilJava reports the app installed;
                    // otherwise a toast asks the user to install the WeChat client first.
                    if (MyUtilJava.isWeixinAvilible(context))
                        shareWechat()
                    else
                        RxToast.info("请先安装微信客户端")
                }
        dialogView!!.findViewById<LinearLayout>(R.id.shareToSmsLv).setOnClickListener {
            shareSms()
        }

        dialogView!!.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            close()
        }
    }

    /**
     * Dismisses first, then jumps when isJump is set.
     */
    internal fun close() {
        dismiss()
        if (isJump) {
            val bundle = Bundle()
            bundle.putInt("current", 3)
            RxActivityTool.skipActivityAndFinish(cnt!!, MyOrderActivity::class.java, bundle)
        }
    }

    override fun initEvent() {
        // Outside touches don't close it either.
        setCanceledOnTouchOutside(false)
        setScreenWidth()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_distribute_order_success
    }

    /**
     * Each outcome becomes a text containing 分享 (share), for success, failure or cancel, and is
     * sent to handler, which toasts it and closes.
     */
    private val mShareListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享成功"
                handler.sendMessage(msg)
            }
        }

        override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                // The failure text carries the throwable's message and the error code.
                msg.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(msg)
            }
        }

        override fun onCancel(platform: Platform, action: Int) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享取消"
                handler.sendMessage(msg)
            }
        }
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * dialog.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // All three listener texts contain 分享, so every WeChat share outcome leads to a toast
            // and close.
            if (msg.obj.toString().contains("分享")) {
                RxToast.info(msg.obj.toString())
                close()
            }
        }
    }

    /**
     * The text lists order code, plate, factory name, material type and tonnage, then notes that
     * the order code is valid for one hour and gives the download link.
     */
    private fun shareWechat() {
        val rsb = StringBuilder()
        with(rsb) {
            append("订单码：")
            append(distributeOrderVo!!.no)
            append('\n')
            append("\n")
            append("车牌：")
            append(distributeOrderVo!!.plateNumber)
            append('\n')
            append("厂名：")
            append(distributeOrderVo!!.facName)
            append('\n')
            append("料类：")
            append(distributeOrderVo!!.stoneName)
            append('\n')
            append("吨数：")
            append(distributeOrderVo!!.num)
            append("吨")
            append("\n")
            append("\n")
            append("订单码有效时间为1个小时，如果提示已过期，请重新获取")
            append("\n")
            append("易购下载链接：http://downloads.example/down/qrcode/app")
        }
        val s = rsb.toString()

        val sp = ShareParams()
        sp.setTitle(context.resources.getString(R.string.app_name))
        sp.setText(s)
        sp.setShareType(1)
        sp.setImageUrl("http://images.example/logo/logo.png")
        sp.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo))
        sp.setUrl("http://downloads.example/down/qrcode/app")
        // The outcome returns through mShareListener.
        JShareInterface.share(Wechat.Name, sp, mShareListener)
    }

    /**
     * Builds the same text as shareWechat, but opens the SMS app instead and does not close the
     * dialog.
     */
    private fun shareSms() {
        val rsb = StringBuilder()
        with(rsb) {
            append("订单码：")
            append(distributeOrderVo!!.no)
            append('\n')
            append("\n")
            append("车牌：")
            append(distributeOrderVo!!.plateNumber)
            append('\n')
            append("厂名：")
            append(distributeOrderVo!!.facName)
            append('\n')
            append("料类：")
            append(distributeOrderVo!!.stoneName)
            append('\n')
            append("吨数：")
            append(distributeOrderVo!!.num)
            append("吨")
            append("\n")
            append("\n")
            append("订单码有效时间为1个小时，如果提示已过期，请重新获取")
            append("\n")
            append("易购下载链接：http://downloads.example/down/qrcode/app")
        }

        // An empty smsto: URI presets no recipient; the text goes in the sms_body extra.
        val intent = Intent(
                "android.intent.action.SENDTO",
                Uri.parse("smsto:")
        )
        intent.action = "android.intent.action.SENDTO"
        intent.putExtra("sms_body", rsb.toString())
        context.startActivity(intent)
    }

    /**
     * Pads the window's decor view 58dp on each side and makes it match the parent width. On a
     * 360dp-wide screen that leaves 244dp for content, and the height wraps the content.
     */
    fun setScreenWidth() {
        val dialogWindow = window
        dialogWindow!!.decorView.setPadding(RxImageTool.dp2px(58f), 0, RxImageTool.dp2px(58f), 0)
        val lp = dialogWindow.attributes

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    /**
     * Left empty so Back never closes the dialog.
     */
    override fun onBackPressed() {}
}
