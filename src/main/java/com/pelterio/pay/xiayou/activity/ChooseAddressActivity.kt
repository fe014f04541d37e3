/*
 * Lets the user pick an address and hands the choice back over RxBus. init picks the source: with
 * no "tag" extra it loads addresses for the "id" extra, otherwise it calls selectAddressByOrder.
 * getSuccess replaces the list and rebuilds the adapter. Tapping a row posts that
 * AddressManageBean to subscribers of its type and closes the screen.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.xiayou.adapter.ChooseAddressApter
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.presenter.ChooseAddressPresenter
import com.pelterio.pay.xiayou.view.ChooseAddressView
import kotlinx.android.synthetic.main.layout_ptr.*

class ChooseAddressActivity : BaseActivity<ChooseAddressView, ChooseAddressPresenter>(), ChooseAddressView {
    override fun initPresenter(): ChooseAddressPresenter {
        return ChooseAddressPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        var tag = intent.getStringExtra("tag")
        // A missing tag and an empty tag both take the id path.
        if (tag.isNullOrEmpty()) {
            var id = intent.getStringExtra("id")
            // In this path the "id" extra is required, and !! throws if it is absent.
            mPresenter.getAddress(id!!)
        } else {
            mPresenter.selectAddressByOrder()
        }

    }

    var chooseHisCarApter: ChooseAddressApter? = null
    var carChooseList: ArrayList<AddressManageBean> = ArrayList()
    // Each call builds a fresh adapter over carChooseList, replacing the one before.
    private fun notifyAdapter() {

        chooseHisCarApter = ChooseAddressApter(R.layout.item_choose_address, carChooseList)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemClickListener { adapter, view, position ->
            RxBus.getDefault().post(carChooseList[position])
            finish()
        }

    }


    // Replaces any earlier rows rather than appending, since this screen does not page.
    override fun getSuccess(resultBean: List<AddressManageBean>?) {
        carChooseList.clear()
        carChooseList.addAll(resultBean!!)
        notifyAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_ptr
    }

    override fun getTitleStr(): String {
        return "选择收货地"
    }

    override fun initEventAndData() {

    }

    // Both are empty because the whole list arrives in one response.
    override fun refreData() {
    }

    override fun loadMore() {
    }

}
