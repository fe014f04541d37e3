/*
 * Sends a cash-out request for an amount and steers the user by the outcome. A success closes the
 * calling screen with a toast. One specific server error offers a dialog leading to the bank card
 * screen, and any other error shows a generic failure toast. A loading dialog covers the request
 * and is dismissed in both callbacks.
 */
package com.pelterio.pay.presenter

import android.app.Activity
import android.content.Context
import android.view.View

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CashOutView
import com.pelterio.pay.activity.MyBankCardActivity

class CashOutPresenter : BasePresenterImpl<CashOutView>() {

    fun cashOut(context: Context,cashNum:String) {
        // Both callbacks dismiss this dialog, so it stays up until the request answers either way.
        val loadingDialog = MyUtil.showAppDialog(context)
        OkHttp.post(ServiceManager.CashOutUrl).add("money",cashNum).build(object : HttpCallBack<String>() {
            override fun error(err: String?) {
                loadingDialog.dismiss()
                // Only an error text exactly equal to this fixed string opens the bind-card
                // prompt. Any other wording falls through to the generic toast.
                if (err!! == "\u672a\u7ed1\u5361\u6210\u529f\uff0c\u4e0d\u80fd\u63d0\u73b0\u64cd\u4f5c") {
                   showBindCardTipDalog(context)
                } else {
                    RxToast.info("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                }
            }

            override fun success(t: String?) {
                loadingDialog.dismiss()
                // The context must be an Activity, because it is cast in order to close the
                // calling screen.
                RxActivityTool.finishActivity(context as Activity)
                RxToast.success("\u64cd\u4f5c\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u94f6\u884c\u901a\u77e5")
            }

        })
    }

    private fun showBindCardTipDalog(context: Context) {
        val dialog = RxDialogSureCancel(context)
        dialog.setTitle("\u63d0\u793a")
        dialog.setContent("\u6682\u672a\u7ed1\u5b9a\u63d0\u73b0\u94f6\u884c\u5361")
        dialog.setSure("\u73b0\u5728\u53bb\u7ed1\u5b9a")
        dialog.setSureListener (View.OnClickListener {
            // Confirming opens MyBankCardActivity and finishes the current screen, while
            // cancelling only closes the dialog.
            RxActivityTool.skipActivityAndFinish(context, MyBankCardActivity::class.java)
            dialog.dismiss()
        })
        dialog.setCancel("\u6682\u4e0d\u7ed1\u5b9a")
        dialog.setCancelListener (View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }
}
