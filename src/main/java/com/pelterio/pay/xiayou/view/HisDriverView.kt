/*
 * Extends BaseView with one callback that delivers a nullable HisDriverBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.bean.HisDriverBean

interface HisDriverView : BaseView {
    fun selecSuccess(info: HisDriverBean?)
}
