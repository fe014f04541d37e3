/*
 * Extends BaseView with nullable callbacks for two count strings and a SystemMessageBean.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.SystemMessageBean

interface MessageFragmentView : BaseView {
    fun noticeCount(count: String?)
    fun orderCount(count: String?)
    fun getNoticeSuccess(systemMessageBean: SystemMessageBean?)
}
