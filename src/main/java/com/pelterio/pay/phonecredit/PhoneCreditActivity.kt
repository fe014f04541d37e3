/*
 * Runs a phone top-up screen where the user enters an 11-digit number, picks a 50, 100 or 200 face
 * value and pays a member-discounted price. When etPhone reaches 11 characters, the discounted
 * prices are filled in and two GET requests run in turn: checkPhone looks up where the number
 * belongs and, on success, calls verifyRecharge, which greys out amounts the server marks
 * unavailable. Tapping an amount card stores its face value in payType. The pay button opens a
 * bottom dialog built by initPhoneDialog, which copies the shown price into payMoney, and its
 * confirm button posts the order through rzPay. A sticky RxBus subscription shows a success dialog
 * whenever a PayBean event arrives.
 */
package com.pelterio.pay.phonecredit

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.PayBean
import com.pelterio.pay.bean.VerifyRechargeBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.PaySuccessDialog

import kotlinx.android.synthetic.main.activity_phone_credit.*

import org.json.JSONException
import org.json.JSONObject

class PhoneCreditActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    /**
     * Replaced with a new Dialog on every initPhoneDialog call; the confirm and close listeners
     * read this field when tapped, so they act on the latest dialog.
     */
    private var mShareDialog: Dialog? = null
    /**
     * Discounted amount to charge, parsed in initPhoneDialog from the price text the user sees, so
     * the posted price always matches the displayed one.
     */
    var payMoney = 0.0
    /**
     * Empty means no amount chosen; otherwise "50", "100" or "200". The pay button refuses to
     * continue while it is empty, and rzPay sends it as the money field.
     */
    var payType = ""
    /**
     * Read once, when the activity object is constructed; a later change to USER_VO's member level
     * does not reach this screen until it is recreated.
     */
    var payDiscount = AppConstant.USER_VO.memberLevel.phoneBillDiscount
    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_phone_credit
    }


    override fun init(savedInstanceState: Bundle?) {
        // Sticky subscription: a PayBean posted before this activity subscribed is still
        // delivered, and each delivered event opens a new PaySuccessDialog.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<PayBean>() {
            override fun onEvent(showMyGuidMsg: PayBean?) {
                PaySuccessDialog(context).show()
            }
        })
    }



    override fun initEventAndData() {
        QMUIStatusBarHelper.translucent(this)
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Runs on every edit, so any change away from exactly 11 characters resets the screen
            // through the else branch. Clearing the field in the error callbacks re-enters here
            // with length 0 and takes that reset path.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Only the length is checked here; whether the number is real is left to the
                // server through checkPhone.
                if (etPhone.length() == 11) {
                    // Clears any earlier selection so an amount chosen for a previous number
                    // cannot be paid for this one.
                    payType = ""
                    checkPhone(etPhone.text.toString())
                    // Price is face value times discount divided by ten, kept to two decimals.
                    // With a discount of 9.5: 50 gives 47.5, 100 gives 95.0, 200 gives 190.0.
                    // initPhoneDialog later parses these texts back into payMoney.
                    tvPriced50.text = RxDataTool.getRoundUp(50 * payDiscount / 10, 2).toString()
                    tvPriced100.text = RxDataTool.getRoundUp(100 * payDiscount / 10, 2).toString()
                    tvPriced200.text = RxDataTool.getRoundUp(200 * payDiscount / 10, 2).toString()
                    // Picks a level label for configInfoId 0 to 4; any other value leaves
                    // tvUserVip with whatever text it already had.
                    when (AppConstant.USER_VO.memberLevel.configInfoId) {
                        0 -> tvUserVip.text = "您是普通用户，享受" + payDiscount + "折充值优惠！"
                        1 -> tvUserVip.text = "您是普通会员，享受" + payDiscount + "折充值优惠！"
                        2 -> tvUserVip.text = "您是银矿会员，享受" + payDiscount + "折充值优惠！"
                        3 -> tvUserVip.text = "您是金矿会员，享受" + payDiscount + "折充值优惠！"
                        4 -> tvUserVip.text = "您是钻石会员，享受" + payDiscount + "折充值优惠！"

                    }

                } else {
                    // Hides the price panel and shows the placeholder image again, undoing what a
                    // successful checkPhone showed.
                    ivPhonePirce.visibility = View.VISIBLE
                    llPayPhone.visibility = View.GONE
                    tvUserVip.text = " 会员最高可享9.4折优惠"
                    payType = ""
                    // Clears the highlight on all three amount cards, to match payType being
                    // reset.
                    initMoney()
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Guards run in order: first the number length, then whether an amount is selected; the
        // dialog opens only when both pass.
        btnPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (etPhone.length() != 11) {
                    RxToast.info("请输入正确手机号")
                    return
                }
                if (payType == "") {
                    RxToast.info("请选择充值金额")
                    return
                }
                initPhoneDialog()
            }
        })
        // Each amount card follows the same pattern: reset every card's background, highlight the
        // tapped one, then record its face value. The same pattern is used for the 50 and 200
        // cards below.
        llPay100.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initMoney()
                view.setBackgroundResource(R.drawable.open_vip_click)
                payType = "100"
            }
        })
        llPay50.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initMoney()
                view.setBackgroundResource(R.drawable.open_vip_click)
                payType = "50"
            }
        })
        llPay200.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initMoney()
                view.setBackgroundResource(R.drawable.open_vip_click)
                payType = "200"
            }
        })
        llPayList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Opens PhoneCreditListActivity.
                RxActivityTool.skipActivity(context, PhoneCreditListActivity::class.java)
            }
        })

        llFinish.setOnClickListener { finish() }
        // Placeholder entry; it only shows a toast that the feature is not open yet.
        llPhoneJuan.setOnClickListener(View.OnClickListener { RxToast.info("功能暂未开放") })


    }



    /**
     * First request in the lookup chain. On success it prefixes the returned text to build
     * tvPhoneType, swaps the placeholder for the price panel and starts verifyRecharge. On error
     * it empties etPhone, which resets the screen through the text watcher.
     */
    fun checkPhone(mobile: String) {
        OkHttp.get(ServiceManager.findMobileBelonging)
                .add("mobile", mobile)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        tvPhoneType.text = "全国" + t
                        ivPhonePirce.visibility = View.GONE
                        llPayPhone.visibility = View.VISIBLE
                        // Reads etPhone again at callback time rather than reusing the mobile
                        // parameter, so it uses whatever the field holds when the response
                        // arrives.
                        verifyRecharge(etPhone.text.toString())

                    }

                    override fun error(err: String?) {
                        etPhone.setText("")
                        // err is force-unwrapped, so a null error message throws here.
                        RxToast.info(err!!)
                    }
                })

    }

    /**
     * Second request in the chain. For each returned entry it matches money against "50", "100" or
     * "200"; other values are ignored. isAvailable "2" disables that card and greys its texts, and
     * any other value re-enables it and restores the normal colours.
     */
    fun verifyRecharge(mobile: String) {
        OkHttp.get(ServiceManager.verifyRecharge)
                .add("mobile", mobile)
                .buildByJson(object : HttpCallBack<List<VerifyRechargeBean>>() {
                    override fun success(t: List<VerifyRechargeBean>?) {
                        // A null list throws on the force-unwrap. An amount missing from the list
                        // keeps the state set for the previous number.
                        for (bean in t!!) {
                            when (bean.money) {
                                "50" ->
                                    if (bean.isAvailable == "2") {
                                        // Turning off clickable stops touch clicks on this card.
                                        // payType is not cleared here, so a selection made before
                                        // this response arrives keeps its value.
                                        llPay50.isClickable = false
                                        tv50Gone.visibility = View.VISIBLE
                                        tvNum50.setTextColor(Color.parseColor("#979797"))
                                        tv50unit.setTextColor(Color.parseColor("#979797"))
                                        tvPriceGone50.setTextColor(Color.parseColor("#979797"))
                                        tv50Tag.setTextColor(Color.parseColor("#979797"))
                                        tvPriced50.setTextColor(Color.parseColor("#979797"))
                                    } else {
                                        llPay50.isClickable = true
                                        tv50Gone.visibility = View.INVISIBLE
                                        tvNum50.setTextColor(getColor(R.color.text_black))
                                        tv50unit.setTextColor(getColor(R.color.text_black))
                                        tvPriceGone50.setTextColor(Color.parseColor("#EA7530"))
                                        tv50Tag.setTextColor(Color.parseColor("#EA7530"))
                                        tvPriced50.setTextColor(Color.parseColor("#EA7530"))
                                    }

                                "100" ->
                                    if (bean.isAvailable == "2") {
                                        llPay100.isClickable = false
                                        tv100Gone.visibility = View.VISIBLE
                                        tvNum100.setTextColor(Color.parseColor("#979797"))
                                        tv100unit.setTextColor(Color.parseColor("#979797"))
                                        tvPriceGone100.setTextColor(Color.parseColor("#979797"))
                                        tv100Tag.setTextColor(Color.parseColor("#979797"))
                                        tvPriced100.setTextColor(Color.parseColor("#979797"))
                                    } else {
                                        llPay100.isClickable = true
                                        tv100Gone.visibility = View.INVISIBLE
                                        tvNum100.setTextColor(getColor(R.color.text_black))
                                        tv100unit.setTextColor(getColor(R.color.text_black))
                                        tvPriceGone100.setTextColor(Color.parseColor("#EA7530"))
                                        tv100Tag.setTextColor(Color.parseColor("#EA7530"))
                                        tvPriced100.setTextColor(Color.parseColor("#EA7530"))
                                    }

                                "200" ->
                                    if (bean.isAvailable == "2") {
                                        llPay200.isClickable = false
                                        tv200Gone.visibility = View.VISIBLE
                                        tvNum200.setTextColor(Color.parseColor("#979797"))
                                        tv200unit.setTextColor(Color.parseColor("#979797"))
                                        tvPriceGone200.setTextColor(Color.parseColor("#979797"))
                                        tv200Tag.setTextColor(Color.parseColor("#979797"))
                                        tvPriced200.setTextColor(Color.parseColor("#979797"))
                                    } else {
                                        llPay200.isClickable = true
                                        tv200Gone.visibility = View.INVISIBLE
                                        tvNum200.setTextColor(getColor(R.color.text_black))
                                        tv200unit.setTextColor(getColor(R.color.text_black))
                                        tvPriceGone200.setTextColor(Color.parseColor("#EA7530"))
                                        tv200Tag.setTextColor(Color.parseColor("#EA7530"))
                                        tvPriced200.setTextColor(Color.parseColor("#EA7530"))
                                    }
                            }
                        }
                    }

                    override fun error(err: String?) {
                        etPhone.setText("")
                        RxToast.info(err!!)
                    }
                })

    }

    /**
     * Only resets backgrounds; payType is left as it is, so callers set or clear it themselves.
     */
    fun initMoney() {
        llPay50.setBackgroundResource(R.drawable.open_vip_notclick)
        llPay100.setBackgroundResource(R.drawable.open_vip_notclick)
        llPay200.setBackgroundResource(R.drawable.open_vip_notclick)
    }


    /**
     * 初始化支付选择dialog
     */
    private fun initPhoneDialog() {
        // A new dialog is built on every pay tap, anchored to the bottom and later stretched to
        // full width.
        mShareDialog = Dialog(this, R.style.dialog_bottom_full)
        mShareDialog!!.setCanceledOnTouchOutside(true)
        mShareDialog!!.setCancelable(true)
        val window = mShareDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(this, R.layout.dialog_payphone_bootm, null)

        val tvPhoneNum = view.findViewById<TextView>(R.id.tvPhoneNum)
        val tvPayType = view.findViewById<TextView>(R.id.tvPayType)
        val tvJuan = view.findViewById<TextView>(R.id.tvJuan)
        val tvPayMoney = view.findViewById<TextView>(R.id.tvPayMoney)
        val layout = view.findViewById<RelativeLayout>(R.id.rlChoose)
        val tvClose = view.findViewById<ImageView>(R.id.tvClose)
        val button = view.findViewById<Button>(R.id.btn)
        tvPhoneNum.text = etPhone.text.toString()
        // Fills the summary for the chosen face value. payMoney comes from the matching tvPriced
        // text, so it is the two-decimal discounted price, for example 47.5 for 50 at a 9.5
        // discount.
        when (payType) {
            "50" -> {
                tvPayType.text = "50元话费"
                tvPayMoney.text = "￥" + tvPriced50.text
                payMoney = tvPriced50.text.toString().toDouble()
            }
            "100" -> {
                tvPayType.text = "100元话费"
                tvPayMoney.text = "￥" + tvPriced100.text
                payMoney = tvPriced100.text.toString().toDouble()
            }
            "200" -> {
                tvPayType.text = "200元话费"
                tvPayMoney.text = "￥" + tvPriced200.text
                payMoney = tvPriced200.text.toString().toDouble()
            }
        }

        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap is ignored whenever MyUtilJava.isFastClick() returns false; an order is
                // posted only when it returns true.
                if (!MyUtilJava.isFastClick()) {
                    return
                } else {
                    // Registers this activity with RxActivityTool before the order request is
                    // sent.
                    RxActivityTool.addActivity(this@PhoneCreditActivity)
                    // The phone number is taken from the dialog's text, which was copied from
                    // etPhone when the dialog was built.
                    rzPay(payType, mShareDialog!!, payMoney, tvPhoneNum.text.toString())
                }
            }
        })


        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mShareDialog!!.dismiss()
            }
        })

        // Placeholder row; it only shows a toast that the feature is not open yet.
        layout.setOnClickListener(View.OnClickListener { RxToast.info("功能暂未开放") })

        // The dialog is shown before its content is set; the view and full-width, wrap-height
        // layout are then applied to the already-shown window.
        if (!mShareDialog!!.isShowing) {
            mShareDialog!!.show()
        }
        window.setContentView(view)
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }


    /**
     * Posts the order with the face value as money, the discounted amount as realPayPrice, the
     * number, paymentType 4 and paymentMode "wx".
     */
    private fun rzPay(goodName: String, dialog: Dialog, money: Double, mobile: String) {
        OkHttp.post(ServiceManager.businessorder)
                .add("money", goodName)
                .add("realPayPrice", money)
                .add("mobile", mobile)
                .add("paymentType", 4)
                .add("paymentMode", "wx")
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        try {
                            // The response text is parsed as JSON and handed to MyUtil.onGet
                            // together with this activity.
                            MyUtil.onGet(JSONObject(t), this@PhoneCreditActivity)
                            // Reached only if parsing and MyUtil.onGet finish without a
                            // JSONException; on that exception the stack trace is printed and the
                            // dialog stays open.
                            dialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun error(err: String?) {
                        // On failure the dialog stays open and the error is only shown as a toast;
                        // err is force-unwrapped here as well.
                        RxToast.info(err!!)
                    }
                }
                )


    }

}
