/*
 * Lists the user's bank cards in a card stack and opens AddBankActivity from the top-right action.
 * The presenter delivers the cards to setBankList, which refills myBankCardVos, shares that same
 * list through AppConstant.BankList and refreshes the adapter. An RxBus subscription on
 * RefreBankMsg, registered in init, re-requests the list whenever that event is posted.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.interfaces.OnSimpleListener
import com.vondear.rxui.view.cardstack.RxCardStackView
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterMyBankCard
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.eventmsg.RefreBankMsg
import com.pelterio.pay.presenter.MyBankCardPresenter
import com.pelterio.pay.view.MyBankCardView

import kotlinx.android.synthetic.main.activity_my_bank_card.*

class MyBankCardActivity : BaseActivity<MyBankCardView, MyBankCardPresenter>(), MyBankCardView, RxCardStackView.ItemExpendListener {
    // Created on the first notifyAdapter call.
    var myBankCardAdapter: AdapterMyBankCard? = null
    // This instance is what AppConstant.BankList receives, so refilling it here also changes what
    // that constant holds.
    var myBankCardVos: MutableList<MyBankCardVo> = mutableListOf()

    override fun getLayout(): Int {
        return R.layout.activity_my_bank_card
    }

    override fun getTitleStr(): String {
        return "我的银行卡"
    }

    override fun setBankList(t: List<MyBankCardVo>) {
        // Contents are replaced rather than the list object, so the adapter and
        // AppConstant.BankList keep pointing at the same list.
        myBankCardVos.clear()
        myBankCardVos.addAll(t)
        AppConstant.BankList = myBankCardVos
        notifyAdapter()
    }

    override fun initPresenter(): MyBankCardPresenter {
        return MyBankCardPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {

        mPresenter.getBankList()
        right_tv.setText("添加")
        right_tv.visibility = View.VISIBLE
        // Registered against this activity; each RefreBankMsg triggers a fresh fetch through the
        // presenter.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBankMsg>() {
            override fun onEvent(t: RefreBankMsg?) {
                mPresenter.getBankList()
            }
        })
    }

    override fun onTopRightTvListener() {

        RxActivityTool.skipActivity(context, AddBankActivity::class.java)
    }

    override fun initEventAndData() {

        notifyAdapter()


    }


    private fun notifyAdapter() {
        // The first call attaches the expand listener and the adapter to mStackView; later calls
        // only notify the existing adapter.
        if (myBankCardAdapter == null) {
            mStackView.setItemExpendListener(this)
            myBankCardAdapter = AdapterMyBankCard(this)
            mStackView.setAdapter(myBankCardAdapter)
        } else {
            myBankCardAdapter!!.notifyDataSetChanged()
        }
        // Each call pushes myBankCardVos to the adapter 200 ms later. On the first call from
        // initEventAndData the list may still be empty.
        RxTool.delayToDo(200, object : OnSimpleListener {
            override fun doSomething() {
                myBankCardAdapter!!.updateData(myBankCardVos)
            }
        })
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun onItemExpend(expend: Boolean) {
    }
}
