/*
 * Lists the customers for the facId extra. Tapping one posts it on the default RxBus and closes
 * the screen. The view model is asked for customers once, and each sysDatas emission refills
 * customerChooseList and rebuilds the adapter.
 */
package com.pelterio.pay.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.adapter.QuickCostumerApter
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.view.QuickCustomerViewModel

/**
 * 客户选择
 */
class QuickCostumerActivity : DLBaseActivity<QuickCustomerViewModel>() {


    var quickCostumerApter: QuickCostumerApter? = null
    var customerChooseList = ArrayList<CustomerVo>()

    override fun initEventAndData() {
        val facId = intent.getStringExtra("facId")
        mViewModel.getCustomer(facId)

        // LiveData hands its latest value to a new active observer, so a result set before observe
        // is still received.
        mViewModel.sysDatas.observe(this, Observer<List<CustomerVo>> {
            customerChooseList.clear()
            customerChooseList.addAll(it)
            notifyAdapter()

        })

    }


    private fun notifyAdapter() {
        // Every emission builds a new adapter and layout manager, which replace the previous ones
        // along with their click listener.
        quickCostumerApter = QuickCostumerApter(R.layout.item_choose, customerChooseList)
        val rlvCustomer = findViewById<RecyclerView>(R.id.rlvCustomer)
        rlvCustomer.layoutManager = LinearLayoutManager(context)
        rlvCustomer.adapter = quickCostumerApter
        quickCostumerApter!!.setEmptyView(R.layout.layout_empty, rlvCustomer)
        quickCostumerApter!!.setEmptyView(R.layout.layout_empty, rlvCustomer)
        quickCostumerApter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Posts the CustomerVo object itself, so subscribers pick the choice out by its
                // type.
                RxBus.getDefault().post(customerChooseList[position])
                finish()
            }

        }

    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_quick_costumer
    }

    override fun getTitleStr(): String {
        return "客户列表"
    }


}
