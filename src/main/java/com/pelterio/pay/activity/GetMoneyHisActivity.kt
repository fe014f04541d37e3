/*
 * Withdrawal history screen opened from GetMoneyActivity's info button; it supplies only its
 * layout, title and GetMoneyHisPresenter, while its init, loading, refresh and event hooks do
 * nothing.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.GetMoneyHisPresenter
import com.pelterio.pay.view.GetMoneyHisView

class GetMoneyHisActivity : BaseActivity<GetMoneyHisView, GetMoneyHisPresenter>(), GetMoneyHisView {
    override fun initPresenter(): GetMoneyHisPresenter {
        return GetMoneyHisPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_get_money_his
    }

    override fun getTitleStr(): String {
        return "提现记录"
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initEventAndData() {
    }
}
