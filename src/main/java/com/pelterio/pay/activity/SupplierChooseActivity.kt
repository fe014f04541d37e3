/*
 * Lets the user pick one supplier from a list the presenter loads for the plate number and factory
 * id passed in the launching intent. init starts the request. The result arrives in getSuccess,
 * which refills the shared hetongList and calls notifyFacAdapter. The first result builds the
 * adapter and wires up the RecyclerView. Later results only refresh it, because the adapter
 * already holds that same list instance.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.SupplierAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.BuyOrderStoneBean
import com.pelterio.pay.bean.SupplierBean
import com.pelterio.pay.presenter.SupplierPresenter
import com.pelterio.pay.view.SupplierView
import kotlinx.android.synthetic.main.activity_quick_costumer.*

class SupplierChooseActivity : BaseActivity<SupplierView, SupplierPresenter>(), SupplierView {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun initPresenter(): SupplierPresenter {
        return SupplierPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        var plateNum = intent.getStringExtra("plateNum")
        var facId = intent.getStringExtra("facId")
        // Either extra may be null when the intent lacks it, and both values go to the presenter
        // unchanged.
        mPresenter!!.getUseContractList(plateNum,facId)
    }

    var selectFacAdapter: SupplierAdapter? = null
    // The adapter keeps a reference to this list, so the list is cleared and refilled in place
    // rather than replaced.
    var hetongList = ArrayList<SupplierBean>()
    private fun notifyFacAdapter() {
        // A null adapter means this is the first result. Building the adapter again later would
        // drop the click listener set below.
        if (selectFacAdapter == null) {
            selectFacAdapter = SupplierAdapter(R.layout.item_choose, hetongList)
            rlvCustomer.layoutManager = LinearLayoutManager(context)
            rlvCustomer.adapter = selectFacAdapter
            // Picking a supplier hands it back through RxBus and closes the screen
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                RxBus.getDefault().postSticky(hetongList[position])
                finish()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getStoneSuccess(t: List<BuyOrderStoneBean>?) {

    }

    override fun getSuccess(t: List<SupplierBean>?) {
        hetongList.clear()
        // A null result from the presenter throws here because of the non-null assertion; an empty
        // list just shows no rows.
        hetongList.addAll(t!!)
        notifyFacAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_quick_costumer
    }

    override fun getTitleStr(): String {
        return "选择供应商"
    }

}
