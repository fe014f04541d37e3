/*
 * Collects a phone number and, once it passes two checks, opens VerificationActivity with the
 * trimmed number in the bundle under "phone". BaseActivity drives the lifecycle, and init is the
 * only hook with work: it wires the verify button and the back icon. The presenter is a plain
 * BasePresenterImpl because this screen makes no presenter calls.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.util.MyUtilJava
import kotlinx.android.synthetic.main.activity_login_phone.*

class LoginPhoneActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    override fun getLayout(): Int {
        return R.layout.activity_login_phone
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl<BaseView>()
    }

    override fun refreData() {

    }

    override fun loadMore() {
    }

    override fun init(savedInstanceState: Bundle?) {
        run {
            tv_getvertify.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When MyUtilJava.isFastClick returns false, the click is dropped before any
                    // check runs, so rapid repeat taps do not stack screens.
                    if (!MyUtilJava.isFastClick()) return

                    if (TextUtils.isEmpty(et_account.text.toString().trim())) {
                        RxToast.showToast("请输入手机号")
                        return;
                    }
                    // Only the trimmed length is checked, not the characters. "13800000000" goes
                    // on, while a 10-digit entry shows a toast and stops here.
                    if (et_account.text.toString().trim().length != 11) {
                        RxToast.info("请输入正确的手机号")
                        return
                    }
                    var bundle: Bundle = Bundle()
                    // The field is read and trimmed again, so the value sent is the one that just
                    // passed both checks.
                    bundle.putString("phone", et_account.text.toString().trim())
                    RxActivityTool.skipActivity(context, VerificationActivity::class.java, bundle)

                }
            })
        }

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initEventAndData() {
    }

}
