/*
 * Lets the user pick one of two rows and reports the choice through RxBus instead of an activity
 * result. Tapping either row posts a PowerChooseBean and closes the screen. The screen loads no
 * data, so it uses the plain BasePresenterImpl.
 */
package com.pelterio.pay.powerrate.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.powerrate.bean.PowerChooseBean

/**
 * 选择缴费单位
 */
class PowerChooseActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    override fun getLayout(): Int {
        return R.layout.activity_power_choose
    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    override fun getTitleStr(): String {
        return "选择缴费单位"
    }

    override fun initEventAndData() {}
    override fun refreData() {}
    override fun loadMore() {}
    override fun init(savedInstanceState: Bundle?) {
        findViewById<RelativeLayout>(R.id.rlGuo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Posts the code "0" for this row and "1" for the other, then finishes. A receiver
                // can tell the two choices apart only by that string.
                RxBus.getDefault().post(PowerChooseBean("0"))
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.rlNanFang).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RxBus.getDefault().post(PowerChooseBean("1"))
                finish()
            }
        })
    }
}
