/*
 * Extends BaseView with callbacks for order and notice counts, passed as nullable strings, and a
 * nullable SystemMessageBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.SystemMessageBean

interface BuyerMessageFragmentView  :BaseView{
    fun orderCount(info: String?)
    fun noticeCount(info: String?)
    fun getNoticeSuccess(info: SystemMessageBean?)
}
