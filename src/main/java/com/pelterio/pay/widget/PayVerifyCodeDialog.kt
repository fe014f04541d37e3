package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava
import org.json.JSONObject

/**
 * SMS step of a bank-card payment. body is the trade response: its orderNo (or the whole body when
 * it is not a JSON object) is confirmed with the entered code through PayByCodeZJUrl. On success
 * the dialog closes and the listener runs; on failure it stays open for another code.
 */
class PayVerifyCodeDialog(context: Context, body: String?) : BaseDialog(context) {

    private var onPayListener: OnPayListener? = null
    private var orderNo = ""

    init {
        setCanceledOnTouchOutside(false)
        val json = try {
            JSONObject(body ?: "")
        } catch (e: Exception) {
            null
        }
        orderNo = if (json != null) json.optString("orderNo", json.optString("order_no")) else body ?: ""
        dialogView.findViewById<TextView>(R.id.tvMoney).text = json?.optString("money") ?: ""
        val phone = AppConstant.USER_VO?.username ?: ""
        dialogView.findViewById<TextView>(R.id.phoneTipTv).text = "已发送至银行预留手机号${MyUtilJava.hideMobilePhone4(phone)}"
    }

    override fun getLayout(): Int = R.layout.dialog_phone_verify_code

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
        dialogView.findViewById<VerifyCodeInputView>(R.id.inputView).setFinishListener(object : VerifyCodeInputView.FinishListener {
            override fun finish(code: String) {
                pay(code)
            }
        })
    }

    private fun pay(code: String) {
        OkHttp.post(ServiceManager.PayByCodeZJUrl)
            .add("orderNo", orderNo)
            .add("mobileCode", code)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(s: String?) {
                    RxToast.success("支付成功")
                    dismiss()
                    onPayListener?.onSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err ?: "支付失败")
                }
            })
    }

    fun setOnUpdateAppClickListener(listener: OnPayListener) {
        onPayListener = listener
    }

    interface OnPayListener {
        fun onSuccess()
    }
}
