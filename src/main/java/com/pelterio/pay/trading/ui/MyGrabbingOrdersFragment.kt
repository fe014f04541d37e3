/*
 * Shows one tab's paged list of grabbed orders; the "index" argument picks the bean type, the item
 * layout and the id field used in requests. `lazyInit` reads the index, asks for page 1 and
 * registers observers. Each `mDatas` emission either replaces or extends the local list, depending
 * on `page`. Child-view clicks on a row open a call dialog, delete or cancel the order through the
 * view model, or open a map at the start or end address. When `updateViewState` emits, the list is
 * refreshed and a `ReFreHomeBean` is posted on RxBus.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseFragment
import com.pelterio.pay.trading.adapter.MyGrabbingOrdersAdapter
import com.pelterio.pay.trading.bean.MyGrabbingOrderSaleBean
import com.pelterio.pay.trading.bean.MyGrabbingOrderYunBean
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.dialog.CallPhoneDialog
import com.pelterio.pay.trading.model.MyGrabbingOrdersViewModel
import com.pelterio.pay.util.MyUtilJava

class MyGrabbingOrdersFragment : DLBaseFragment<MyGrabbingOrdersViewModel>() {
    /**
     * 0 means sale rows (`MyGrabbingOrderSaleBean.ListBean`). The click handlers treat any other
     * value as transport rows (`MyGrabbingOrderYunBean.ListBean`).
     */
    var index = 0
    /**
     * Starts at 1, is reset to 1 by `refreData` and is raised by `loadMore`. The `mDatas` observer
     * treats page 1 as replace and later pages as append.
     */
    var page = 1
    /**
     * Cleared and appended in place and never reassigned; after the adapter exists, only
     * `notifyDataSetChanged` is called on later loads.
     */
    var mDatas = ArrayList<Any>()
    var mAdapter: MyGrabbingOrdersAdapter? = null
    override fun lazyInit() {
        // Throws if the fragment was created without arguments, which is why `newInstance` is used
        // to build it.
        index = requireArguments().getInt("index")
        initData()
    }

    private fun initData() {
        // The request goes out before the observer is registered, but LiveData hands its latest
        // value to a newly registered observer once the fragment is active.
        mViewModel.getDatas(index, page)
        mViewModel.mDatas.observe(this, Observer {
            // For example, 10 rows from page 1 followed by 10 from page 2 gives 20 rows, and a
            // pull-to-refresh then clears the list back to page 1's rows.
            if (page == 1) {
                mDatas.clear()
            }
            mDatas.addAll(it as Collection<Any>)
            setAdapter()
        })
        mViewModel.updateViewState.observe(this, Observer {
            // Reloads this list through the refresh layout, and the posted `ReFreHomeBean` lets
            // RxBus subscribers elsewhere refresh too.
            refreshLayout.autoRefresh()
            RxBus.getDefault().post(ReFreHomeBean())
        })
    }

    override fun refreData() {
        page = 1
        mViewModel.getDatas(index, page)
    }

    override fun loadMore() {
        // The page number is raised before the request, so the next emission is appended after the
        // rows already shown.
        page++
        mViewModel.getDatas(index, page)
    }

    private fun setAdapter() {
        // The adapter and RecyclerView setup below run only on the first emission.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            // Only 0 and 1 create an adapter here, so each tab keeps one layout for its whole
            // life.
            when (index) {
                0 -> {
                    mAdapter = MyGrabbingOrdersAdapter(
                        R.layout.item_my_grabbing_orders_sale,
                        mDatas
                    )
                }
                1 -> {
                    mAdapter = MyGrabbingOrdersAdapter(
                        R.layout.item_my_grabbing_orders_find,
                        mDatas)
                }
            }
            var rclView = requireView().findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.let {
                // Shows `layout_empty` in place of rows whenever the list is empty.
                it.setEmptyView(
                    R.layout.layout_empty,
                    requireView().findViewById(R.id.rclView)
                )
                it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    }

                })
                it.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        when (view.id) {
                            R.id.connectSellerBtn ->{
                                var telephone = ""
                                var sale = ""
                                // Sale rows give `telephone`/`contacts` and transport rows give
                                // `mobile`/`person`, so the dialog receives the name first and the
                                // number second.
                                when (index) {
                                    0->{
                                        val bean = mDatas.get(position) as MyGrabbingOrderSaleBean.ListBean
                                        telephone =bean.telephone
                                        sale = bean.contacts
                                    }
                                    else->{
                                        val bean = mDatas.get(position) as MyGrabbingOrderYunBean.ListBean
                                        telephone =bean.mobile
                                        sale = bean.person
                                    }
                                }
                                showCallPhoneDialog(sale, telephone)
                            }R.id.deleteGrabbingBtn ->{
                                //删除抢单
                                when(index){
                                    0->{
                                        val sale = mDatas.get(position) as MyGrabbingOrderSaleBean.ListBean
                                        // The index is sent with the id so the view model knows
                                        // the row type: sale rows use `saleId` and transport rows
                                        // use `id`. Cancel below follows the same split.
                                        mViewModel.delGrabbingOrder(index, sale.saleId)
                                    }
                                    else->{
                                        var yun = mDatas.get(position) as MyGrabbingOrderYunBean.ListBean
                                        mViewModel.delGrabbingOrder(index,yun.id)
                                    }
                                }
                            }R.id.cancelGrabbingBtn ->{
                            when(index){
                                0->{
                                    val sale = mDatas.get(position) as MyGrabbingOrderSaleBean.ListBean
                                    mViewModel.cancleGrabbingOrder(index, sale.saleId)
                                }
                                else->{
                                    var yun = mDatas.get(position) as MyGrabbingOrderYunBean.ListBean
                                    mViewModel.cancleGrabbingOrder(index,yun.id)
                                }
                            }
                        }R.id.start_The_address_Lv ->{
                            // The start address uses the x-prefixed address and coordinates, and
                            // `endLv` uses the t-prefixed ones.
                            var yun = mDatas.get(position) as MyGrabbingOrderYunBean.ListBean
                            var start = yun.getxAddress().toString()
                            MyUtilJava.setUpMapByMine(context, start, yun.getxLatitude(), yun
                                .getxLongitude())
                        }
                            R.id.endLv ->{
                                var yun = mDatas.get(position) as MyGrabbingOrderYunBean.ListBean
                                var end = yun.gettAddress().toString()
                                MyUtilJava.setUpMapByMine(context, end, yun.gettLatitude(), yun.gettLongitude())
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Created on the first call to `showCallPhoneDialog` and reused after that, so each call only
     * refills the name and number.
     */
    var callPhoneDialog: CallPhoneDialog? = null
    private fun showCallPhoneDialog(name: String, phoneNum: String) {
        if (callPhoneDialog == null) callPhoneDialog = CallPhoneDialog(context)
        callPhoneDialog!!.showDialog(name, phoneNum)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_my_release
    }

    companion object {
        /**
         * Stores the index under "index", the key `lazyInit` reads back.
         */
        fun newInstance(index: Int): MyGrabbingOrdersFragment {
            val args = Bundle()
            args.putInt("index", index)
            val fragment = MyGrabbingOrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
