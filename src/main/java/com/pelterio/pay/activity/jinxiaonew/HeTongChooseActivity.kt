/*
 * Shows the contracts for the customer and factory ids passed in the launching intent, and hands
 * the tapped contract back as a sticky RxBus event. init asks the presenter for the list. The
 * getSuccess callback refills hetongList in place, then calls notifyFacAdapter. The adapter is
 * built once, on the first result, around that same list, so later results only need a refresh.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.HeTongAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.presenter.HeTongPresenter
import com.pelterio.pay.view.HeTongView
import kotlinx.android.synthetic.main.activity_quick_costumer.*
import java.util.ArrayList

class HeTongChooseActivity: BaseActivity<HeTongView, HeTongPresenter>(), HeTongView {

    var selectFacAdapter: HeTongAdapter? = null
    /**
     * The adapter holds this exact list object, so it is cleared and refilled rather than
     * reassigned. A new list would leave the adapter showing stale rows.
     */
    var hetongList: ArrayList<HeTongBean> = ArrayList()

    override fun initPresenter(): HeTongPresenter {
        return HeTongPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_quick_costumer
    }

    override fun init(savedInstanceState: Bundle?) {
        val cusId = intent.getStringExtra("cusId")
        val facId = intent.getStringExtra("facId")
        // getStringExtra gives null for a missing extra, and either id is passed on unchanged in
        // that case.
        mPresenter!!.getUseContractList(cusId, facId)
    }

    override fun initEventAndData() {

    }

    override fun getTitleStr(): String {
        return "选择合同"
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    private fun notifyFacAdapter(){
        // The first result creates the adapter and attaches it to the RecyclerView. Every later
        // result takes the else branch and only redraws.
        if (selectFacAdapter == null){
            selectFacAdapter =
                HeTongAdapter(
                    R.layout.item_choose,
                    hetongList
                )
            rlvCustomer.layoutManager = LinearLayoutManager(context)
            rlvCustomer.adapter = selectFacAdapter
            // Picking a contract hands it back to the caller and closes the screen
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                RxBus.getDefault().postSticky(hetongList[position])
                finish()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getSuccess(t: MutableList<HeTongBean>?) {
        hetongList.clear()
        // t must be non-null here. An empty list simply leaves the screen with no rows.
        hetongList.addAll(t!!)
        notifyFacAdapter()
    }

    /**
     * This screen lists only contracts, so material results are ignored.
     */
    override fun getStoneSuccess(t: MutableList<HeTongStonBean>?) {
    }


}
