/*
 * Lists the user's bank cards in a dialog and hands the tapped card to onSelectBankListener before
 * closing. setData copies cards into bankCards, which the adapter reads directly. notifyAdapter
 * rebuilds the adapter and its click handler each time it runs, both from initEvent and after
 * every setData. Another row closes the dialog and opens AddBankActivity.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.AddBankActivity
import com.pelterio.pay.adapter.SelectBankCardAdapter
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.MyBankCardVo

class SelectBankCardDialog(context: Context) : BaseDialog(context) {


    //选中的银行卡
    interface onSelectBank {
        fun onSelectBank(stoneVo: MyBankCardVo)
    }


    var selectBankCardAdapter: SelectBankCardAdapter? = null


    override fun getLayout(): Int {
        return R.layout.dialog_select_bank_card
    }

    //全部银行卡列表
    var bankCards: ArrayList<MyBankCardVo> = arrayListOf()


    /**
     * May stay null; a tap then only closes the dialog.
     */
    var onSelectBankListener: onSelectBank? = null


    override fun initEvent() {
        notifyAdapter()
        dialogView!!.findViewById<QMUIButton>(R.id.sureBtn).setOnClickListener { }
        dialogView!!.findViewById<LinearLayout>(R.id.addBankCardLv).setOnClickListener {
            dismiss()
            RxActivityTool.skipActivity(context, AddBankActivity::class.java)
        }
        dialogView!!.findViewById<ImageView>(R.id.closeIv).setOnClickListener { dismiss() }
    }

    /**
     * Replaces rather than appends: the same list object is cleared and refilled. notifyAdapter
     * goes through dialogView!!, so this throws if called while dialogView is null.
     */
    fun setData(t: List<MyBankCardVo>) {
        bankCards.clear()
        bankCards.addAll(t)
        notifyAdapter()
    }

    private fun notifyAdapter() {
        // A new adapter is made on each call, so the click listener below is attached again every
        // time.
        selectBankCardAdapter = SelectBankCardAdapter(R.layout.adapter_select_bank_card, bankCards)
        dialogView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
        dialogView!!.findViewById<RecyclerView>(R.id.rclView).adapter = selectBankCardAdapter
        selectBankCardAdapter!!.setOnItemClickListener { _, _, i ->
            if (onSelectBankListener != null) {
                // i indexes bankCards, which is the same list the adapter was given.
                onSelectBankListener!!.onSelectBank(bankCards[i])
            }
            // Runs whether or not a listener is set.
            dismiss()
        }


    }


}
