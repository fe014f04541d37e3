/*
 * Shows a screen titled "自定义设置" that inflates activity_custom_setting and attaches
 * CustomSettingPresenter. Every setup and paging hook from the base class is empty, so the screen
 * shows only what the layout itself contains.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.CustomSettingPresenter
import com.pelterio.pay.view.CustomSettingView

class CustomSettingActivity:BaseActivity<CustomSettingView,CustomSettingPresenter>(),CustomSettingView {
    override fun initPresenter(): CustomSettingPresenter {
        return CustomSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_custom_setting
    }

    override fun getTitleStr(): String {
        return "自定义设置"
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {

    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

}
