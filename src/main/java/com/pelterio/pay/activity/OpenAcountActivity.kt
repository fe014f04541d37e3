/*
 * Form that collects a name, ID number and phone number to open an account. The submit click
 * validates the fields in order and then calls the presenter with all three. The presenter reports
 * back through setSuccess or setError, and both of them hide the loading indicator that submit
 * showed.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.presenter.OpenAcountPresenter
import com.pelterio.pay.view.OpenAcountView
import kotlinx.android.synthetic.main.activity_open_acount.*

class OpenAcountActivity : BaseActivity<OpenAcountView, OpenAcountPresenter>(),
    OpenAcountView {

    override fun initPresenter(): OpenAcountPresenter? {
        return OpenAcountPresenter()
    }
    override fun getLayout(): Int {
        return R.layout.activity_open_acount
    }

    override fun getTitleStr(): String {
        return "开通账户"
    }

    override fun init(savedInstanceState: Bundle?) {
        // Fields are checked in order: name, then ID number, then phone. The first empty one shows
        // its own toast and stops, so the presenter is called only when all three are non-empty.
        submitTv.setOnClickListener {
            val name = nameEt.text.toString()
            if (name.isEmpty()) {
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }
            val idNum = idNumEt.text.toString()
            if (idNum.isEmpty()) {
                RxToast.info("请输入身份证号")
                return@setOnClickListener
            }

            val phone =phoneEt.text.toString()
            if (phone.isEmpty()) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }
            // showLoading is paired with hideLoading in both setSuccess and setError, so each
            // presenter reply clears it.
            showLoading()
            mPresenter.openAcount(name, idNum, phone)
        }
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {

    }

    override fun setSuccess() {
        hideLoading()
        onBackIv()

        // Posted as sticky so that a subscriber registering after this screen closes still
        // receives the refresh message.
        RxBus.getDefault().postSticky(RefreshMyInfoMsg());
    }

    override fun setError() {
        hideLoading()
    }




}
