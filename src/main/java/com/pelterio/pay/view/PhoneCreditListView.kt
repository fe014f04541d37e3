/*
 * Extends BaseView with callbacks for a list of PhoneOrderRecordsBean, which is nested in
 * PhoneOrderBean, and for a single record.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.PhoneOrderBean

interface PhoneCreditListView : BaseView {
    fun finSuccess(records:List<PhoneOrderBean.PhoneOrderRecordsBean>)
    fun findDeatilsSuccess(phoneOrderRecordsBean: PhoneOrderBean.PhoneOrderRecordsBean)
}
