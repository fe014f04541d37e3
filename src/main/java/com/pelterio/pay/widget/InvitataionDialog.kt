/*
 * Shows an invitation dialog that fetches share text from the server as soon as it is built and
 * lets the user share to WeChat. The constructor inflates the layout first and then posts the
 * request, whose "data" field is stored in shareData. Tapping share checks that WeChat is
 * installed, copies shareData to the clipboard and hands fixed share parameters to JShare. JShare
 * reports the outcome to mShareListener, which passes a status text through the handler so that it
 * ends up as a toast.
 */
package com.pelterio.pay.widget

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import anet.channel.util.Utils

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtool.RxClipboardTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava

import org.json.JSONObject

class InvitataionDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    /**
     * Handler() binds to the Looper of the thread that builds the dialog, and each message's obj
     * is shown as a toast through toString().
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RxToast.info(msg.obj.toString())
        }
    }
    /**
     * Each of the three callbacks builds a status message and sends it through handler instead of
     * showing a toast directly from the callback.
     */
    private val mShareListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享成功"
                handler.sendMessage(msg)
            }
        }

        override fun onError(platform: Platform, action: Int, errCode: Int, error: Throwable) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                // The failure text joins the throwable's message and the numeric errCode with a
                // separator, so both reach the toast.
                msg.obj = "分享失败:${error.message}"+"---"+errCode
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
     * Written by the request callback; until that request completes, a share tap copies this
     * initial value.
     */
    var shareData = ""

    init {
        initView(context)
        getData()
    }

    private fun getData() {
        OkHttp.post(ServiceManager.getShareInvitationDataUrl)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    val jsonObject = JSONObject(t!!)
                    // A response without a "data" key leaves shareData unchanged.
                    if (jsonObject.has("data")) {
                        shareData = jsonObject.getString("data")
                    }
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    private fun initView(context: Context) {
        val dialogView = View.inflate(context, R.layout.dialog_share_invitation, null)
        setContentView(dialogView)

        dialogView.findViewById<ImageView>(R.id.closeIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        dialogView.findViewById<TextView>(R.id.shareBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The clipboard copy and the share happen only when WeChat is detected; otherwise
                // the user sees just a prompt toast.
                if (MyUtilJava.isWeixinAvilible(context)) {
                    RxClipboardTool.copyText(context, shareData)
                    shareWechat()
                } else {
                    RxToast.showToast("请先安装微信")
                }

            }

        })
    }

    /**
     * The title comes from the app name resource, and both a remote image URL and a local logo
     * bitmap go into the share request, whose result is reported to mShareListener.
     */
    private fun shareWechat() {
        val shareParams = ShareParams()
        shareParams.setTitle(context.resources.getString(R.string.app_name))
        shareParams.setText("点击下载矿山易购")
        shareParams.setShareType(3)
        shareParams.setImageUrl("http://assets.example/logo/logo.png")
        shareParams.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo))
        shareParams.setUrl("http://downloads.example/down/qrcode/app")
        JShareInterface.share(Wechat.Name, shareParams, mShareListener)

    }

    private fun shareToWxProgress() {
        val api = WXAPIFactory.createWXAPI(Utils.context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
}
