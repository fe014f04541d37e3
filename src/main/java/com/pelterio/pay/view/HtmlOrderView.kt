/*
 * Extends BaseView with one callback receiving a non-null HtmlOrderVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HtmlOrderVo

interface HtmlOrderView : BaseView {
    fun setHtmlOrderVo(htmlOrderVo: HtmlOrderVo)
}
