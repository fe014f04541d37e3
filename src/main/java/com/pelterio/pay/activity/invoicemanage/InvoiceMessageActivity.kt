/*
 * Shows the details of one invoice record. init reads memberInvoiceId from the intent and requests
 * that record from the presenter. getInfoSuccess fills the labels and stores the PDF link in
 * invoiceUrl. Tapping the PDF row passes that link to PdfviewActivity.
 */
package com.pelterio.pay.activity.invoicemanage

import android.os.Bundle
import android.view.View
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.PdfviewActivity
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.InvoiceListBean
import com.pelterio.pay.presenter.InvoiceManagePresenter
import com.pelterio.pay.view.InvoiceManageView
import kotlinx.android.synthetic.main.activity_invoice_message.*

/**
 * 开票信息--发票详情
 **/

class InvoiceMessageActivity : BaseActivity<InvoiceManageView, InvoiceManagePresenter>(),InvoiceManageView {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun finSuccess(t: List<InvoiceListBean>?) {

    }

    // When isInvoice is "2" the status reads as in progress and the PDF row is hidden; any other
    // value reads as issued and shows the row. When lookType is "1" the title type reads as
    // personal; any other value reads as unit.
    override fun getInfoSuccess(t: InvoiceListBean?) {
        tvOpenType.text = if (t!!.isInvoice=="2") "开票中" else "已开票"
        tvTaiTouType.text = if (t.lookType == "1") "个人" else "单位"
        tvTaiTouName.text = t.lookName
        tvDanWeiShuiHao.text = t.unitEin
        tvOpenTime.text = t.applyDate
        tvEmail.text = t.email
        // Prefixes the amount with the full-width yuan sign, so a realPayPrice of 12.50 is shown
        // as ￥12.50.
        tvOpenPrice.text = "￥${t.realPayPrice}"
        llPdf.visibility = if (t.isInvoice == "2") View.GONE else View.VISIBLE
        invoiceUrl = t.invoiceUrl
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    // Set by getInfoSuccess; a tap on the PDF row before the detail has arrived sends this initial
    // value.
    var invoiceUrl:String = ""

    override fun initPresenter(): InvoiceManagePresenter {
        return InvoiceManagePresenter()
    }

    override fun initEventAndData() {
    }

    override fun getLayout(): Int = R.layout.activity_invoice_message

    override fun getTitleStr(): String = ""

    override fun init(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        val id = intent.getStringExtra("memberInvoiceId")
        mPresenter.getInvoiceinfo(id)
        tvPdf.setOnClickListener{
            val bundle = Bundle()
            bundle.putString("url",invoiceUrl)
            RxActivityTool.skipActivity(context, PdfviewActivity::class.java,bundle)
        }

    }
}
