/*
 * Extends BaseView with one callback receiving a non-null LoginVo.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.LoginVo

interface OneClickLoginView : BaseView {
    fun setLogin(loginVo: LoginVo)
}
