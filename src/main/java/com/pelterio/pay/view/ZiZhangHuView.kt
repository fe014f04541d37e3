/*
 * Callbacks delivering a possibly null ZiZhangHuBean and a bare update-success signal.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.ZiZhangHuBean

interface ZiZhangHuView : BaseView {
    fun findSuccess(t: ZiZhangHuBean?)
    fun updateSuccess()

}
