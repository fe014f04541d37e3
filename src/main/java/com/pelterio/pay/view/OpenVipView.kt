/*
 * Extends BaseView with callbacks for a mutable RedBackBean list and a FindVipMessageBean, both
 * non-null.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FindVipMessageBean
import com.pelterio.pay.bean.RedBackBean

interface OpenVipView : BaseView {
    fun findSuccess(redBackBeans: MutableList<RedBackBean>)
    fun findVipMessageSuccess(findVipMessageBean: FindVipMessageBean)
}
