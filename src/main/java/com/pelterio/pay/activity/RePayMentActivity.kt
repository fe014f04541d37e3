/*
 * Runs the loan request screen. Startup asks the presenter for accounts, factory areas and the
 * user's credit. The view callbacks fill the picker lists and the credit fields. The user picks a
 * factory area, an account and a term of 1 to 7 days, and enters an amount; the interest shown is
 * amount × rate × days. The submit button validates these choices and calls startSign. Its success
 * stores the flow id and requests a sign URL, which opens in a web page. The waitDialog created at
 * submit is reused by those later presenter calls.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.ChooseCustomerBean
import com.pelterio.pay.bean.ChooseFactoryBean
import com.pelterio.pay.bean.FindRealNameBean
import com.pelterio.pay.bean.RePayMentOneBean
import com.pelterio.pay.bean.RealNameReFreBean
import com.pelterio.pay.presenter.RePayMentPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.view.RepayMnetView
import com.pelterio.pay.widget.LoanMoneyWaitDialog
import kotlinx.android.synthetic.main.activity_repay_ment.*

import java.text.SimpleDateFormat
import java.util.Date

class RePayMentActivity : BaseActivity<RepayMnetView, RePayMentPresenter>(), View.OnClickListener,
        RepayMnetView {
    /**
     * Retries the sign URL request with the flow id stored by startSignSuccess; it relies on
     * waitDialog having been created at submit.
     */
    override fun getSingErr() {
        mPresenter.getSignUrl(waitDialog!!, floid)
    }

    override fun getSingUrl(url: RePayMentOneBean) {
        val b = Bundle()
        b.putString("url", url.url)
        RxActivityTool.skipActivity(context, JiFenWebActivity::class.java, b)

    }

    /**
     * Second step of the sign chain: the flow id is kept in floid so getSingErr can retry
     * getSignUrl without restarting the sign.
     */
    override fun startSignSuccess(url: RePayMentOneBean) {
        floid = url.flowId
        mPresenter.getSignUrl(waitDialog!!, url.flowId)

    }

    /**
     * Fills customerList and the label list chooseCustomer in the same order, because
     * showChooseCustomer uses the picker position to read offlineId from customerList.
     */
    override fun findCustomerSuccess(customerBean: List<ChooseCustomerBean>) {
        customerList.clear()
        customerList.addAll(customerBean)
        for (bean in customerBean) {
            chooseCustomer.add(bean.name)
        }
    }

    /**
     * Same pairing as for customers: the picker position in chooseFactory is used to read the id
     * from factoryList.
     */
    override fun findFactorySuccess(realNameBean: List<ChooseFactoryBean>) {
        factoryList.clear()
        factoryList.addAll(realNameBean)
        for (bean in realNameBean) {
            chooseFactory.add(bean.factoryName)
        }
    }

    /**
     * The bean is kept for the credit-limit checks in the TextWatcher and at submit. The message
     * colours are chosen by whether the item_white colour is light: the two number segments use
     * one accent colour, and the text segments use a dark or a light grey.
     */
    override fun findSuccess(realNameBean: FindRealNameBean) {
        reaalBean = realNameBean
        tvCardNum.text = realNameBean.cardNum
        tvGetName.text = realNameBean.realName
        if (MyUtil.isLightColor(getColor(R.color.item_white))) {
            tvShowMessage.text = MyUtilJava.getMoreStyleText(arrayOf("当前可借额度", realNameBean.canCredit, "元，单笔最高可借", realNameBean.totalAmount, "元"), arrayOf("#363E4D", "#F78E48", "#363E4D", "#F78E48", "#363E4D"));
        } else {
            tvShowMessage.text = MyUtilJava.getMoreStyleText(arrayOf("当前可借额度", realNameBean.canCredit, "元，单笔最高可借", realNameBean.totalAmount, "元"), arrayOf("#AFB4C1", "#F78E48", "#AFB4C1", "#F78E48", "#AFB4C1"));
        }
        // Setting the text runs the TextWatcher below, so the amount labels and any interest
        // figure refresh from canCredit.
        etMoney.setText(realNameBean.canCredit)

    }

     /**
      * Handles clicks for every view registered in init.
      */
     override fun onClick(v: View) {
        when (v.id) {
            R.id.rlChooseDays ->
                showPickerView()
            // Quick-amount buttons fill 10000, 20000 and 30000 and put the cursor at the end; the
            // TextWatcher then recomputes the interest.
            R.id.tvEditOne -> {
                etMoney.setText(oneThousand.toString())
                etMoney.setSelection(etMoney.text.length)
            }
            R.id.tvEditTwo -> {
                etMoney.setText(twoThousand.toString())
                etMoney.setSelection(etMoney.text.length)
            }
            R.id.tvEditFive -> {
                etMoney.setText(threeThousand.toString())
                etMoney.setSelection(etMoney.text.length)
            }
            // Clearing the field does not reach the interest branch of the TextWatcher, so the
            // interest label is reset to "0" here.
            R.id.ivClear -> {
                etMoney.setText("")
                tvShowDetails.text = "0"
            }
            R.id.rlChooseFactory -> {
                if (chooseFactory.size > 0)
                    showChooseFactory()
                else
                    RxToast.info("暂无厂区可选")
            }
            // The details panel toggles only after a factory area, a term and an amount are all
            // set, checked in that order.
            R.id.rlShowDetails -> {
                if (TextUtils.isEmpty(tvChooseFactory.text)) {
                    RxToast.info("请先选择厂区")
                } else {
                    if (days == 0) {
                        RxToast.info("请选择借款天数")
                    } else {
                        if (TextUtils.isEmpty(etMoney.text)) {
                            RxToast.info("请输入借款金额")
                        } else {
                            if (llShowDetails.visibility == View.VISIBLE) {
                                llShowDetails.visibility = View.GONE
                                ivShowDetails.setImageResource(R.mipmap.repayment_open)
                            } else {
                                llShowDetails.visibility = View.VISIBLE
                                ivShowDetails.setImageResource(R.mipmap.repayment_close)
                            }

                        }
                    }

                }
            }
            R.id.tvShowDetails -> {
                showAlertAdDialg()
            }
            R.id.rlChooseCustomer -> {
                if (chooseCustomer.size > 0)
                    showChooseCustomer()
                else
                    RxToast.info("您绑定厂区暂未开通贷款业务")
            }
            // Submit checks run in this order, each showing its own toast: agreement ticked,
            // amount present, amount at least 500, factory area chosen, account chosen, term
            // chosen, amount not above canCredit. Only then is a wait dialog created and the sign
            // started.
            R.id.btnQuery -> {
                if (!cbRead.isChecked) {
                    RxToast.info("请确认阅读协议")
                } else {
                    if (TextUtils.isEmpty(etMoney.text.toString())) {
                        RxToast.info("请输入借款金额")
                    } else {
                        if (etMoney.text.toString().toDouble() < 500) {
                            RxToast.info("借款金额不得少于500元")
                        } else {
                            if (factoryId == "") {
                                RxToast.info("请选择厂区")
                            } else {
                                if (offlineId == "") {
                                    RxToast.info("请选择账户")
                                } else {
                                    if (days == 0) {
                                        RxToast.info("请选择借款天数")
                                    } else {
                                        if (!TextUtils.isEmpty(etMoney.text.toString()) && etMoney.text.toString().toDouble() > RxDataTool.stringToDouble(reaalBean.canCredit)) {
                                            RxToast.info("借款金额不得大于可借款金额")
                                        } else {
                                            waitDialog = LoanMoneyWaitDialog(context)
                                            // Arguments in order: factory id and name, user id,
                                            // account offlineId, today as yyyy-MM-dd, the end
                                            // date, the amount, the interest, the day count, a
                                            // full timestamp, then the day count again. The end
                                            // date is offset days - 1 from today, so 7 days gives
                                            // an offset of 6. Interest example: 10000 × 0.0005 × 7
                                            // = 35, passed through keepPrecision with 2.
                                            mPresenter.startSign(waitDialog!!, factoryId, tvChooseFactory.text.toString(), AppConstant.USER_VO.id.toString(), offlineId,
                                                    RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd")).toString()
                                                    , RxTimeTool.date2String(TimeUtil.getDateAfter(Date(), days - 1), SimpleDateFormat("yyyy-MM-dd")).toString()
                                                    , etMoney.text.toString(), MyUtilJava.keepPrecision(etMoney.text.toString().toDouble() * rate * days, 2).toString()
                                                    , days.toString(), RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).toString(), days.toString())

                                        }
                                    }

                                }
                            }

                        }


                    }
                }
            }
            // Opens the service agreement in WebActivity with a fixed title and URL.
            R.id.tvTest -> {
                val b = Bundle()
                b.putString("title", "易花呗服务协议")
                b.putString("url", "https://h5.service.example/#/license/loan")
                RxActivityTool.skipActivity(context, WebActivity::class.java, b)
            }

        }
    }

    /**
     * Loan term in days; 0 means no term is picked yet, and both the details toggle and submit
     * test for it.
     */
    var days: Int = 0
    /**
     * Created only when submit passes its checks; the later sign callbacks unwrap it with !!.
     */
    var waitDialog: LoanMoneyWaitDialog? = null
    override fun getLayout(): Int {
        return R.layout.activity_repay_ment
    }

    var floid: String = ""

    override fun refreData() {

    }

    var customerList: ArrayList<ChooseCustomerBean> = ArrayList()
    var factoryList: ArrayList<ChooseFactoryBean> = ArrayList()
    /**
     * Starts as an empty bean until findSuccess replaces it.
     */
    var reaalBean: FindRealNameBean = FindRealNameBean()
    val oneThousand = 10000
    val twoThousand = 20000
    val threeThousand = 30000
    /**
     * Daily interest rate, used by all three interest calculations.
     */
    var rate = 0.0005
    override fun initPresenter(): RePayMentPresenter {
        return RePayMentPresenter()
    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String {
        return "借款"
    }

    override fun initEventAndData() {

    }

    /**
     * Day options for the term picker, filled with "1" to "7" in init.
     */
    private var options1Items: ArrayList<String> = ArrayList()

    override fun onBackIv() {
        super.onBackIv()
        this.finish()
    }

    /**
     * Empty until a factory area is picked; submit tests this value against "".
     */
    var factoryId: String = ""
    private var chooseFactory: ArrayList<String> = ArrayList()
    var offlineId: String = ""
    private var chooseCustomer: ArrayList<String> = ArrayList()
     /**
      * The three presenter requests have their results delivered through the find callbacks above.
      */
     override fun init(savedInstanceState: Bundle?) {
        for (day in 1..7) {
            options1Items.add(day.toString())
        }
        mPresenter.findByCustomer()
        mPresenter.findByFactory()
        mPresenter.findLoanByUserId()
        // A sticky subscription: a RealNameReFreBean event, including one posted before this
        // subscription, reloads the loan and credit info.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RealNameReFreBean>() {
            override fun onEvent(refreshMyInfoMsg: RealNameReFreBean?) {
                mPresenter.findLoanByUserId()
            }
        })
        etMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Non-numeric text counts as 0. If canCredit does not parse, the limit becomes
            // Double.MAX_VALUE, so no over-limit toast appears. Interest is recomputed only when a
            // term has been picked and the text parses. An amount above the limit shows the toast
            // and leaves the interest labels unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s))
                    tvGetMoney.text = (s!!.toString().toDoubleOrNull() ?: 0.0).toString()
                if (!TextUtils.isEmpty(s.toString()) && (s.toString().toDoubleOrNull() ?: 0.0) > (reaalBean.canCredit.toDoubleOrNull() ?: Double.MAX_VALUE)) {
                    RxToast.info("当前输入金额超过最高可借金额")
                } else {
                    if (!TextUtils.isEmpty(tvChooseDays.text) && s.toString().toDoubleOrNull() != null) {
                        tvShowDetails.text = MyUtilJava.keepPrecision(s!!.toString().toDouble() * rate * days, 2).toString()
                        tvGetDays.text = "借${days}天，共${MyUtilJava.keepPrecision(s.toString().toDouble() * rate * days, 2)}元"
                    }

                }
            }

        })
        rlChooseDays.setOnClickListener(this)
        tvEditOne.setOnClickListener(this)
        tvEditTwo.setOnClickListener(this)
        tvEditFive.setOnClickListener(this)
        ivClear.setOnClickListener(this)
        btnQuery.setOnClickListener(this)
        rlChooseFactory.setOnClickListener(this)
        rlShowDetails.setOnClickListener(this)
        tvShowDetails.setOnClickListener(this)
        rlChooseCustomer.setOnClickListener(this)
        tvTest.setOnClickListener(this)
    }

    /**
     * Day picker. The chosen day also recomputes the interest and the date span when an amount is
     * already entered, so the result does not depend on whether the amount or the term is set
     * first.
     */
    private fun showPickerView() {// 弹出选择器
        RxKeyboardTool.hideSoftInput(this);

        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = if (options1Items.size > 0)
                options1Items[options1]
            else
                ""
            tvChooseDays.text = tx + "天"
            // The picker entries are the digit strings from init, so toInt gives the day count.
            days = tx.toInt()
            if (!TextUtils.isEmpty(etMoney.text.toString())) {
                tvShowDetails.text = MyUtilJava.keepPrecision(etMoney.text.toString().toDouble() * rate * days, 2).toString()
                tvGetDays.text = "借${tx}天，共${MyUtilJava.keepPrecision(etMoney.text.toString().toDouble() * rate * days, 2)}元"
                // The date span reads from today to today + (days - 1), matching the end date sent
                // at submit.
                tvEndTime.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy.MM.dd")).toString() + "至" + RxTimeTool.date2String(TimeUtil.getDateAfter(Date(), days - 1), SimpleDateFormat("yyyy.MM.dd"))
            }

        }).setTitleText("选择借款天数")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(40)
                .build<Any>()
        pvOptions.setPicker(options1Items as List<Any>)//一级选择器
        pvOptions.show()
    }

    /**
     * Factory-area picker. One pick updates both labels and sets factoryId from factoryList at the
     * same position.
     */
    private fun showChooseFactory() {// 弹出选择器
        RxKeyboardTool.hideSoftInput(this);

        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = if (chooseFactory.size > 0)
                chooseFactory[options1]
            else
                ""
            tvChooseFactory.text = tx
            tvGetFactory.text = tx
            factoryId = factoryList.get(options1).id
        }).setTitleText("选择收款厂区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLUE) //设置选中项文字颜色
                .setContentTextSize(15)
                .build<Any>()
        pvOptions.setPicker(chooseFactory as List<Any>)//一级选择器
        pvOptions.show()
    }

    /**
     * Account picker. It sets offlineId from customerList at the chosen position; onClick opens it
     * only when chooseCustomer is not empty.
     */
    private fun showChooseCustomer() {// 弹出选择器
        RxKeyboardTool.hideSoftInput(this);

        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = if (chooseCustomer.size > 0)
                chooseCustomer[options1]
            else
                ""
            tvChooseCustomer.text = tx
            offlineId = customerList.get(options1).offlineId
        }).setTitleText("选择收款账户")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLUE) //设置选中项文字颜色
                .setContentTextSize(15)
                .build<Any>()
        pvOptions.setPicker(chooseCustomer as List<Any>)//一级选择器
        pvOptions.show()
    }

    /**
     * Shows the repayment details layout in a full-screen dialog. The close icon, a touch outside
     * or back dismisses it.
     */
    private fun showAlertAdDialg() {
        val dialog = Dialog(context, R.style.custom_dialog2);
        var inflate = LayoutInflater.from(context).inflate(R.layout.dialog_repayment_details, null, false)
        inflate.findViewById<ImageView>(R.id.ivCloseAlert).setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(inflate)
        dialog.window!!.setGravity(Gravity.CENTER);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The window's layout params are changed and then assigned back so the dialog fills the
        // screen on both axes.
        val lp = dialog.window!!.attributes;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp;
        dialog.show();
    }
}
