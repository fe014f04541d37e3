/*
 * Lists order records with plate number, order number, stoneName and statusTxt, showing the status
 * text as the data gives it with no mapping here, and registers btnOrderDetails as a child click
 * for the owning screen.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanOrderBean

class NeiZhuanOrderAdapter(layoutResId: Int, data: List<NeiZhuanOrderBean.NeiZhuanOrderRecordsBean>) :
    BaseQuickAdapter<NeiZhuanOrderBean.NeiZhuanOrderRecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: NeiZhuanOrderBean.NeiZhuanOrderRecordsBean) {
        helper.addOnClickListener(R.id.btnOrderDetails)
        helper.setText(R.id.tvCarNum, item.plateNumber)
        helper.setText(R.id.tvOrderNum, item.orderNo)
        helper.setText(R.id.tvType, item.stoneName)
        helper.setText(R.id.tvOrderStatus, item.statusTxt)

    }
}
