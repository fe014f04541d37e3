/*
 * Extends BaseView with callbacks receiving a nullable InvoiceListBean list and a nullable single
 * InvoiceListBean.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.InvoiceListBean

interface InvoiceManageView : BaseView {
    fun finSuccess(invoiceListBeans:List<InvoiceListBean>?)
    fun getInfoSuccess(invoiceListBean: InvoiceListBean?)
}
