package com.pelterio.pay.permission

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.AppConstant

/**
 * Privacy-consent dialog with a fixed style: it shows a notice with three tappable links, and
 * closes only through its agree button or the confirm-or-exit prompt behind its decline button.
 */
class MainPermissionDialog(context: Context, onSureClickListener: OnSureClickListener) : Dialog(context, R.style.dialog_style) {

    /**
     * Nullable and mutable, so callers can replace or clear it later; every consent path writes
     * PermissionUtil.APP_FIRST as 1 before invoking it.
     */
    var onSureClickListener: OnSureClickListener? = onSureClickListener

    interface OnSureClickListener {
        fun sureClickListener()
    }

    init {
        // Runs while the constructor executes, so the layout is inflated and set before any caller
        // can call show().
        initView()
    }

    private fun initView() {
        val dialogView = View.inflate(context, R.layout.dialog_main_permission, null)
        val contentTv = dialogView.findViewById<TextView>(R.id.contentTv)
        val refundTv = dialogView.findViewById<TextView>(R.id.refundTv)
        val agreeTv = dialogView.findViewById<TextView>(R.id.agreeTv)

        // Declining does not close this dialog; it opens a second prompt whose sure button repeats
        // the agree path and whose cancel button leaves the app.
        refundTv.setOnClickListener {
            //先弹窗提示，同意后才能继续使用
            val dialog = RxDialogSureCancel(context)
            dialog.setTitle("提示")
            dialog.setContent("您需要同意《矿山易购隐私政策》，才能继续使用我们的哦。")
            dialog.setCancel("暂不")
            dialog.setSure("去同意")
            dialog.setSureListener {
                // The flag is stored before the callback so the listener already sees consent
                // recorded; this dialog is dismissed before the inner prompt.
                RxSPTool.putInt(context, PermissionUtil.APP_FIRST, 1)
                onSureClickListener?.sureClickListener()
                dismiss()
                // Every path that closes this dialog resets PermissionUtil.isShow to false.
                PermissionUtil.isShow = false
                dialog.dismiss()
            }

            dialog.setCancelListener {
                // Exits the app through RxActivityTool and clears AppConstant data; no APP_FIRST
                // value is written on this path.
                RxActivityTool.AppExit(context)
                AppConstant.clearData()
                dismiss()
                PermissionUtil.isShow = false
            }
            dialog.show()
        }

        agreeTv.setOnClickListener {
            // Direct agree path: same sequence as the prompt's sure button, without a second
            // dialog.
            RxSPTool.putInt(context, PermissionUtil.APP_FIRST, 1)
            onSureClickListener?.sureClickListener()
            dismiss()
            PermissionUtil.isShow = false
        }

        // Without LinkMovementMethod the ClickableSpan handlers below would draw but never receive
        // taps.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        val userByNmame="《用户协议》"
        val priByNmame="《隐私政策》"
        val sdkByNmame="《矿山易购接入的第三方SDK》"

        //隐私政策内容
        val content = "感谢您使用矿山易购APP！我们非常重视及保护您的个人隐私，我们将按法律法规要求收集、使用、储存和共享您的相 关信息，在此，我们郑重提醒您：\n1.在您使用易购产品或服务前，请您务必仔细阅读并透彻理解《隐私政策》，在确认充分理解并同意后再使用产品或 服务。如果您不同意本隐私政策的任何内容，您应当立即停止使用我们的产品或服务。\n2.本应用使用期间，需要联网、定位、拍照、读写外部存储空间、读取短信、读取电话状态、读取拨打电话权限、访 问相册、读取已安装应用列表。我们将在首次调用时逐项询问您是否允许开启相关权限，您也可在您的设备系统“设 置”里管理相关权限。\n为了便于您阅读，请点击下列链接，务必阅读完整的"
        val contentBuilder = SpannableStringBuilder(content)

        val userBuilder = SpannableStringBuilder(userByNmame)

        val andBuilder = SpannableStringBuilder("和")
        val priBuilder = SpannableStringBuilder(priByNmame)

        val builder2 = SpannableStringBuilder("了解详细内容。")

        val includeBuilder = SpannableStringBuilder("包括")
        val sdkBuilder = SpannableStringBuilder(sdkByNmame)

        // Each link builder gets a color span and a click span covering 0 to its length, for
        // example 0 to 6 for the privacy title. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge from inheriting them.
        val spanBlue = ForegroundColorSpan(Color.parseColor("#108EE9"))
        userBuilder.setSpan(spanBlue, 0, userBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        userBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Sends the link's title and address to WebActivity as a Bundle through
                // RxActivityTool.skipActivity.
                var bundle=Bundle()
               bundle.putString("title",userByNmame)
               bundle.putString("url","http://h5.portal.example/#/license/index")
                   RxActivityTool.skipActivity(context,WebActivity::class.java,bundle)
            }
        }, 0, userBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A separate ForegroundColorSpan with the same color value is attached here, rather than
        // the span object already set on userBuilder.
        priBuilder.setSpan(ForegroundColorSpan(spanBlue.foregroundColor), 0, priBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var bundle=Bundle()
                bundle.putString("title",priByNmame)
                bundle.putString("url","http://h5.portal.example/#/license/privacy")
                RxActivityTool.skipActivity(context,WebActivity::class.java,bundle)
            }
        }, 0, priBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        sdkBuilder.setSpan(ForegroundColorSpan(spanBlue.foregroundColor), 0, sdkBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sdkBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var bundle=Bundle()
                bundle.putString("title",sdkByNmame)
                bundle.putString("url"," http://h5.portal.example/#/license/SDKs")
                RxActivityTool.skipActivity(context,WebActivity::class.java,bundle)
            }
        }, 0, sdkBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Appending Spanned builders carries their spans along, shifted by the length of the text
        // already in front of them, so each link stays on its own title.
        contentBuilder.append(userBuilder).append(andBuilder).append(priBuilder)
                .append(includeBuilder).append(sdkBuilder).append(builder2)

        contentTv.text = contentBuilder

        setContentView(dialogView)
    }


    /**
     * The empty override swallows the back key, so only the buttons can close the dialog.
     */
    override fun onBackPressed() {
        // 屏蔽返回键，必须选择同意或不同意
    }


}
