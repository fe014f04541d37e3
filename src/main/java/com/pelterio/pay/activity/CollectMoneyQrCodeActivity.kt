/*
 * Checks the amount typed for a QR-code collection and opens the QR-code dialog when it is in
 * range. Each of the two buttons reads the same amount field and runs the same checks in the same
 * order: empty text first, then below 100.0, then above NumberConstant.NUMBER_50000. A failed
 * check shows a toast and stops. Otherwise the button shows CollectMoneyQrCodeDialogFragment; the
 * only difference between the two buttons is the second argument, "8" or "9".
 */
package com.pelterio.pay.activity

import android.os.Bundle

import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.NumberConstant
import com.pelterio.pay.presenter.CollectMoneyQrCodePresenter
import com.pelterio.pay.util.EditTextJudgeNumberWatcher
import com.pelterio.pay.view.CollectMoneyQrCodeView
import com.pelterio.pay.widget.dialogfragment.CollectMoneyQrCodeDialogFragment
import kotlinx.android.synthetic.main.activity_collect_money_qr_code.*

class CollectMoneyQrCodeActivity : BaseActivity<CollectMoneyQrCodeView, CollectMoneyQrCodePresenter>(), CollectMoneyQrCodeView {

    // loadMore, refreData and initEventAndData are empty because this screen has no list to page
    // or refresh.
    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initPresenter(): CollectMoneyQrCodePresenter {
        return CollectMoneyQrCodePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Emptiness is checked first, so stringToDouble only receives non-empty text. Both bounds
        // are inclusive: "99.5" is rejected, while "100" and exactly NUMBER_50000 open the dialog.
        cashOutTv.setOnClickListener {
            val strMoney = collectMoneyNumEt.text.toString()
            if (strMoney.isEmpty()) {
                RxToast.info("输入金额不能为空")
                return@setOnClickListener
            } else if (RxDataTool.stringToDouble(strMoney) < 100.0) {
                RxToast.info("输入金额不能小于100.0")
                return@setOnClickListener
            } else if (RxDataTool.stringToDouble(strMoney) > NumberConstant.NUMBER_50000) {
                RxToast.info("输入金额不能大于${NumberConstant.NUMBER_50000}")
                return@setOnClickListener
            } else {
                // The dialog gets the raw string, not the parsed double, so an entry such as
                // "100.00" reaches it unchanged.
                CollectMoneyQrCodeDialogFragment.newInstance(strMoney, "8").show(supportFragmentManager, "00")
            }
        }
        // Copies the cashOutTv checks line for line, so any change to the limits or messages must
        // be made in both handlers.
        cashOutWxTv.setOnClickListener {
            val strMoney = collectMoneyNumEt.text.toString()
            if (strMoney.isEmpty()) {
                RxToast.info("输入金额不能为空")
                return@setOnClickListener
            } else if (RxDataTool.stringToDouble(strMoney) < 100.0) {
                RxToast.info("输入金额不能小于100.0")
                return@setOnClickListener
            } else if (RxDataTool.stringToDouble(strMoney) > NumberConstant.NUMBER_50000) {
                RxToast.info("输入金额不能大于${NumberConstant.NUMBER_50000}")
                return@setOnClickListener
            } else {
                CollectMoneyQrCodeDialogFragment.newInstance(strMoney, "9").show(supportFragmentManager, "00")
            }
        }
        collectMoneyNumEt.addTextChangedListener(EditTextJudgeNumberWatcher(collectMoneyNumEt))
    }

    override fun initEventAndData() {
    }


    override fun getLayout(): Int {
        return R.layout.activity_collect_money_qr_code
    }

    override fun getTitleStr(): String {
        return "二维码收款"
    }
}
