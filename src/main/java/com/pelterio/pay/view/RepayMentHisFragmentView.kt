/*
 * Single callback delivering a RePayMentHisBean to the implementer.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.RePayMentHisBean

interface RepayMentHisFragmentView : BaseView {
    fun findSuccess(dataBean: RePayMentHisBean)
}
