/*
 * Shows withdrawal options in a three-column grid and displays the money_type of the tapped one.
 * init asks GetMoneyPresenter for the options; setGetMoneyTypes replaces dataList's contents and
 * calls setAdapter, which builds the adapter on its first call and only refreshes it afterwards.
 * The info button opens GetMoneyHisActivity.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.GetMoneyGridAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.GetMoneyGridVo
import com.pelterio.pay.presenter.GetMoneyPresenter
import com.pelterio.pay.view.GetMoneyView

import kotlinx.android.synthetic.main.activity_get_money.*

class GetMoneyActivity : BaseActivity<GetMoneyView, GetMoneyPresenter>(), GetMoneyView {
    var getMoneyGridAdapter: GetMoneyGridAdapter ?= null
    override fun initPresenter(): GetMoneyPresenter {
        return GetMoneyPresenter()
    }
    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getGetMoneyTypes()
    }

    private fun setAdapter() {
        // The adapter keeps a reference to dataList, so clearing and refilling that same list is
        // enough for the refresh in the else branch.
        if (getMoneyGridAdapter == null) {
            getMoneyGridAdapter = GetMoneyGridAdapter(R.layout.adapter_get_money, dataList)
            rclView.layoutManager = GridLayoutManager(context, 3)
            rclView.adapter = getMoneyGridAdapter

            // A tap stores the position as selectPosition, shows that item's money_type in
            // moneyTv, and redraws the whole grid with the new selectPosition.
            getMoneyGridAdapter!!.setOnItemClickListener {adapter, view, position ->
                getMoneyGridAdapter!!.selectPosition = position
                moneyTv.text = dataList[position].money_type.toString()
                getMoneyGridAdapter!!.notifyDataSetChanged()
            }
        } else {
            getMoneyGridAdapter !!.notifyDataSetChanged()
        }
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    var dataList = mutableListOf<GetMoneyGridVo.ListBean>()
    override fun initEventAndData() {
        infoTv.setOnClickListener {
            RxActivityTool.skipActivity(context, GetMoneyHisActivity::class.java)
        }
        getMoneyTv.setOnClickListener {

        }
    }

    override fun setGetMoneyTypes(t: GetMoneyGridVo) {
        dataList.clear()
        dataList.addAll(t.list)
        setAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_get_money
    }

    override fun getTitleStr(): String {
        return "提现"
    }
}
