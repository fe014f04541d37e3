/*
 * Shows repayment history as two fragment pages in a ViewPager that two header tabs switch
 * between. The pages come from RepayMentHisFragment.newInstance with 1 and 2. Each tab's click
 * handler styles its own label and underline as active, dims the other tab, and moves the pager to
 * its page. The refresh and load-more hooks are empty, so all page content is handled by the
 * fragments.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.pelterio.pay.R
import com.pelterio.pay.adapter.MyViewPagerAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.fragment.RepayMentHisFragment
import com.pelterio.pay.presenter.RePayMentHisPresenter
import com.pelterio.pay.view.RepayMentHisView
import kotlinx.android.synthetic.main.activity_re_pay_ment_his.*

class RePayMentHisActivity : BaseActivity<RepayMentHisView, RePayMentHisPresenter>(), RepayMentHisView {
    override fun initPresenter(): RePayMentHisPresenter {
        return RePayMentHisPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Selects page 0, the fragment built with 1, and sets the borrow label and underline to
        // the active style while hiding the repay underline.
        llBorrowHis.setOnClickListener {
            tvBorrow.setTextColor(getColor(R.color.black_blue))
            tvRePay.setTextColor(Color.parseColor("#777F91"))
            lineBorrow.visibility = View.VISIBLE
            lineRePay.visibility = View.GONE
            viewPager.currentItem = 0
        }
        // Mirror of the borrow tab: selects page 1, the fragment built with 2.
        llRepayHis.setOnClickListener {
            tvRePay.setTextColor(getColor(R.color.black_blue))
            tvBorrow.setTextColor(Color.parseColor("#777F91"))
            lineRePay.visibility = View.VISIBLE
            lineBorrow.visibility = View.GONE
            viewPager.currentItem = 1
        }
        // List order sets the page index, so index 0 holds type 1 and index 1 holds type 2; the
        // tab handlers above depend on this order.
        val containerList = listOf(RepayMentHisFragment.newInstance(1), RepayMentHisFragment.newInstance(2))
        viewPager.adapter = MyViewPagerAdapter(supportFragmentManager, containerList)
        viewPager.currentItem = 0
    }

    override fun getLayout(): Int {
        return R.layout.activity_re_pay_ment_his
    }

    override fun getTitleStr(): String {
        return "借还记录"
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }
}
