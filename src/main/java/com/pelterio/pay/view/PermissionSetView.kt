/*
 * Extends BaseView with two callbacks taking nullable PermissionSetBean lists and an argument-free
 * setSuccess.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.PermissionSetBean

interface PermissionSetView : BaseView {
    fun subSuccess(data:List<PermissionSetBean>?)
    fun getUserSuccess(data:List<PermissionSetBean>?)
    fun setSuccess()
}
