/*
 * Screen that lists a user's uncompleted orders so one can be chosen after a scan. init reads the
 * "code" and "id" extras and asks the presenter for the orders of that id. The presenter answers
 * through setUnCompleteOrders, which refills the shared list and creates or refreshes the adapter.
 * Tapping a row opens ScanCodeOrderActivity with the scanned code and that row's order number.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.ChangeOrderAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.bean.ScanCodeResultBean
import com.pelterio.pay.presenter.NotFinishPresenter
import com.pelterio.pay.view.NotFinishView
import kotlinx.android.synthetic.main.activity_not_finish.*

class NotFinishActivity : BaseActivity<NotFinishView, NotFinishPresenter>(),
    NotFinishView {

    override fun initPresenter(): NotFinishPresenter? {
        return NotFinishPresenter()
    }


    override fun getLayout(): Int {
        return R.layout.activity_not_finish
    }

    override fun getTitleStr(): String {
        return "选择订单"
    }

    var code: String = ""
    var id: String=""
    override fun init(savedInstanceState: Bundle?) {
        // A missing extra gives null, and toString turns it into the text "null" rather than
        // leaving the field empty.
        code = intent.getStringExtra("code").toString();
        id = intent.getStringExtra("id").toString();
        mPresenter.getUnCompleteOrders(id)
    }

    override fun initEventAndData() {

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }
    override fun orderSuccess() {
    }


    var factoryAllList: MutableList<MyUnCompleteOrderVo> = mutableListOf()
    var selectFacAdapter: ChangeOrderAdapter? = null

    override fun setUnCompleteOrders(t: MutableList<MyUnCompleteOrderVo>) {
        // The list is refilled in place because the adapter keeps this same instance, so
        // notifyDataSetChanged sees the new rows.
        factoryAllList.clear()
        factoryAllList.addAll(t);
        notifyFacAdapter()
    }


    override fun syncSuccess(t: ScanCodeResultBean) {
        RxToast.info("扫码成功");
    }

    private fun notifyFacAdapter() {
        // The adapter, layout manager, click handler and empty view are set up only once, on the
        // first result; later results just refresh.
        if (selectFacAdapter == null) {
            selectFacAdapter = ChangeOrderAdapter(R.layout.item_change_order, factoryAllList)
            facRcyView.layoutManager = LinearLayoutManager(context)
            facRcyView.adapter = selectFacAdapter
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString("code", code)
                // position indexes factoryAllList directly, which works because the adapter shows
                // that same list.
                bundle.putString("orderId", factoryAllList[position].orderNo.toString())
                RxActivityTool.skipActivity(context, ScanCodeOrderActivity::class.java, bundle)
            }
            // The empty layout shows whenever the list has no orders.
            selectFacAdapter!!.setEmptyView(R.layout.layout_empty, facRcyView)
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }
}
