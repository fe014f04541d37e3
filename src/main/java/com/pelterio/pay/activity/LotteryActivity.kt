/*
 * Screen titled 抽奖 that gives BaseActivity only its layout, title and a LotteryActivityPresenter.
 * Every hook the base class calls is left empty, so the screen shows activity_lottery with no data
 * loaded and no events wired.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.LotteryActivityPresenter
import com.pelterio.pay.view.LotteryActivityView

class LotteryActivity : BaseActivity<LotteryActivityView, LotteryActivityPresenter>(), LotteryActivityView{

    override fun initPresenter(): LotteryActivityPresenter {
       return LotteryActivityPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_lottery
    }

    override fun getTitleStr(): String {
        return "抽奖"
    }

    override fun loadMore() {
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initEventAndData() {
    }

    override fun refreData() {

    }
}
