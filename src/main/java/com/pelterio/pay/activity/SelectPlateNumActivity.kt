/*
 * Loads every history plate with one GET, shows the plate texts in a three-column grid, and on a
 * tap posts the matching HisPlateNumBean on RxBus and closes. The grid shows strings only; the
 * full beans stay in plateList for the reply.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

import kotlinx.android.synthetic.main.activity_quick_costumer.*

/**
 * 选择车牌: every history plate (the order screen shows only the first six); the tapped
 * HisPlateNumBean goes back on RxBus.
 */
class SelectPlateNumActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    // Holds the beans in the grid's order, so a tapped position maps straight back to its bean.
    val plateList = ArrayList<HisPlateNumBean>()

    override fun initPresenter() = BasePresenterImpl<BaseView>()

    override fun getLayout() = R.layout.activity_quick_costumer

    override fun getTitleStr() = "选择车牌"

    override fun init(savedInstanceState: Bundle?) {
        OkHttp.get(ServiceManager.plateNumberList)
            .buildByJson(object : HttpCallBack<List<HisPlateNumBean>>() {
                override fun success(t: List<HisPlateNumBean>?) {
                    plateList.clear()
                    // A null response counts as an empty list and goes to showNoData.
                    plateList.addAll(t ?: ArrayList())
                    if (plateList.isEmpty()) {
                        showNoData()
                        return
                    }
                    // map keeps the order, so grid position i is plateList[i].
                    val adapter = BaseRecycleViewAdapter(R.layout.item_plate_num, plateList.map { it.plateNumber })
                    adapter.itemClickListener = object : BaseRecycleViewAdapter.ItemClickListener {
                        override fun onItemClick(position: Int, text: String) {
                            // Posts the whole bean, not just the text, so the receiver gets every
                            // field.
                            RxBus.getDefault().post(plateList[position])
                            finish()
                        }
                    }
                    rlvCustomer.layoutManager = GridLayoutManager(context, 3)
                    rlvCustomer.adapter = adapter
                }

                override fun error(err: String?) {
                    // A null error message throws here.
                    RxToast.info(err!!)
                }
            })
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }
}
