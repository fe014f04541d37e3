/*
 * Extends BaseView with one callback receiving a non-null list of CustomMsgVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CustomMsgVo

interface CustomMsgView : BaseView {
    fun setCustomMsgList(msgFacVos: List<CustomMsgVo>)
}
