/*
 * Lets the user pick one material for a supplier, vehicle plate and factory, with the three values
 * taken from the launching intent. The presenter's result arrives in getStoneSuccess, which
 * refills hetongList and then calls notifyFacAdapter. Tapping a row posts that row's bean as a
 * sticky RxBus event and closes the screen, so whoever opened it receives the choice through the
 * bus.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.BuyOrderStoneAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.BuyOrderStoneBean
import com.pelterio.pay.bean.SupplierBean
import com.pelterio.pay.presenter.SupplierPresenter
import com.pelterio.pay.view.SupplierView

class BuyOrderStoneActivity : BaseActivity<SupplierView, SupplierPresenter>(), SupplierView {
    /**
     * 选择物料的adapter
     */
    var selectFacAdapter: BuyOrderStoneAdapter? = null
    /**
     * This same list object is handed to the adapter, so it must be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    var hetongList = arrayListOf<BuyOrderStoneBean>()

    override fun initPresenter(): SupplierPresenter {
        return SupplierPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        val plateNum = intent.getStringExtra("plateNum")
        val facId = intent.getStringExtra("facId")
        val supplierId = intent.getStringExtra("supplierId")
        mPresenter.getUseStoneBySupAndPlateNumber(plateNum, facId, supplierId)
    }

    override fun initEventAndData() {

    }

    /**
     * The first call builds the adapter and attaches it to the RecyclerView; each later call only
     * tells the existing adapter that hetongList changed.
     */
    private fun notifyFacAdapter() {
        if (null == selectFacAdapter) {
            selectFacAdapter =
                BuyOrderStoneAdapter(R.layout.item_choose, hetongList)
            findViewById<RecyclerView>(R.id.rlvCustomer).layoutManager =
                LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rlvCustomer).adapter = selectFacAdapter
            // Position indexes hetongList directly, which works because the adapter shows that
            // very list. The sticky post means a subscriber that registers after this screen
            // finishes still gets the last selection.
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                RxBus.getDefault().postSticky(hetongList[position])
                finish()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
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
        return "选择物料"
    }

    override fun getSuccess(t: List<SupplierBean>?) {

    }

    override fun getStoneSuccess(t: List<BuyOrderStoneBean>?) {
        hetongList.clear()
        // A null result throws here because of `!!`, after the list has already been cleared.
        hetongList.addAll(t!!)
        notifyFacAdapter()
    }

}
