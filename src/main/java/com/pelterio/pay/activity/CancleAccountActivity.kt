/*
 * Closes the signed-in account after the user confirms a warning dialog. On success, setSuccess
 * resets the first-launch flag, clears the in-memory session held in AppConstant and replaces this
 * screen with the result screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.permission.PermissionUtil
import com.pelterio.pay.presenter.CancleAccountActivityPresenter
import com.pelterio.pay.view.CancleAccountActivityView
import com.pelterio.pay.widget.CancelAccountWarnDialog

class CancleAccountActivity : BaseActivity<CancleAccountActivityView, CancleAccountActivityPresenter>(), CancleAccountActivityView {
    override fun initEventAndData() {
        findViewById<QMUIRoundButton>(R.id.submitBtn).setOnClickListener {
            // The dialog is an anonymous subclass: confirming starts the presenter's cancel
            // request, and cancelling only dismisses the dialog.
            object : CancelAccountWarnDialog(context) {
                override fun submit() {
                    mPresenter.cancleAccout()
                }

                override fun cancelThis() {
                    this.dismiss()
                }
            }.show()
        }
    }

    override fun initPresenter(): CancleAccountActivityPresenter {
        return CancleAccountActivityPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The masked number is shown only when a user is loaded; otherwise the layout's own text
        // stays.
        if (null != AppConstant.USER_VO){
            val mobile = RxDataTool.hideMobilePhone4(AppConstant.USER_VO.username)
            findViewById<TextView>(R.id.tipTv).text = "将${mobile} 所绑定的账号注销"
        }
    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_cancle_account
    }

    override fun getTitleStr(): String? {
        return "注销账号"
    }

    override fun refreData() {

    }

    override fun setSuccess() {
        // The flag is stored as -1 before the session data is cleared, and the result screen is
        // opened last, so the flow moves on only after local state is reset.
        RxSPTool.putInt(context, PermissionUtil.APP_FIRST, -1)
        AppConstant.clearData()
        RxActivityTool.skipActivityAndFinish(this, CancleAccountResultActivity::class.java)
    }
}
