/*
 * Single callback telling the add-plan screen that its add request succeeded.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView

interface NeiZhuanAddPlanView : BaseView {
    fun addSuccess()
}
