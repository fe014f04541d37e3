/*
 * Extends BaseView with one callback receiving a non-null list of RedBackBean.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.RedBackBean

interface CheckRecordView : BaseView {
    fun findSuccess(redBackBeans: List<RedBackBean>)
}
