/*
 * Collects an invitation code and hands it to the presenter's `bind`. When the presenter reports
 * success through `bindSucces`, the screen toasts, opens `MainActivity` and finishes itself. The
 * back icon and the skip text both just finish, so the user can leave without binding.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.InputInvitationPresenter
import com.pelterio.pay.view.InputInvitationView
import kotlinx.android.synthetic.main.activity_input_invitation.*

class InputInvitationActivity : BaseActivity<InputInvitationView,InputInvitationPresenter>(),InputInvitationView {
    override fun initPresenter(): InputInvitationPresenter {
       return InputInvitationPresenter()
    }

    override fun getTitleStr(): String {
       return ""
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
        backIv.setOnClickListener { finish() }
        jumpTv.setOnClickListener { finish() }
        bindTv.setOnClickListener {
            val code = invitation_code_et.text.toString()
            // Only an empty field is rejected here. Whitespace-only input passes on to the
            // presenter unchanged.
            if (code.isEmpty()){
                RxToast.info("请输入邀请码")
                return@setOnClickListener
            }
            mPresenter.bind(code)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_input_invitation
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    // Called back by the presenter after a successful bind. Finishing this screen keeps it out of
    // the back stack once `MainActivity` is shown.
    override fun bindSucces() {
        RxToast.success("绑定成功")
        RxActivityTool.skipActivityAndFinish(context,MainActivity::class.java)
    }
}
