/*
 * Extends BaseView with a single no-argument callback, addSuccess, that carries no result data.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView

interface BuyerAddZiZhangHuView :BaseView{
    fun addSuccess()
}
