/*
 * Extends BaseView with one callback that delivers a nullable list of AddressManageBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.bean.AddressManageBean

interface ChooseAddressView :BaseView{
    fun getSuccess(info: List<AddressManageBean>?)
}
