/*
 * Shows a screen with a fixed title and the activity_yu_qi layout, using a plain
 * BasePresenterImpl; every hook is empty, so all behaviour comes from BaseActivity.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView

class YuQiActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl<BaseView>()


    override fun getTitleStr(): String =  "借款"

    override fun getLayout(): Int =  R.layout.activity_yu_qi

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {

    }

    override fun loadMore() {

    }

    override fun refreData() {

    }


}
