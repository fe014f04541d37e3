/*
 * A full-width dialog that confirms a payment for one order by SMS code. It shows the amount and a
 * tip built from AppConstant.USER_VO.username passed through MyUtilJava.hideMobilePhone4. When the
 * code input reports a finished code, the code is posted as JSON together with the order number.
 * On success the dialog closes, an activity is finished and a RePaySuccessBean is posted on RxBus
 * for other screens to react to.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.RePaySuccessBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava

class InputPhoneVerifyCodeDialog(context: Context, orderNo: String, money: String) : BaseDialog(context) {


    var orderNo = ""
    var money = ""

    init {
        // Taps outside do not dismiss the dialog, so the user leaves through the close icon or a
        // completed payment.
        setCanceledOnTouchOutside(false)

        // The constructor parameters shadow the properties, so this. is needed; without it the
        // properties would keep their empty defaults.
        this.orderNo = orderNo
        this.money = money
        dialogView!!.findViewById<TextView>(R.id.tvMoney).text = money
    }

    override fun getLayout(): Int {
        return R.layout.dialog_phone_verify_code
    }

    override fun initEvent() {
        setFullScreenWidth()
        val username = AppConstant.USER_VO.username
        val hideUsername = MyUtilJava.hideMobilePhone4(username)

        dialogView!!.findViewById<TextView>(R.id.phoneTipTv).text = "已发送至银行预留手机号$hideUsername"

        dialogView!!.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }

        dialogView!!.findViewById<VerifyCodeInputView>(R.id.inputView).setFinishListener(object : VerifyCodeInputView.FinishListener{
            override fun finish(code: String) {

                OkHttp.post(ServiceManager.PayByCodeZJUrl)
                    .add("orderNo", orderNo)
                    .add("mobileCode", code)
                    .buildByJson(object : HttpCallBack<String>() {
                        override fun success(s: String) {
                            RxToast.success("支付成功")
                            dismiss()
                            RxActivityTool.finishActivity()
                            RxBus.getDefault().post(RePaySuccessBean())
                        }

                        // The server's message is shown as-is and the dialog stays open, so the
                        // user can enter another code.
                        override fun error(err: String) {
                            RxToast.info(err)

                        }
                    })
            }

        })

        dialogView!!.findViewById<QMUIButton>(R.id.sureBtn).setOnClickListener {

        }
    }
}
