/*
 * Handles the reply to a transfer request. On success it shows a payment success dialog, and
 * closing that dialog finishes the screen. On failure it hides the loading indicator of the
 * presenter's view and shows the error as a toast.
 */
package com.pelterio.pay.presenter

import android.app.Activity
import android.content.Context
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.widget.PaySuccessDialog

/**
 * 转账回调
 */
class TransferAccountsCallback(val presenter: TransferAccountsPresenter, val context: Context) :
    HttpCallBack<String>() {

    override fun success(t: String?) {
        val payDialog = PaySuccessDialog(context)
        payDialog.show()
        payDialog.setOnCloseListener(object :PaySuccessDialog.OnCloseListener{
            override fun onClose() {
                // The stored context is cast to Activity here, so the callback must be created
                // with an Activity.
                RxActivityTool.finishActivity(context as Activity)
            }

        })
    }

    override fun error(err: String?) {
        presenter.view.hideLoading()
        RxToast.info(err.toString())
    }

}
