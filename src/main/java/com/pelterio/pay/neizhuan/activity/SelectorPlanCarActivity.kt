/*
 * Lets the user pick one NeiZhuanCarBean from a list fetched through SelectorAllPresenter. init
 * requests the car list, and getCarSuccess refills carChooseList and calls notifyAdapter, which
 * wires a new NeiZhuanPlanSelectorCarApter to rclView. Tapping a row posts that bean on the
 * default RxBus and finishes the activity, so the choice reaches whichever code subscribes to it
 * on the bus. The address and stone callbacks are left empty here.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanPlanSelectorCarApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.presenter.SelectorAllPresenter
import com.pelterio.pay.neizhuan.view.SelectorAllView
import kotlinx.android.synthetic.main.activity_selector_all.*

import java.util.ArrayList

class SelectorPlanCarActivity : BaseActivity<SelectorAllView,SelectorAllPresenter>(),SelectorAllView{


    override fun loadMore() {

    }

    override fun refreData() {

    }

    var chooseCarApter : NeiZhuanPlanSelectorCarApter?=null
    /**
     * The adapter holds this same list, so position i in the click listener is a direct index into
     * it.
     */
    var carChooseList : ArrayList<NeiZhuanCarBean> = ArrayList()

    override fun getLayout(): Int = R.layout.activity_selector_all

    override fun initPresenter(): SelectorAllPresenter = SelectorAllPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getCarList()
    }

    private fun notifyAdapter(){
        chooseCarApter= NeiZhuanPlanSelectorCarApter(R.layout.item_neizhuan_selector,carChooseList)
        rclView.layoutManager=LinearLayoutManager(context)!!
        rclView.adapter=chooseCarApter
        chooseCarApter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // An empty list leaves no row to tap, so no event is ever posted in that case.
                RxBus.getDefault().post(carChooseList.get(i))
                finish()
            }

        })
    }

    override fun getTitleStr(): String ="授权车辆"

    override fun initEventAndData() {

    }

    override fun getAddressSuccess(t: List<NeiZhuanAddressBean>?) {

    }


    override fun getStoneSuccess(t: List<NeiZhuanStoneBean>?) {
    }

    override fun getCarSuccess(t: List<NeiZhuanCarBean>?) {
        carChooseList.clear()
        // A null list throws on the !! before notifyAdapter runs, while an empty one yields an
        // empty list view.
        carChooseList.addAll(t!!)
        notifyAdapter()
    }


}
