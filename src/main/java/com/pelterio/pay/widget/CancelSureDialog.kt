/*
 * Full-width yes/no confirmation dialog. showDialog writes the given title into tvTtile and then
 * shows the dialog. Each button notifies queryListener, if one is set, before dismissing.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUIButton
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog

/**
 * 提示弹窗
 */
class CancelSureDialog(context: Context) : BaseDialog(context) {
    /**
     * Optional; when it is null, both buttons only dismiss.
     */
    var queryListener: QueryListener? = null

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<QMUIButton>(R.id.btnNotAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // cancel is reported for btnNotAgree and query for btnAgree, each before dismiss.
                queryListener?.cancel()
                dismiss()
            }
        })
        dialogView.findViewById<QMUIButton>(R.id.btnAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                queryListener?.query()
                dismiss()
            }
        })
    }

    fun showDialog(title: String) {
        // The title is set before show(), so the dialog never appears with stale text.
        var view = dialogView.findViewById<TextView>(R.id.tvTtile)
        view!!.text = title

        super.show()
    }

    interface QueryListener {
        fun cancel()
        fun query()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_sure_cancel
    }
}
