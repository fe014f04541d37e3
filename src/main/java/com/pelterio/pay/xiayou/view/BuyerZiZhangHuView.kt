/*
 * Extends BaseView with a callback for a nullable ZiZhangHuBean and a no-argument updateSuccess.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.ZiZhangHuBean

interface BuyerZiZhangHuView : BaseView {
    fun findSuccess(info: ZiZhangHuBean?)
    fun updateSuccess()
}
