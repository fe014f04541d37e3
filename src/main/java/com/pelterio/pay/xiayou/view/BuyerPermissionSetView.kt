/*
 * Extends BaseView with two callbacks that deliver nullable PermissionSetBean lists, and a
 * no-argument setSuccess.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.PermissionSetBean

interface BuyerPermissionSetView :BaseView{
    fun getUserSuccess(info: List<PermissionSetBean>?)
    fun setSuccess()
    fun subSuccess(info: List<PermissionSetBean>?)
}
