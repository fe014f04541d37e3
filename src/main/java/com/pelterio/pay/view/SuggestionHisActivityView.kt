/*
 * Single callback delivering a SuggestionHisVo to the implementing screen.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.SuggestionHisVo

interface SuggestionHisActivityView : BaseView {
    fun setDataList(t: SuggestionHisVo)

}
