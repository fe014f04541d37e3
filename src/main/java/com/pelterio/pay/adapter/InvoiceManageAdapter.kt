/*
 * Binds invoice-order rows with member type, price and order time, and drives the status label and
 * the three buttons from the isInvoice string. The buttons are registered as child clicks, so taps
 * reach the adapter's item-child-click listener rather than being handled in this class.
 */
package com.pelterio.pay.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.InvoiceListBean

class InvoiceManageAdapter(layoutResId: Int, data: List<InvoiceListBean>) :
    BaseQuickAdapter<InvoiceListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: InvoiceListBean) {
        helper.addOnClickListener(R.id.btnCheckInvoice)
        helper.addOnClickListener(R.id.btnInvoiceInfo)
        helper.addOnClickListener(R.id.btnReInvoice)
        helper.setText(R.id.tvVipType, item.memberTypeName)
        helper.setText(R.id.tvVipPirce, item.memberPrice)
        helper.setText(R.id.tvPlaceOrder, "下单时间" + item.placeOrderDate)
        // setGone(id, true) shows a view and false removes it. State "1" hides both the check and
        // info buttons, "2" shows only the info button, and "3" shows both. Any other value
        // matches no branch, so the label and these two buttons stay as the recycled row last had
        // them.
        when (item.isInvoice) {
            "1" -> {
                helper.setText(R.id.tvOpenTag, "未开票")
                helper.setTextColor(R.id.tvOpenTag, Color.parseColor("#969CAC"))
                helper.setGone(R.id.btnCheckInvoice, false)
                helper.setGone(R.id.btnInvoiceInfo, false)
            }
            "2" -> {
                helper.setText(R.id.tvOpenTag, "开票中")
                helper.setTextColor(R.id.tvOpenTag, Color.parseColor("#FF871D"))
                helper.setGone(R.id.btnCheckInvoice, false)
                helper.setGone(R.id.btnInvoiceInfo, true)
            }
            "3" -> {
                helper.setText(R.id.tvOpenTag, "已开票")
                helper.setTextColor(R.id.tvOpenTag, Color.parseColor("#3493FF"))
                helper.setGone(R.id.btnCheckInvoice, true)
                helper.setGone(R.id.btnInvoiceInfo, true)
            }
        }
        // Applying for the invoice (申请开票) is offered only while the state is "1".
        helper.setGone(R.id.btnReInvoice, item.isInvoice == "1")
    }
}
