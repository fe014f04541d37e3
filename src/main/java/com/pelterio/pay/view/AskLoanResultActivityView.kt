/*
 * Extends BaseView with one callback that receives a non-null FindRealNameBean.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FindRealNameBean

interface AskLoanResultActivityView : BaseView {
    fun findSuccess(findRealNameBean: FindRealNameBean)
}
