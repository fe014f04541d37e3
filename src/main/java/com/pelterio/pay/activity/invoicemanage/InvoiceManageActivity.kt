/*
 * Shows the member's invoice records and lets each one be opened for details, viewed as a PDF or
 * sent for invoicing. init asks the presenter for the list and subscribes to InvoiceListBean
 * events on the default RxBus, reloading on each one. OpenInvoiceActivity posts such an event
 * after a successful application. finSuccess refills beanList and calls notifyAdapter, which
 * builds the adapter on the first result and only refreshes it afterwards. Item button clicks pass
 * the chosen record's memberInvoiceId or invoiceUrl to the next screen in a Bundle.
 */
package com.pelterio.pay.activity.invoicemanage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.PdfviewActivity
import com.pelterio.pay.adapter.InvoiceManageAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.InvoiceListBean
import com.pelterio.pay.presenter.InvoiceManagePresenter
import com.pelterio.pay.view.InvoiceManageView
import kotlinx.android.synthetic.main.activity_invoice_manage.*

/**
 * 发票管理页面
 **/

class InvoiceManageActivity : BaseActivity<InvoiceManageView, InvoiceManagePresenter>(), InvoiceManageView {

    override fun refreData() {

    }

    override fun loadMore() {

    }

    // Clears and refills the existing beanList instead of assigning a new one, because
    // notifyAdapter hands this list object to the adapter once and later only calls
    // notifyDataSetChanged.
    override fun finSuccess(t: List<InvoiceListBean>?) {
        beanList.clear()
        beanList.addAll(t!!)
        notifyAdapter()
    }

    override fun getInfoSuccess(t: InvoiceListBean?) {

    }

    // Stays null until the first list result arrives, and notifyAdapter uses that null check to
    // run its one-time setup.
    var mAdapter: InvoiceManageAdapter? = null
    // Backing list for the adapter; the child-click handler indexes it by adapter position, so it
    // must hold the rows being shown.
    var beanList = ArrayList<InvoiceListBean>()

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initPresenter(): InvoiceManagePresenter {
        return InvoiceManagePresenter()
    }

    override fun initEventAndData() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_invoice_manage
    }

    override fun getTitleStr(): String = "发票管理"

    // The first load runs here, and every later InvoiceListBean event triggers a full reload; the
    // event's own contents are ignored.
    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findInvoiceInfo()
        RxBus.getDefault().subscribe(this,object : RxBus.Callback<InvoiceListBean>(){
            override fun onEvent(t: InvoiceListBean?) {
                mPresenter.findInvoiceInfo()
            }

        })
    }

    // The first call creates the adapter, attaches it with a linear layout and wires the click
    // handlers; every later call only refreshes the rows. This keeps the handlers from being
    // attached more than once.
    private fun notifyAdapter() {
        if (mAdapter == null) {
            mAdapter = InvoiceManageAdapter(R.layout.item_invoice_manage,beanList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            rclView.hasFixedSize()
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setOnItemClickListener { _, _, _ ->

            }
            // Child views are routed by view id; the detail and apply buttons pass
            // memberInvoiceId, and the check-invoice button passes invoiceUrl as "url" to the PDF
            // viewer.
            mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    when (view.id) {
                        R.id.btnInvoiceInfo->{//查看发票信息
                            val bundle = Bundle()
                            bundle.putString("memberInvoiceId",beanList[position].memberInvoiceId)
                            RxActivityTool.skipActivity(context, InvoiceMessageActivity::class.java,bundle)
                        }
                        R.id.btnCheckInvoice->{//查看发票
                            val bundle = Bundle()
                            bundle.putString("url",beanList[position].invoiceUrl.toString())
                            RxActivityTool.skipActivity(context, PdfviewActivity::class.java,bundle)
                        }
                        R.id.btnReInvoice->{//申请开票
                            val bundle = Bundle()
                            bundle.putString("memberInvoiceId",beanList[position].memberInvoiceId)
                            RxActivityTool.skipActivity(context, OpenInvoiceActivity::class.java,bundle)
                        }
                    }

                }

            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
