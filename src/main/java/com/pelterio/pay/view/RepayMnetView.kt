/*
 * Callbacks for a flow that looks up FindRealNameBean data, starts signing, and loads factory and
 * customer choices.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.ChooseCustomerBean
import com.pelterio.pay.bean.ChooseFactoryBean
import com.pelterio.pay.bean.FindRealNameBean
import com.pelterio.pay.bean.RePayMentOneBean

interface RepayMnetView : BaseView {
    fun findSuccess(realNameBean: FindRealNameBean)
    fun startSignSuccess(url: RePayMentOneBean)

    /**
     * getSingUrl and getSingErr form a success/error pair, and only the success side carries a
     * bean.
     */
    fun getSingUrl(url: RePayMentOneBean)
    fun getSingErr()
    fun findFactorySuccess(realNameBean: List<ChooseFactoryBean>)

    fun findCustomerSuccess(customerBean: List<ChooseCustomerBean>)
}
