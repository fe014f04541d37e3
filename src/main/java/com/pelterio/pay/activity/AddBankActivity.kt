/*
 * Collects a bank card number, holder name, ID number and phone, then passes them to
 * AddBankPresenter, which answers through the AddBankView callbacks below. A bank-name lookup
 * fills the name label and bankType. Sending a code stores the returned serial in mobileSerial and
 * starts a resend countdown. Submit checks each field and sends the serial and bankType along.
 * When setBindOk arrives, a dialog collects a code that goes to activate.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.GetBankNameVo
import com.pelterio.pay.presenter.AddBankPresenter
import com.pelterio.pay.view.AddBankView
import com.pelterio.pay.widget.VerifyCodeInputDialog

class AddBankActivity : BaseActivity<AddBankView, AddBankPresenter>(), AddBankView {

    /**
     * Kept so a running countdown can be cancelled before a new one starts and when the screen is
     * destroyed.
     */
    var timer: CountDownTimer? = null

    /**
     * Set only by setBankNameVo and passed to addBank; it stays empty until a lookup returns.
     */
    var bankType = ""
    /**
     * Set only by setBankCodeStr; it stays empty if no code was ever sent, for example when the
     * code row is hidden.
     */
    var mobileSerial = ""

    override fun setBindOk(id: String) {
        RxToast.success("验证码已发送")
        // The code typed into the dialog is sent to activate together with the id given to this
        // callback.
        val dialog = VerifyCodeInputDialog(context)
        dialog.setOnInputListener(object : VerifyCodeInputDialog.OnInputListener {
            override fun onSuccess(code: String) {
                mPresenter.activate(this@AddBankActivity, code, id)
            }
        })
        dialog.show()
    }

    override fun setBankCodeStr(t: String) {
        mobileSerial = t
        // Cancelling first keeps two timers from writing to the same button label.
        timer?.cancel()
        findViewById<TextView>(R.id.getCodeTv).isEnabled = false
        // The first tick comes with about 30100 ms left and shows " 30 S", because integer
        // division drops the remainder. onFinish then re-enables the button.
        timer = object : CountDownTimer(30100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.getCodeTv).text = String.format(" %d S", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.getCodeTv).isEnabled = true
                findViewById<TextView>(R.id.getCodeTv).text = "获取验证码"
            }
        }.start()

    }

    override fun setBankNameVo(t: GetBankNameVo) {
        // The label comes from a map lookup on the bank code. An unknown code leaves the label
        // empty, and submit then rejects it as a wrong card number.
        findViewById<TextView>(R.id.bankNameTv).text = AppConstant.BankInfoMap[t.getBank()]?.toString() ?: ""
        bankType = t.getBank()
    }


    override fun initPresenter(): AddBankPresenter {
        return AddBankPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {

        // Hides the code row and button. Submit skips the code check under the same condition.
        if (AppConstant.PAY_METHOD == 2) {
            findViewById<LinearLayout>(R.id.codeLv).visibility = View.GONE
            findViewById<TextView>(R.id.getCodeTv).visibility = View.GONE

        }
    }

    override fun initEventAndData() {
        // The lookup runs each time the card field loses focus.
        findViewById<EditText>(R.id.bankNumEt).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var bankNum = findViewById<EditText>(R.id.bankNumEt).text.toString()
                mPresenter.getBankName(bankNum)
            }
        }
        findViewById<TextView>(R.id.bankNameTv).setOnClickListener {
            var bankNum = findViewById<EditText>(R.id.bankNumEt).text.toString()
            if (bankNum.isNullOrEmpty()) {
                RxToast.info("请输入银行卡号")
                return@setOnClickListener
            }
            mPresenter.getBankName(bankNum)
        }

        findViewById<TextView>(R.id.getCodeTv).setOnClickListener {
            var phone = findViewById<EditText>(R.id.phoneEt).text.toString()
            if (phone.isNullOrEmpty()) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }
            mPresenter.sendCode(phone)
        }

        // Checks run in this order, and the first empty field stops the submit with a toast.
        findViewById<TextView>(R.id.submitTv).setOnClickListener {
            MobclickAgent.onEvent(context, "bankcard")
            var bankNum = findViewById<EditText>(R.id.bankNumEt).text.toString()
            if (bankNum.isNullOrEmpty()) {
                RxToast.info("请输入银行卡号")
                return@setOnClickListener
            }
            // This label is filled only by setBankNameVo, so an empty value means no lookup has
            // succeeded.
            var bankName = findViewById<TextView>(R.id.bankNameTv).text.toString()
            if (bankName.isNullOrEmpty()) {
                RxToast.info("请输入正确的银行卡号")
                return@setOnClickListener
            }
            var name = findViewById<EditText>(R.id.nameEt).text.toString()
            if (name.isNullOrEmpty()) {
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }
            var idNum = findViewById<EditText>(R.id.idNumEt).text.toString()
            if (idNum.isNullOrEmpty()) {
                RxToast.info("请输入身份证号")
                return@setOnClickListener
            }
            var phone = findViewById<EditText>(R.id.phoneEt).text.toString()
            if (phone.isNullOrEmpty()) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }

            var code = findViewById<EditText>(R.id.codeEt).text.toString()

            // The verification code is only required when the code row is shown
            if (AppConstant.PAY_METHOD != 2) {
                if (code.isNullOrEmpty()) {
                    RxToast.info("请输入验证码")
                    return@setOnClickListener
                }
            }

            showLoading()
            mPresenter.addBank(this, bankNum, bankName, name, idNum, phone, code, mobileSerial, bankType)
        }

        findViewById<ImageView>(R.id.iv_ask).setOnClickListener {
            RxActivityTool.skipActivity(context, SupportBankActivity::class.java)
        }

    }

    /**
     * Cancelling here stops tick and finish callbacks from touching views after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Required by the base class and left empty here, as is refreData.
     */
    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_bank
    }

    override fun getTitleStr(): String {
        return "添加银行卡"
    }
}
