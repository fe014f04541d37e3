/*
 * Lets the user pick Alipay or WeChat for a repayment, then posts the borrow details and shows the
 * returned QR code. Tapping either option closes this dialog, sets pay_type and calls scanCode.
 * scanCode sends factory, user, offline id, borrow number, pay type and amount as JSON. On success
 * it opens a RepaymentQrDialog whose mode matches the chosen type; on failure it toasts the error
 * text. pay_type is the one piece of state shared between the click handlers and the request
 * callback.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.ScanQrCodeBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class SelectRepaymentTypeDialog(context: Context?, var factory_id: Int, var offline_id: Int, var borrow_num: String, var borrow_money: String) :
        BaseDialog(context) {
    // 8: Alipay, 9: WeChat
    var pay_type = 8

    override fun getLayout(): Int {
        return R.layout.dialog_select_repayment_type
    }

    init {
        setFullScreenWidth()
    }

    override fun initEvent() {
        setFullScreenWidth()
        dialogView!!.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        dialogView!!.findViewById<QMUILinearLayout>(R.id.aliTypeLv).setOnClickListener {
            dismiss()
            // pay_type must be set before scanCode, because both the request body and the success
            // branch read it.
            pay_type = 8
            scanCode()
        }
        dialogView!!.findViewById<QMUILinearLayout>(R.id.wxTypeLv).setOnClickListener {
            dismiss()
            pay_type = 9
            scanCode()
        }
    }

    private fun scanCode() {
        // The current user's id comes from AppConstant.USER_VO, and the other five values come
        // from this dialog's own properties.
        OkHttp.post(ServiceManager.gorade)
                .add("factoryId", factory_id)
                .add("userId", AppConstant.USER_VO.id)
                .add("offlineId", offline_id)
                .add("borrowNum", borrow_num)
                .add("payType", pay_type)
                .add("borrowMoney", borrow_money)
                .buildByJson(object : HttpCallBack<ScanQrCodeBean>() {
                    override fun success(dataBean: ScanQrCodeBean) {
                        // The value 8 gives the QR dialog mode 0 and text state 0. Any other
                        // value, which from these handlers means 9, gives 1 for both.
                        if (pay_type == 8) {
                            RepaymentQrDialog(context, 0).apply {
                                startCount()
                                setTextState(0)
                                // The URL from the response becomes the QR content before
                                // setQrCodeState(true) and show() run.
                                qrContentStr = dataBean.url
                                setQrCodeState(true)
                                show()
                            }
                        } else {
                            RepaymentQrDialog(context, 1).apply {
                                startCount()
                                setTextState(1)
                                qrContentStr = dataBean.url
                                setQrCodeState(true)
                                show()
                            }
                        }
                    }

                    // A failure shows only a toast, and this dialog is already dismissed, so the
                    // user has to reopen it to try again.
                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }
}
