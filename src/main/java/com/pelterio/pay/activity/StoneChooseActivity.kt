package com.pelterio.pay.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.SelectStoneAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.presenter.StoneChoosePresenter
import com.pelterio.pay.view.StoneChooseView

import kotlinx.android.synthetic.main.activity_quick_costumer.*

/**
 * 选择料类 for the quick-order screens: the stones of the factory "facId"; the tapped StoneVo goes
 * back on RxBus (the order screens subscribe to StoneVo). The callers also pass "orderId" (order of
 * the current stone) and "havaHetong"; the list does not depend on them. ChooseStoneActivity
 * extends it with other sources.
 */
open class StoneChooseActivity : BaseActivity<StoneChooseView, StoneChoosePresenter>(), StoneChooseView {

    val stoneList = ArrayList<StoneVo>()

    override fun initPresenter() = StoneChoosePresenter()

    override fun getLayout() = R.layout.activity_quick_costumer

    override fun getTitleStr() = "选择料类"

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getFactoryStoneList(intent.getStringExtra("facId"))
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun setStoneList(t: List<StoneVo>) {
        stoneList.clear()
        stoneList.addAll(t)
        val adapter = SelectStoneAdapter(R.layout.adapter_select_stone, stoneList)
        rlvCustomer.layoutManager = LinearLayoutManager(context)
        rlvCustomer.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rlvCustomer)
        adapter.setOnItemClickListener { _, _, position ->
            RxBus.getDefault().post(stoneList[position])
            finish()
        }
    }

    override fun setContractStoneList(t: List<HeTongStonBean>) {
    }
}
