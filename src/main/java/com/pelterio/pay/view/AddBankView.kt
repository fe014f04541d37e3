/*
 * Extends BaseView with callbacks for a bind result string, a GetBankNameVo and a code string.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.GetBankNameVo

interface AddBankView : BaseView {
    fun setBindOk(admin:String)
    fun setBankNameVo(getBankNameVo: GetBankNameVo)
    fun setBankCodeStr(codeStr: String)
}
