/*
 * Full-width consent dialog built from the layout that getLayout returns. Its two text links open
 * WebActivity with a "url" extra naming a web page. One button just closes the dialog; the other
 * reports agreement through onAgreeSelector and then closes it. initEvent wires all four listeners
 * against views in dialogView.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.BaseDialog

/**
 * 提示弹窗
 */
class AgreePerDialog(context: Context) : BaseDialog(context) {
    /**
     * Must be assigned before the agree button is tapped, because its handler dereferences it with
     * !!.
     */
    var onAgreeSelector: OnAgreeSelector? = null

    override fun initEvent() {
        setFullScreenWidth()
        dialogView.findViewById<TextView>(R.id.tvPermission).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Each link builds a fresh Bundle, so the two pages never share extras.
                val bundle = Bundle()
                bundle.putString("url", "http://h5.shop.example/#/license/privacy")
                RxActivityTool.skipActivity(getContext(), WebActivity::class.java, bundle)
            }

        })

        dialogView.findViewById<TextView>(R.id.tv_userText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                bundle.putString("url", "http://h5.shop.example/#/license/index")
                RxActivityTool.skipActivity(getContext(), WebActivity::class.java, bundle)
            }

        })
        dialogView.findViewById<Button>(R.id.btnNotAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        dialogView.findViewById<QMUIButton>(R.id.btnAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // agree() runs before dismiss(), so the callback fires while the dialog is still
                // showing.
                onAgreeSelector!!.agree()
                dismiss()
            }
        })
    }

    /**
     * A thin wrapper over show(); callers set onAgreeSelector first.
     */
    fun showDialog() {
        super.show()
    }

    interface OnAgreeSelector {
        fun agree();
    }

    override fun getLayout(): Int {
        return R.layout.dialog_agree_per
    }
}
