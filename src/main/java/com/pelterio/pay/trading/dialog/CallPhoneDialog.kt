/*
 * Confirmation dialog shown before placing a phone call. showDialog stores the number and shows
 * the name with a masked number. The confirm button dials the stored number through
 * MyUtil.callPhone and then closes. showDialog must run before confirming, or phoneNum still holds
 * its initial value.
 */
package com.pelterio.pay.trading.dialog

import android.content.Context
import android.widget.TextView

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.vondear.rxtool.RxDataTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.base.MyUtil

class CallPhoneDialog(context: Context?) : BaseDialog(context){
    private var phoneNum=""

    override fun initEvent() {
        setFullScreenWidth()
        dialogView!!.findViewById<QMUIRoundButton>(R.id.cancelBtn).setOnClickListener {
            dismiss()
        }

        dialogView!!.findViewById<QMUIRoundButton>(R.id.sureBtn).setOnClickListener {
            MyUtil.callPhone(context,phoneNum)
            dismiss()
        }
    }

    fun showDialog(name:String,phoneNum: String){
        this.phoneNum=phoneNum
        // Only the masked form is displayed; the full number stays in phoneNum for dialing.
        dialogView!!.findViewById<TextView>(R.id.phoneTv).text = name + "：" + RxDataTool.hideMobilePhone4(phoneNum)
        show()
    }
    override fun getLayout(): Int {
        return R.layout.dialog_call_phone
    }
}
