/*
 * Shows a dialog that shares an order invitation to WeChat, either as a mini-program card or as a
 * Moments link. On construction it builds the view and wires the buttons, then asynchronously
 * fetches share data. The request fills shareData, shareUrl and miniPageUrl, which the share
 * builders read later. If a button is tapped before the response arrives, those fields are still
 * empty strings. Every share goes through JShareInterface with mShareListener, which turns the
 * outcome into a text message and posts it to handler to be shown as a toast.
 */
package com.pelterio.pay.widget

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments

import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.ShareVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava

import java.util.HashMap

class QuickShareOrderDialog constructor(context: Context, customerChooseVo: CustomerChooseVo) :
    Dialog(context, R.style.dialog_style) {
    /**
     * Written only by the success callback in getData and read when share parameters are built;
     * stays "" until the request succeeds.
     */
    var shareData = ""
    var shareUrl = ""
    var miniPageUrl = ""

    /**
     * 处理分享消息回调
     */
    private val handler = object : Handler() {
        // Handler() with no Looper binds to the thread that constructs the dialog, so share
        // results from any callback thread are toasted there; every message built by
        // mShareListener carries a String in obj.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RxToast.info(msg.obj.toString())
        }
    }

    /**
     * The view is set up first so the buttons exist before the network call starts; getData
     * returns at once and the fields are filled later.
     */
    init {
        initView(context)
        getData(customerChooseVo)
    }

    /**
     * Posts facName, factoryId, name and offlineId from the chosen customer as a JSON body;
     * success copies title, url and appletsUrl into the three share fields, and error toasts the
     * server message.
     */
    private fun getData(customerChooseVo: CustomerChooseVo) {
        OkHttp.post(ServiceManager.getShareInvitationDataUrl)
            .add("facName", customerChooseVo.facName)
            .add("factoryId", customerChooseVo.factoryId)
            .add("name", customerChooseVo.name)
            .add("offlineId", customerChooseVo.offlineId)
            .buildByJson(object : HttpCallBack<ShareVo>() {
                override fun success(t: ShareVo?) {
                    shareData = t!!.title
                    shareUrl = t!!.url
                    miniPageUrl = t.appletsUrl
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.dialog_quick_share_order, null)
        setContentView(view)
        view.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        // The WeChat button sends the mini-program share, not the plain link; the dialog closes
        // right after the share starts, and the result still arrives as a toast through handler.
        view.findViewById<LinearLayout>(R.id.weChatLl).setOnClickListener {
            if (MyUtilJava.isWeixinAvilible(context)) {
                shareToWxProgress()
                dismiss()
            } else {
                RxToast.showToast("请先安装微信")
            }
        }
        // The Moments button shares a link card built from shareData and shareUrl, with the same
        // WeChat-installed check.
        view.findViewById<LinearLayout>(R.id.weChatCricleLl).setOnClickListener {
            if (MyUtilJava.isWeixinAvilible(context)) {
                shareWechatMoments()
                dismiss()
            } else {
                RxToast.showToast("请先安装微信")
            }
        }
    }

    /**
     * 分享到微信好友接口
     */
    private fun shareWechat() {
        // Builds a link card titled with the app name, with shareData as body, the bundled logo
        // bitmap as image and shareUrl as target, and sends it to a WeChat chat.
        val params = ShareParams()
        params.apply {
            title = context.resources.getString(R.string.app_name)
            text = shareData
            shareType = 3
            imageUrl = "http://pay-code.example/logo/logo.png"
            imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
            url = shareUrl
        }
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }

    /**
     * 分享到微信朋友圈
     */
    private fun shareWechatMoments() {
        // Same card as shareWechat but sent to WechatMoments, so it lands in the user's Moments
        // feed.
        val params = ShareParams()
        params.apply {
            shareType = 3
            title = context.resources.getString(R.string.app_name)
            text = shareData
            shareType = 3
            imageUrl = "http://pay-code.example/logo/logo.png"
            imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
            url = shareUrl
        }
        JShareInterface.share(WechatMoments.Name, params, mShareListener)
    }

    /**
     * Uses a fixed title and text, opens miniPageUrl inside the mini program, keeps shareUrl as
     * url, and uses a separate bitmap for the card image.
     */
    private fun shareToWxProgress() {
        val params = ShareParams()
        params.apply {
            setShareType(10)
            title = "极速下单得积分，积分兑好礼"
            text = "极速下单得积分，积分兑好礼"
            imageUrl = "http://pay-code.example/logo/logo.png"
            imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
            url = shareUrl
            miniProgramWithShareTicket = false
            miniProgramType = 0
            miniProgramImageData = RxImageTool.getBitmap(R.mipmap.wx_share_order_icon)
            miniProgramPath = miniPageUrl
            miniProgramUserName = "YOUR_MINI_PROGRAM_USER_NAME"
        }
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }


    /**
     * Each callback fills a fresh Message from handler with a status string; onError joins the
     * prefix, error.message and errorCode with "---", so code 40009 ends the text with "---40009".
     */
    private val mShareListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享成功"
                handler.sendMessage(message)
            }
        }

        override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(message)
            }
        }

        override fun onCancel(platform: Platform, action: Int) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享取消"
                handler.sendMessage(message)
            }
        }

    }
}
