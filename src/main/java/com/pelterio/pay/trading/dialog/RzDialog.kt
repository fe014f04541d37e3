/*
 * Shows a full-screen prompt asking for a paid verification and reports the outcome through
 * OnRzStateListener. Declining reports -2 and closes the prompt. Accepting closes the prompt and
 * opens a bottom grid sheet offering WeChat Pay and Alipay. Picking an item posts a payment
 * request through rzPay, and a successful reply's authCode is handed to the CPCNPay SDK that
 * matches the item's tag.
 */
package com.pelterio.pay.trading.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cpcn.cpcn_pay_sdk.CPCNPay
import com.cpcn.cpcn_pay_sdk.PayResult
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomGridSheetBuilder
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.bean.WxPaySuccessVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava

/**
 * Each call builds its own dialog, and its click handlers dismiss that same dialog.
 */
object RzDialog {
    fun showAlertAdDialg(
        fragmentManager: FragmentManager,
        context: Context,
        onRzStateListener: OnRzStateListener
    ) {

        val dialog: Dialog? = Dialog(context, R.style.custom_dialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_attestion, null, false)
        val btnNotAttention: Button = view.findViewById(R.id.btnNotAttestation)
        val btnAttestation: Button = view.findViewById(R.id.btnAttestation)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)
        dialog!!.setContentView(view)
        val dialogWindow = dialog!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        // Width and height are both set to MATCH_PARENT, so the dialog window fills the screen
        // instead of wrapping the inflated layout.
        val lp = dialog!!.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = lp

        // Opens WebActivity with the page passed under the "url" extra, and leaves this dialog
        // showing.
        tvDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    "http://h5.store.example/#/license/trading"
                )
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })

        btnNotAttention.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRzStateListener.onRzState(-2)
                dialog!!.dismiss()
            }
        })

        // The sheet items are tagged 4 for WeChat Pay and 3 for Alipay, and rzPay compares against
        // these values to choose an SDK.
        btnAttestation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = BottomGridSheetBuilder(context)
                builder
                    .addItem(R.mipmap.ic_wx_pay, "微信支付", 4, BottomGridSheetBuilder.FIRST_LINE)
                    .addItem(R.mipmap.ic_alipay, "支付宝支付", 3, BottomGridSheetBuilder.FIRST_LINE)
                    .setOnSheetItemClickListener { dialog, itemView ->
                        if (MyUtilJava.isFastClick()) {
                            // Here dialog is the lambda's own parameter, the QMUIBottomSheet,
                            // which shadows the outer Dialog. The payment request is sent only
                            // when MyUtilJava.isFastClick() returns true.
                            val tag = itemView.tag!!
                            rzPay(context, dialog, tag, onRzStateListener)
                        }

                    }
                    .build()
                    .show()
                // The prompt is dismissed right after the sheet is shown, so from here the sheet
                // is the only visible UI and it carries the listener onward.
                dialog!!.dismiss()
            }
        })
        // The isShowing check prevents a second show() call on this dialog instance.
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    /**
     * Posts the payment request with the sheet tag as billInfoSecpayType. On success it launches
     * the SDK for that tag and closes the sheet. A tag other than 3 or 4 does nothing, and an
     * error reply only shows a toast.
     */
    private fun rzPay(
        context: Context,
        dialog: QMUIBottomSheet,
        tag: Any,
        onRzStateListener: OnRzStateListener
    ) {
        OkHttp.post(ServiceManager.rzPayUrl)
            .add("billInfoPayType", "A")
            .add("billInfoSecpayType", tag)
            .add("payMoney", 0.12)
            .buildByJson(object : HttpCallBack<WxPaySuccessVo>() {
                override fun success(t: WxPaySuccessVo?) {

                    // tag 3: Alipay, tag 4: WeChat Pay
                    if (tag == 3) {
                        // Because tag is Any, comparing it with 3 calls equals() on the boxed
                        // value. This matches only because the items were tagged with Int
                        // literals; a Long or String tag would fall through both branches. The
                        // context must be an Activity, or the cast throws.
                        CPCNPay.zhifubaoPay((context as Activity), t!!.authCode,
                            object : ZhifubaoCallback {
                                override fun onResult(result: PayResult) {
                                    // Only status "9000" counts as success and reports state 2.
                                    // Any other status shows result.result in a toast and does not
                                    // call the listener.
                                    if (result.resultStatus == "9000") {
                                        onRzStateListener.onRzState(2)
                                        dialog.dismiss()
                                    } else {
                                        RxToast.info(result.result)
                                    }
                                }
                            })
                        // The sheet is closed as soon as the Alipay SDK is launched, before its
                        // callback runs.
                        dialog.dismiss()
                    } else if (tag == 4) {
                        // The WeChat branch registers no callback, so this code reports no state
                        // to the listener for WeChat payments.
                        CPCNPay.weixinPay(
                            (context as Activity),
                            "YOUR_WECHAT_APP_ID",
                            t!!.authCode
                        )
                        dialog.dismiss()
                    }
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }

    /**
     * This file emits -2 when the user declines and 2 after a successful Alipay payment.
     */
    interface OnRzStateListener {
        fun onRzState(state: Int)
    }
}
