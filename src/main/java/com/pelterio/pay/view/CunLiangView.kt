/*
 * Extends BaseView with two callbacks whose beans are both nullable, so implementers must handle
 * null results.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CunLiangBean
import com.pelterio.pay.bean.CunLiangDetailsBean

interface CunLiangView : BaseView {
    fun findSuccess(cunLiangBean: CunLiangBean?)
    fun findStoneSuccess(cunLiangDetailsBean: CunLiangDetailsBean?)
}
