/*
 * Extends BaseView with an update callback and one that delivers a nullable BuyerAddressBean.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.xiayou.fragment.BuyerAddressBean

interface AddressManageView: BaseView {
    fun upDateSuccess()

    fun getSuccess(bean: BuyerAddressBean?)
}
