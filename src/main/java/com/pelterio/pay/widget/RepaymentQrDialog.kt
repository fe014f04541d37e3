/*
 * Shows a repayment QR dialog whose title and hint depend on the pay type. It switches between a
 * success view, which loads qrContentStr into a web view, and a failure view with a refresh
 * button. qrState records which view is showing, and the confirm button reads it to decide whether
 * to retry. An optional five-minute CountDownTimer flips the dialog back to the failure view when
 * it expires. The timer is cancelled and cleared when the dialog leaves the window.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class RepaymentQrDialog(context: Context, type: Int) : BaseDialog(context) {


    /**
     * True only while the success view is shown; only setQrCodeState changes it.
     */
    var qrState = false
    var countDownTimer: CountDownTimer? = null


    //二维码图片字符串，后续获取字符串
    var qrContentStr = "将获取到的字符串替换在这里"

    override fun getLayout(): Int {
        return R.layout.dialog_repayment_qr
    }

    override fun initEvent() {
        setFullScreenWidth()
        // Both calls go through dialogView!!, so they throw if the layout view is not yet
        // available.
        setTextState(payType)
        requestQrStr()
        dialogView!!.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }

        dialogView!!.findViewById<QMUILinearLayout>(R.id.sureBtn).setOnClickListener {
            // Retries only from the failure state; a tap while the QR code is shown does nothing.
            if (!qrState) {
                //加载失败情况
                requestQrStr()
            }
        }
    }

    /**
     * In setTextState, 0 selects the Alipay title and hint; any other value selects the WeChat
     * texts.
     */
    var payType = 0

    init {
        payType = type
    }

    fun setTextState(payType: Int) {
        dialogView!!.findViewById<TextView>(R.id.titleTv).text = if (payType == 0) {
            "支付宝还款"
        } else {
            "微信还款"
        }
        dialogView!!.findViewById<TextView>(R.id.subTitleTv).text = if (payType == 0) {
            "截图保存二维码至本地，打开支付宝APP后\n识别二维码进行还款"
        } else {
            "截图保存二维码至本地，打开微信APP后\n识别二维码进行还款"
        }

    }

    private fun requestQrStr() {
        setQrCodeState(false)
    }

    //默认五分钟一刷新
    fun startCount() {
        if (countDownTimer == null) {
            // 5 * 60 * 1000 = 300000 ms in total, with a 1000 ms tick. onTick is empty, so only
            // onFinish has an effect.
            countDownTimer = object : CountDownTimer(5 * 60 * 1000L, 1000) {
                override fun onFinish() {
                    setQrCodeState(false)
                }

                override fun onTick(millisUntilFinished: Long) {

                }

            }

        }
        // The timer is built once and reused, so a second call restarts the same five-minute
        // countdown instead of adding another timer.
        countDownTimer!!.start()

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and nulling keeps onFinish from touching the views after detach, and lets the
        // next startCount build a fresh timer.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    //二维码是否加载成功
    fun setQrCodeState(isSuccess: Boolean) {
        qrState = isSuccess
        // Success hides the error icon and the static image, then loads qrContentStr into the web
        // view. Failure does the reverse, showing the error drawable and a refresh label.
        if (isSuccess) {
            dialogView!!.findViewById<ImageView>(R.id.qrBtnLogoIv).visibility = View.VISIBLE
            dialogView!!.findViewById<ImageView>(R.id.errorTipIv).visibility = View.GONE
            dialogView!!.findViewById<TextView>(R.id.tipTv).text = "二维码5分钟内有效"
            dialogView!!.findViewById<TextView>(R.id.qrBtnLogoTv).text = "保存二维码"
            dialogView!!.findViewById<ImageView>(R.id.qrCodeIv).visibility = View.GONE
            dialogView!!.findViewById<ProgressWebview>(R.id.qrCodeWv).visibility = View.VISIBLE
            //加载url
            dialogView!!.findViewById<ProgressWebview>(R.id.qrCodeWv).loadUrl(qrContentStr)
        } else {
            dialogView!!.findViewById<ImageView>(R.id.qrBtnLogoIv).visibility = View.GONE
            dialogView!!.findViewById<ImageView>(R.id.errorTipIv).visibility = View.VISIBLE
            dialogView!!.findViewById<TextView>(R.id.tipTv).text = "二维码加载失败，请点击刷新"
            dialogView!!.findViewById<TextView>(R.id.qrBtnLogoTv).text = "刷新"
            dialogView!!.findViewById<ImageView>(R.id.qrCodeIv).visibility = View.VISIBLE
            dialogView!!.findViewById<ProgressWebview>(R.id.qrCodeWv).visibility = View.GONE
            dialogView!!.findViewById<ImageView>(R.id.qrCodeIv)
                    .setImageResource(R.mipmap.ic_repayment_qr_error)
        }
    }
}
