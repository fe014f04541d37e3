/*
 * Callbacks for a plan fragment: completion of a delete or a change, plus a nullable plan lookup
 * result.
 */
package com.pelterio.pay.neizhuan.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean

interface NeiZhuanPlanFragmentView : BaseView{
    fun delSuccess()

    fun changeSuccess()

    fun findPlanSuccess(t: NeiZhuanPlanBean?)
}
