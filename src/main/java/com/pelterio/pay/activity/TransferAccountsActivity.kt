/*
 * Collects a transfer amount, a payee name and an account, shows the amount left after a fixed fee
 * of 2, and sends the transfer through the presenter. Two watchers are attached to moneyEt, and
 * the second one rewrites receiveMoneyTv on every change. initEventAndData subscribes to RxBus so
 * that any TransferAccountHisVo posted there fills the name and account fields. The same method
 * wires the icon that opens TransferAccountHisDialogFragment and the submit handler, which
 * validates the fields before calling the presenter and showing loading.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.TransferAccountHisVo
import com.pelterio.pay.presenter.TransferAccountsPresenter
import com.pelterio.pay.util.Arith
import com.pelterio.pay.util.EditTextJudgeNumberWatcher
import com.pelterio.pay.view.TransferAccountsView
import com.pelterio.pay.widget.dialogfragment.TransferAccountHisDialogFragment
import kotlinx.android.synthetic.main.activity_transfer_accounts.*
import java.math.BigDecimal
import java.math.RoundingMode

class TransferAccountsActivity : BaseActivity<TransferAccountsView, TransferAccountsPresenter>(), TransferAccountsView {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_transfer_accounts
    }

    override fun getTitleStr(): String {
        return "转账"
    }

    override fun initPresenter(): TransferAccountsPresenter {
        return TransferAccountsPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // EditTextJudgeNumberWatcher is registered first, so Android calls it before the display
        // watcher on each change.
        moneyEt.addTextChangedListener(EditTextJudgeNumberWatcher(moneyEt))
        moneyEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field blanks the result instead of showing a figure.
                if (s.isNullOrEmpty()) {
                    receiveMoneyTv.text = ""
                } else {
                    // A fee of 2 is deducted from the entered amount
                    if (RxDataTool.stringToDouble(s.toString()) < 2) {
                        RxToast.info("手续费2元，请输入大于2的值")
                        receiveMoneyTv.text = "0"
                    } else {
                        // The difference is computed in decimal and rounded HALF_UP to two
                        // decimals, so 8.5 displays as 8.50.
                        val subtractBigDecimal = BigDecimal.valueOf(RxDataTool.stringToDouble(s.toString())).subtract(BigDecimal(2)).setScale(2, RoundingMode.HALF_UP)
                        // valueOf goes through the double's string form, so an input of 10.005
                        // gives 8.005, which rounds HALF_UP to 8.01. The label text is placed in
                        // front of that figure.
                        receiveMoneyTv.text = "实际到账金额${subtractBigDecimal}"
                    }
                }
            }
        })
    }

    override fun initEventAndData() {
        // The subscription is keyed to this activity. An event with a null payload throws on the
        // non-null assertion before either field is set.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<TransferAccountHisVo>() {
            override fun onEvent(t: TransferAccountHisVo?) {
                nameEt.setText(t!!.name)
                cardNumEt.setText(t!!.bank)
            }

        });

        // Each tap shows a new dialog instance under the tag "transferHis".
        transferAccountHisIv.setOnClickListener {
            TransferAccountHisDialogFragment.newInstance().show(supportFragmentManager, "transferHis")

        }
        // Checks run in order and stop at the first failure: amount present, amount above 0, amount
        // not below the fee of 2, name present, account present. Only then is the request sent and
        // the loading indicator shown.
        submitTv.setOnClickListener {
            var money = moneyEt.text.toString()
            if (money.isEmpty()) {
                RxToast.info("请输入金额")
                return@setOnClickListener
            }
            // Zero or negative amounts stop here, before the fee check, so they get their own
            // message.
            if (RxDataTool.stringToDouble(money) <= 0) {
                RxToast.info("请输入金额大于0")
                return@setOnClickListener
            }
            if (RxDataTool.stringToDouble(money) < 2) {
                RxToast.info("手续费2元，请输入大于2的值")
                return@setOnClickListener
            }

            if (nameEt.text.toString().isEmpty()) {
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }
            if (cardNumEt.text.toString().isEmpty()) {
                RxToast.info("请输入对方账户")
                return@setOnClickListener
            }
            // The presenter receives the raw amount string the user typed, not the fee-adjusted
            // figure shown in receiveMoneyTv.
            mPresenter.transgerAccounts(context, nameEt.text.toString(),cardNumEt.text.toString(),money)
            showLoading()
        }
    }
}
