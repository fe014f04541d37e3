/*
 * Extends BaseView with callbacks for a MyInfoVo, a mutable MsgFacVo list, and an argument-free
 * clearSuccess.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MsgFacVo
import com.pelterio.pay.bean.MyInfoVo

interface DynamicMyView : BaseView {
    fun setMyInfoVo(myInfoVo: MyInfoVo)
    fun setMsgFacList(msgFacVo: MutableList<MsgFacVo>)
    fun clearSuccess()
}
