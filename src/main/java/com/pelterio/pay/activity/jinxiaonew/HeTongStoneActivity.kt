/*
 * Lists the materials of one contract, using the contract, customer and factory ids from the
 * launching intent. The material the user taps is posted as a sticky RxBus event. Posting it as
 * sticky means a subscriber that registers after this screen finishes still receives the choice.
 * getStoneSuccess refills hetongList in place and then calls notifyFacAdapter. notifyFacAdapter
 * builds the adapter on the first result and only refreshes it after that.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.HeTongStoneAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.presenter.HeTongPresenter
import com.pelterio.pay.view.HeTongView
import kotlinx.android.synthetic.main.activity_quick_costumer.*
import java.util.ArrayList

class HeTongStoneActivity: BaseActivity<HeTongView, HeTongPresenter>(), HeTongView {

    var selectFacAdapter: HeTongStoneAdapter? = null
    /**
     * Shared by reference with the adapter, so it must be mutated in place, never replaced.
     */
    var hetongList: ArrayList<HeTongStonBean> = ArrayList()

    override fun initPresenter(): HeTongPresenter {
        return HeTongPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_quick_costumer
    }

    override fun init(savedInstanceState: Bundle?) {
        val cusId = intent.getStringExtra("cusId")
        val facId = intent.getStringExtra("facId")
        val contractId = intent.getStringExtra("contractId")
        // The contract id goes first here, ahead of the customer and factory ids. A missing extra
        // arrives as null.
        mPresenter.getUseContractStoneList(contractId, cusId, facId)
    }

    override fun initEventAndData() {

    }

    override fun getTitleStr(): String {
        return "选择料类"
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    private fun notifyFacAdapter(){
        // The layout manager and click listener are attached only once, when the adapter is first
        // created.
        if (selectFacAdapter == null){
            selectFacAdapter =
                HeTongStoneAdapter(
                    R.layout.item_choose,
                    hetongList
                )
            rlvCustomer.layoutManager = LinearLayoutManager(context)
            rlvCustomer.adapter = selectFacAdapter
            // Picking a material hands it back to the caller and closes the screen
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                RxBus.getDefault().postSticky(hetongList[position])
                finish()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Contract results are not used by this screen.
     */
    override fun getSuccess(t: MutableList<HeTongBean>?) {

    }

    override fun getStoneSuccess(t: MutableList<HeTongStonBean>?) {
        hetongList.clear()
        // The callback must deliver a non-null list. On a repeat load, the old rows are dropped
        // before the new ones are added.
        hetongList.addAll(t!!)
        notifyFacAdapter()
    }

}
