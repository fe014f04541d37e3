/*
 * Extends BaseView with callbacks for a ZJAccountVo, passed as userVo, and a MyAcountVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.MyAcountVo
import com.pelterio.pay.bean.ZJAccountVo

interface MyAcountDetailView : BaseView {
    fun setUserInfo(userVo: ZJAccountVo)
    fun setList(myAcountVo: MyAcountVo)
}
