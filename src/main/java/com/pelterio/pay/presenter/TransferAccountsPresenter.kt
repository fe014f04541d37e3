/*
 * Posts a transfer to a bank card with the amount, name and card number. All result handling is
 * left to TransferAccountsCallback, which gets this presenter for access to its view and the
 * context for showing the dialog.
 */
package com.pelterio.pay.presenter

import android.content.Context
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.TransferAccountsView

/**
 * 转账到银行卡
 */
class TransferAccountsPresenter : BasePresenterImpl<TransferAccountsView>() {
    fun transgerAccounts(context: Context, name: String, cardNum: String, money: String) {
        OkHttp.post(ServiceManager.TransferAccountUrl)
            .add("money", money).add("clt_nm", name).add("cltacc_bnkeid", cardNum)
            .buildByJson(TransferAccountsCallback(this, context))
    }
}
