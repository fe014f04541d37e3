/*
 * Extends BaseView with one callback whose FacNoticeListVo list may be null.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FacNoticeListVo

interface FacNoticeActivityView : BaseView {
    fun setFacNoticeListVo(facNoticeListVo: List<FacNoticeListVo>?)
}
