/*
 * Extends BaseView with callbacks that deliver a MsgFacVo list and a MyInfoVo, plus a no-argument
 * clearSuccess.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MsgFacVo
import com.pelterio.pay.bean.MyInfoVo

interface BuyerDynamicMyView :BaseView{
    fun setMsgFacList(info: List<MsgFacVo>)

    fun setMyInfoVo(vo: MyInfoVo)

    fun clearSuccess()
}
