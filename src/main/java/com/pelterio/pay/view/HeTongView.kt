/*
 * Extends BaseView with two callbacks taking nullable mutable lists of HeTongBean and
 * HeTongStonBean, though both parameters are named hetongBeans.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean

interface HeTongView: BaseView {
    fun getSuccess(hetongBeans:MutableList<HeTongBean>?)
    fun getStoneSuccess(hetongBeans:MutableList<HeTongStonBean>?)

}
