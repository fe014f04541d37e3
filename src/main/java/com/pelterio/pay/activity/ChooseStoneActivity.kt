package com.pelterio.pay.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.HeTongStoneAdapter
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean

import kotlinx.android.synthetic.main.activity_quick_costumer.*

/**
 * 选择料类 for DistributeOrderActivity. The factory is the CustomerChooseVo that the factory dialog
 * posted sticky (the one DistributeOrderActivity holds). With a contract in "data" the contract's
 * stones are listed and a HeTongStonBean goes back; otherwise the customer's stones and a StoneVo
 * (taken by DistributeCallback).
 */
class ChooseStoneActivity : StoneChooseActivity() {

    val contractStoneList = ArrayList<HeTongStonBean>()

    override fun init(savedInstanceState: Bundle?) {
        val heTong = intent.getSerializableExtra("data") as HeTongBean?
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<CustomerChooseVo>() {
            override fun onEvent(t: CustomerChooseVo?) {
                if (heTong != null) {
                    mPresenter.getContractStoneList(heTong.contractId.toString(), t!!.offlineId, t.factoryId)
                } else {
                    mPresenter.getCustomerStoneList(t!!.factoryId, t.offlineId)
                }
            }
        })
    }

    override fun setContractStoneList(t: List<HeTongStonBean>) {
        contractStoneList.clear()
        contractStoneList.addAll(t)
        val adapter = HeTongStoneAdapter(R.layout.item_choose, contractStoneList)
        rlvCustomer.layoutManager = LinearLayoutManager(context)
        rlvCustomer.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rlvCustomer)
        adapter.setOnItemClickListener { _, _, position ->
            RxBus.getDefault().post(contractStoneList[position])
            finish()
        }
    }
}
