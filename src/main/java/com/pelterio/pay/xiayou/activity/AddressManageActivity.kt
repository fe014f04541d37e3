/*
 * Lists the user's addresses page by page through AddressManagePresenter and lets each one be
 * deleted, edited, made default or shown in manage mode. init requests page 1. getSuccess then
 * replaces or appends the records, stamps each with the current manage flag and calls
 * notifyAdapter. notifyAdapter builds the adapter on its first call and only redraws it on later
 * calls. The managed flag and addressManageList are shared by the manage toggle, the RxBus refresh
 * callback and the result handler, and upDateSuccess reloads from page 1.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.widget.CancelSureDialog
import com.pelterio.pay.xiayou.adapter.AddressManageApter
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.ReFreAddressBean
import com.pelterio.pay.xiayou.fragment.BuyerAddressBean
import com.pelterio.pay.xiayou.presenter.AddressManagePresenter
import com.pelterio.pay.xiayou.view.AddressManageView
import kotlinx.android.synthetic.main.activity_address_manage.*

class AddressManageActivity : BaseActivity<AddressManageView, AddressManagePresenter>(), AddressManageView {

    // Whether manage mode is on; it is copied onto every loaded item, so newly fetched pages match
    // the current mode.
    var managed = false
    var addressManageApter: AddressManageApter? = null
    // Backing list given to the adapter when it is built; it is cleared and appended in place
    // rather than replaced.
    var addressManageList = arrayListOf<AddressManageBean>()
    // Page number starting at 1; getSuccess clears the list only when this is 1.
    var page = 1

    override fun initPresenter(): AddressManagePresenter {
        return AddressManagePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        refreData()
        llManage.setOnClickListener {
            // Flips manage mode, relabels the button and sets every item's flag to match before
            // redrawing.
            managed = !managed
            if (managed) {
                tvManage.text = "退出管理"
                addressManageList.forEach {
                    it.manage = true
                }
            } else {
                tvManage.text = "管理"
                addressManageList.forEach {
                    it.manage = false
                }
            }
            // If no page has loaded yet, this call also creates the adapter.
            notifyAdapter()
        }

        llAddressNew.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("tag", "new")
            RxActivityTool.skipActivity(context, NewAddressActivity::class.java, bundle)
        }

        // Any ReFreAddressBean event leaves manage mode and reloads from page 1.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreAddressBean>() {
            override fun onEvent(t: ReFreAddressBean?) {
                tvManage.text = "管理"
                managed = false
                addressManageList.forEach {
                    it.manage = false
                }
                refreData()
            }
        })
    }

    // Advances the page before requesting, so the first call after a reset asks for page 2 and
    // getSuccess appends the result.
    override fun loadMore() {
        ++page
        mPresenter.getAddress(page)
    }

    // Resetting page to 1 makes getSuccess replace the list instead of appending to it.
    override fun refreData() {
        page = 1
        mPresenter.getAddress(page)
    }

    override fun getLayout(): Int {
        return R.layout.activity_address_manage
    }

    override fun getTitleStr(): String {
        return "收货地管理"
    }

    override fun initEventAndData() {

    }

    // On the first call this creates the adapter, layout manager, child-click handlers and empty
    // view; later calls only redraw, so the handlers are attached once.
    private fun notifyAdapter() {
        if (addressManageApter == null) {
            addressManageApter = AddressManageApter(R.layout.item_address_manage, addressManageList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = addressManageApter
            // position indexes addressManageList directly.
            addressManageApter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tvDel -> {
                        val dialog = CancelSureDialog(context)
                        dialog.showDialog("确定要删除该地址吗？")
                        dialog.queryListener = (object : CancelSureDialog.QueryListener {
                            // The delete request is sent only after the dialog is confirmed.
                            override fun query() {
                                mPresenter.delAddress(addressManageList[position].id)
                            }

                            override fun cancel() {}
                        })
                    }
                    R.id.llDefault -> {
                        // Tapping the default control on an address whose defaultAddress is
                        // already "1" does nothing; otherwise the presenter is asked to set it to
                        // "1".
                        if (addressManageList[position].defaultAddress == "1") {
                            return@setOnItemChildClickListener
                        }
                        mPresenter.upDateAddress(addressManageList[position].id, "1")
                    }
                    R.id.ivUpdate -> {
                        val bundle = Bundle()
                        // Passes the whole item with tag "update", while the new-address button
                        // sends tag "new" and no bean.
                        bundle.putSerializable("bean", addressManageList[position])
                        bundle.putString("tag", "update")
                        RxActivityTool.skipActivity(context, NewAddressActivity::class.java, bundle)
                    }
                }
            }
            addressManageApter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            addressManageApter!!.notifyDataSetChanged()
        }
    }

    // Page 1 replaces the list and later pages append; for example, page 2 with 10 records on top
    // of 10 existing ones gives 20. A null t throws at the !! below.
    override fun getSuccess(t: BuyerAddressBean?) {
        if (page == 1)
            addressManageList.clear()
        addressManageList.addAll(t!!.records)
        // Newly loaded items take the current mode, so the whole list stays consistent.
        addressManageList.forEach {
            it.manage = managed
        }
        notifyAdapter()
    }

    // Reloads after an update, which also resets paging.
    override fun upDateSuccess() {
        refreData()
    }
}
