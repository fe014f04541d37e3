/*
 * Abstract warning dialog that keeps its confirm control disabled during a countdown and hands
 * confirmation to subclasses. initEvent disables submitLv and submitTv, then starts a
 * self-reposting Runnable. Every countSpace milliseconds it updates the label until count runs
 * out, and then it enables and recolours both views. Subclasses implement submit, which a tap on
 * submitLv triggers, while cancelTv simply dismisses.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.base.NumberConstant

abstract class CancelAccountWarnDialog(context: Context) : BaseDialog(context) {

    var handle: Handler = Handler();
    var count: Int = 5;
    /**
     * Serves as the delay both before the first tick and between later ticks.
     */
    var countSpace: Long = NumberConstant.NUMBER_1000;//倒计时间隔
    var enableColor = Color.parseColor("#FB4535")
    var unEnableColor = Color.parseColor("#1AFB4535")
    var enableTextColor = Color.parseColor("#FFFFFF")
    override fun initEvent() {
        dialogView.findViewById<QMUILinearLayout>(R.id.submitLv).isEnabled = false;
        dialogView.findViewById<TextView>(R.id.submitTv).isEnabled = false;
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override
            fun run() {
                // Worked example: with count 5 and 1000 ms, the ticks at 1 to 5 s show 5 down to
                // 1, and the tick at 6 s enables the button.
                if (count <= 0) {
                    dialogView.findViewById<QMUILinearLayout>(R.id.submitLv).isEnabled = true;
                    dialogView.findViewById<TextView>(R.id.submitTv).isEnabled = true;
                    dialogView.findViewById<QMUILinearLayout>(R.id.submitLv).setBackgroundColor(enableColor)
                    dialogView.findViewById<TextView>(R.id.submitTv).setTextColor(enableTextColor)
                    dialogView.findViewById<TextView>(R.id.submitTv).setText("立即注销")
                } else {
                    dialogView.findViewById<TextView>(R.id.submitTv).setText("立即注销(" + count + ")")
                    --count;
                    // Reposting happens only while count is positive, so the loop stops once the
                    // button is enabled.
                    handler.postDelayed(this, countSpace)
                }
            }
        }, countSpace)
        // A disabled view does not deliver clicks, so submit cannot fire before the countdown
        // ends.
        dialogView.findViewById<QMUILinearLayout>(R.id.submitLv).setOnClickListener {
            submit();
        }
        dialogView.findViewById<TextView>(R.id.cancelTv).setOnClickListener {
            dismiss();
        }
    }

    /**
     * 提交注销
     */
    abstract fun submit();

    /**
     * 自己关自己
     */
    abstract fun cancelThis();

    override fun getLayout(): Int {
        return R.layout.dialog_cancel_account_warn;
    }
}
