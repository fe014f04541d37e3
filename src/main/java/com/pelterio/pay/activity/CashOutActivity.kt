/*
 * Lets the user withdraw money to the bank card stored in AppConstant.CashOutBankVo. init shows
 * that card's logo, name and formatted number. The withdraw button checks that the amount is not
 * empty and is above zero before it hands the amount to the presenter. Another row opens the bank
 * card list screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.CashOutPresenter
import com.pelterio.pay.view.CashOutView

class CashOutActivity : BaseActivity<CashOutView, CashOutPresenter>(), CashOutView {
    override fun initEventAndData() {
        findViewById<LinearLayout>(R.id.changeBankCardLv).setOnClickListener {
            RxActivityTool.skipActivity(context, MyBankCardActivity::class.java)
        }
        findViewById<TextView>(R.id.cashOutAllTv).setOnClickListener {

        }
        findViewById<TextView>(R.id.cashOutTv).setOnClickListener {
            // The text comes from toString, so it is never null; the empty check catches a blank
            // field.
            val cashOutNum = findViewById<EditText>(R.id.cashOutNumEt).text.toString()
            if (cashOutNum.isNullOrEmpty()){
                RxToast.info("提现金额输入不能为空")
                return@setOnClickListener
            }
            // For example "0" or "-5" is refused here, while "0.01" passes to the presenter.
            if (RxDataTool.stringToDouble(cashOutNum) <= 0){
                RxToast.info("提现金额必须大于0")
                return@setOnClickListener
            }
            mPresenter.cashOut(context, cashOutNum)
        }
    }

    override fun initPresenter(): CashOutPresenter {
        return CashOutPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        setBankVo()
    }

    /**
     * This runs only from init, so the card shown is whatever CashOutBankVo held when the screen
     * opened.
     */
    private fun setBankVo(){
        // The logo URL is the base URL followed by the bank type and ".png", for example the base
        // plus "ABC.png" for type "ABC".
        Glide.with(context!!)
            .load(ServiceManager.baseBankLogoUrl + AppConstant.CashOutBankVo.bank_type + ".png")
            .into(findViewById<ImageView>(R.id.bankLogoIv))
        // If bank_type is not a key in BankInfoMap, the lookup gives null and toString shows the
        // text "null".
        val bankName = AppConstant.BankInfoMap[AppConstant.CashOutBankVo.bank_type].toString()
        findViewById<TextView>(R.id.bankNameTv).setText(bankName)
        findViewById<TextView>(R.id.bankNumTv).setText(RxDataTool.formatCard(AppConstant.CashOutBankVo.bkacc_accno))
    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_cash_out
    }

    override fun getTitleStr(): String? {
        return "提现"
    }

    override fun refreData() {

    }
}
