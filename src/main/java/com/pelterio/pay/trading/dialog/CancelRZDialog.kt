/*
 * Confirmation dialog that cancels the user's real-name verification. The confirm button posts
 * userId as JSON to the cancel endpoint. On success the dialog closes itself and posts a sticky
 * UpdateRzStateMsg on RxBus, so screens that subscribe later still receive the state change. The
 * cancel button only dismisses the dialog.
 */
package com.pelterio.pay.trading.dialog

import android.content.Context

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.eventmsg.UpdateRzStateMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.CancelRzBean

class CancelRZDialog(private val userId:String,context: Context) : BaseDialog(context){
    override fun initEvent() {
        dialogView!!.findViewById<QMUIRoundButton>(R.id.cancelBtn).setOnClickListener {
            dismiss()
        }

        // The dialog stays open while the request runs and closes only in success, so an error
        // toast leaves it open for another try.
        dialogView!!.findViewById<QMUIRoundButton>(R.id.sureBtn).setOnClickListener {
            //确认
            cancelRz()
        }
    }

    private fun cancelRz(){
        OkHttp.post(ServiceManager.cancelRzUrl).add("userId",userId)
            .buildByJson(object : HttpCallBack<CancelRzBean>(){
                override fun success(t: CancelRzBean?) {
                    dismiss()
                    //通知实名认证状态已取消
                    RxBus.getDefault().postSticky(UpdateRzStateMsg())
                }

                override fun successInfo(nifo: String?) {
                    RxToast.success(nifo!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    override fun getLayout(): Int {
        return R.layout.dialog_cancel_rz
    }

}
