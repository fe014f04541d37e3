/*
 * Callbacks driven by PlanCarPresenter: the car list, one page of plan truck records, and one
 * completion signal shared by the delete, add and status calls.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanCarBean

interface PlanCarView : BaseView {
    fun getSuccess(t: List<NeiZhuanCarBean>)
    fun getPlanCarSuccess(t: List<NeiZhuanPlanCarBean.NeiZhuanPlanCarRecordsBean>)
    fun delPlanCarSuccess()
}
