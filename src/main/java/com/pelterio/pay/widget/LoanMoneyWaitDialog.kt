/*
 * Shows a full-width waiting dialog with a logo and a countdown of about 15 seconds, and closes
 * itself when the timer finishes; dismissing the dialog cancels the timer.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

class LoanMoneyWaitDialog(context: Context) : BaseDialog(context) {
    /**
     * Created in initEvent; dismiss dereferences it with !!, so it has to be set before dismiss is
     * called.
     */
    var countDownTimer: CountDownTimer? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_loan_money_wait
    }

    override fun initEvent() {
        setFullScreenWidth()
        Glide.with(context).load(R.mipmap.ic_loan_money_wait_logo).into(dialogView.findViewById<ImageView>(R.id.waitLogoIv))

        // With 15100 ms and 1000 ms ticks, the first tick at about 15100 ms left shows 15S, then
        // 14S and so on down to 1S at about 1100 ms, after which onFinish closes the dialog.
        countDownTimer = object :CountDownTimer(15100,1000){
            override fun onFinish() {
                dismiss()
            }
            override fun onTick(millisUntilFinished: Long) {
                val countTv = dialogView.findViewById<TextView>(R.id.count_tv)
                countTv.text = "借款申请提交中..." + millisUntilFinished / 1000 + "S"
            }

        }
        countDownTimer!!.start()

    }

    /**
     * Wraps the caller's listener so that the timer is cancelled before the caller is notified.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
            // The timer is only set in initEvent. It is stopped once the dialog is dismissed.
            countDownTimer?.cancel()
            listener?.onDismiss(dialog)
        })
    }

    override fun dismiss() {
        super.dismiss()
        countDownTimer!!.cancel()
    }
}
