/*
 * Single callback delivering a QueryRePayBean once a query succeeds.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.QueryRePayBean

interface RePayResultView : BaseView {
    fun querySuccess(t: QueryRePayBean)
}
