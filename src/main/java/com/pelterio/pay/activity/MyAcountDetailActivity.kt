/*
 * Shows the signed-in user's balance, card number and bank details from the shared
 * AppConstant.USER_VO, masked until the seeRb toggle is checked, with a three-page pager of
 * MyAcountInfoFragment and shortcuts to the cash-out, collect and transfer screens. init asks the
 * presenter for user info. The presenter answers through setUserInfo, which writes the new balance
 * into USER_VO and repaints through setData. initEventAndData sets the masked defaults and wires
 * the listeners. Every read goes through USER_VO!!.account_info!!, so both must be set before this
 * screen opens.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxClipboardTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.MyAcountVo
import com.pelterio.pay.bean.ZJAccountVo
import com.pelterio.pay.fragment.MyAcountInfoFragment
import com.pelterio.pay.presenter.MyAcountDetailPresenter
import com.pelterio.pay.view.MyAcountDetailView

import kotlinx.android.synthetic.main.activity_my_acount_detail.*

class MyAcountDetailActivity : BaseActivity<MyAcountDetailView, MyAcountDetailPresenter>(), MyAcountDetailView {

    // Page titles indexed by pager position; the adapter has three pages, so getPageTitle reads
    // only indices 0 to 2.
    var titles = arrayOf("全部", "充值", "消费", "提现")

    // Pager pages, filled once in initEventAndData before the adapter is set; the adapter reads
    // its count and items from this list.
    var fragmentList = mutableListOf<Fragment>()


    // Copies only the balance from the presenter's result into the shared user object, then
    // repaints through setData so the current masked or unmasked state of seeRb is kept.
    override fun setUserInfo(user: ZJAccountVo) {
        AppConstant.USER_VO!!.account_info!!.balance = user.balance
        setData()
    }


    override fun getLayout(): Int {
        return R.layout.activity_my_acount_detail
    }

    override fun initPresenter(): MyAcountDetailPresenter {
        return MyAcountDetailPresenter()
    }

    override fun setList(t: MyAcountVo) {

    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun init(savedInstanceState: Bundle?) {
        // The presenter's answer arrives through setUserInfo.
        mPresenter.getUserInfo()
        MyUtil.getCashOutBankVo()
    }

    override fun initEventAndData() {

        tv_money_total.setText("****")
        bankNameTv.setText("*所属银行:*******")
        bankUserName.setText("开户名:***")
        // These masked defaults match seeRb's unchecked state, with the account number passed
        // through formatCard.
        acountTv.setText(RxDataTool.formatCard(AppConstant.USER_VO!!.account_info!!.cltaccBnkeid))

        setData()

        // Unlike setData, this listener also switches the bank name and holder name lines;
        // checking shows the raw values from USER_VO, unchecking restores the placeholders.
        seeRb.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                tv_money_total.setText("****")
                bankNameTv.setText("所属银行:*******")
                bankUserName.setText("开户名:***")
                acountTv.setText(RxDataTool.formatCard(AppConstant.USER_VO!!.account_info!!.cltaccBnkeid))
            } else {
                tv_money_total.setText(AppConstant.USER_VO!!.account_info!!.balance.toString())
                acountTv.setText(AppConstant.USER_VO!!.account_info!!.cltaccBnkeid)
                bankNameTv.setText("所属银行:${AppConstant.USER_VO!!.account_info!!.cltaccOpenbknm}")
                bankUserName.setText("开户名:${AppConstant.USER_VO!!.account_info!!.cltaccCltnm}")
            }
        }

        // setupWithViewPager below rebuilds the tabs from the adapter's page titles.
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]), true)
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]))
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]))

        // Each page gets its own string argument; the order here fixes which page sits under which
        // title.
        fragmentList.add(MyAcountInfoFragment.newInstance(""))
        fragmentList.add(MyAcountInfoFragment.newInstance("1"))
        fragmentList.add(MyAcountInfoFragment.newInstance("3"))

        viewpager.adapter = MyPageAdapter(supportFragmentManager)
        // A limit equal to the page count keeps all three fragments alive while swiping, so none
        // is recreated.
        viewpager.offscreenPageLimit = fragmentList.size
        mTabLayout.setupWithViewPager(viewpager)

        copyIv.setOnClickListener {
            // Copies the full, unformatted account number, even while seeRb masks it on screen.
            RxClipboardTool.copyText(context, AppConstant.USER_VO!!.account_info!!.cltaccBnkeid)
            RxToast.info("账号已复制，转账时可直接粘贴")
        }
        iv_back.setOnClickListener {

            onBackIv()
        }

        cashOutTv.setOnClickListener {

            // Cash-out opens only when AppConstant.CashOutBankVo is set; otherwise a toast asks
            // the user to bind a card first.
            if (AppConstant.CashOutBankVo == null) {
                RxToast.info("暂未绑定提现卡，请去银行卡列表绑定")
            } else {
                RxActivityTool.skipActivity(context, CashOutActivity::class.java)
            }
        }

        collectMoneyIv.setOnClickListener {
            // Logs an analytics event before opening the collection screen.
            MobclickAgent.onEvent(this@MyAcountDetailActivity.context, "Collection");
            RxActivityTool.skipActivity(context, CollectMoneyQrCodeActivity::class.java)
        }
        transferAccountIv.setOnClickListener {
            RxActivityTool.skipActivity(context, TransferAccountsActivity::class.java)
        }


    }

    // Shows balance and account number in full or masked, depending on seeRb
    fun setData() {
        // Touches only the balance and account lines and leaves the bank and holder lines as the
        // listener set them; runs at setup and after each setUserInfo.
        if (!seeRb.isChecked) {
            tv_money_total.setText("****")
            acountTv.setText(RxDataTool.formatCard(AppConstant.USER_VO!!.account_info!!.cltaccBnkeid))
        } else {
            tv_money_total.setText(AppConstant.USER_VO!!.account_info!!.balance.toString())
            acountTv.setText(AppConstant.USER_VO!!.account_info!!.cltaccBnkeid)
        }
    }


    override fun loadMore() {

    }

    override fun refreData() {

    }

    // Serves pages straight from fragmentList; the !! on fm makes construction fail on a null
    // manager.
    inner class MyPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * With three pages, positions 0 to 2 take the first three entries of titles.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
