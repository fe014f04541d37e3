/*
 * Runs the membership purchase screen. Period tabs set the list prices of three tiers, and tier
 * cards open or hide a pay bar. A bottom-sheet dialog picks a payment channel and submits an
 * order. init asks the presenter for membership info and red-packet records. findVipMessageSuccess
 * stores the bean, writes AppConstant.VIP_TAG and shows which cards are already opened. Card
 * clicks then fill the shared fields vipName, vipPirce, vipGonePrice and viptag. showPayAlter
 * reads those fields, applies the first red packet, and hands the final price to rzPay. A Handler
 * countdown runs only while AppConstant.SHOWRED is on.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.invoicemanage.InvoiceManageActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.FindVipMessageBean
import com.pelterio.pay.bean.PayBean
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.presenter.OpenVipPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.view.OpenVipView
import com.pelterio.pay.widget.PaySuccessDialog
import kotlinx.android.synthetic.main.activity_open_vip.*
import org.json.JSONException
import org.json.JSONObject

class OpenVipActivity : BaseActivity<OpenVipView, OpenVipPresenter>(), OpenVipView {
    /**
     * Used only by showAlertAdDialg, which builds this view once and reuses it together with
     * dialog.
     */
    private var dialogView: View? = null
    private var dialog: Dialog? = null
    /**
     * Credit from the current membership, taken from the server bean. Upgrade prices are tier
     * price minus this value.
     */
    var balanceDue=0.0
    /**
     * First red-packet record from findSuccess, or null until one arrives. Its luckyDrawRecordId
     * is sent with the order.
     */
    var redBackBean: RedBackBean? = null
    /**
     * List price, for the selected period, of the tier the user already holds. It is set only when
     * findVipMessageSuccess finds tier 2, 3 or 4, and is shown in the price breakdown dialog.
     */
    var vipNowPrice = 0

    // Counts down to the end of the promotion, refreshing every second
    private val handler = object : Handler() {
        // Each message recomputes the remaining milliseconds from the current clock instead of
        // decrementing a counter, so a late or skipped tick does not drift.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val curTime: CharSequence =
                DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())

            // Deadline minus now, both parsed to timestamps through TimeUtil. A result of zero or
            // less means the promotion is over.
            val time: Long =
                TimeUtil.getStringTimestamp("2022-10-07 23:59:59") - TimeUtil.getStringTimestamp(curTime.toString())
            // Stops the loop without rescheduling, so tvEndTime keeps the last value it showed.
            if (time <= 0) {
                removeMessages(0)
                return
            }
            val showTime: String = TimeUtil.timeConversion(time)

            tvEndTime.text = showTime
            // Reschedules itself with the same what value 0. This is why onPause and
            // findVipMessageSuccess can stop it with removeMessages(0).
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun initPresenter(): OpenVipPresenter {
        return OpenVipPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_open_vip
    }

    /**
     * The two presenter queries are independent. Their results arrive through
     * findVipMessageSuccess and findSuccess.
     */
    override fun init(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        mPresenter.findVipMessage()
        //查询红包记录
        mPresenter.findRecords()
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun getTitleStr(): String {
        return ""
    }


    /**
     * Only payTag "4", set by the rlWeChat row, builds an order. Any other tag, such as "3" from
     * rlAliPay, only shows a toast. The request takes memberPrice from the vipGonePrice field and
     * memberDeadline from the chooseVip field, and the discounted vipPrice is passed in as an
     * argument.
     */
    private fun rzPay(
        context: Context,
        payDialog: Dialog,
        payTag: String,
        vipPayTag: Int,
        vipName: String,
        vipPrice: String
    ) {
        if (payTag == "4") {
            OkHttp.post(ServiceManager.basisadd)
                .add("memberTypeName", vipName)
                .add("memberPrice", vipGonePrice)
                .add("realPayPrice", vipPrice)
                .add("configInfoId", vipPayTag.toString())
                .add("paymentType", payTag)
                .add("memberDeadline", chooseVip)
                .add("luckyDrawRecordId", redBackBean?.luckyDrawRecordId)
                .add("paymentMode", "wx")
                .buildByJson(object : HttpCallBack<String>() {
                    // The response body is parsed as JSON and passed with this activity to
                    // MyUtil.onGet. If parsing throws, the exception is only printed and payDialog
                    // stays open.
                    override fun success(t: String?) {
                        try {
                            val jsonObject = JSONObject(t)
                            MyUtil.onGet(jsonObject, this@OpenVipActivity)
                            payDialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
        } else {
            RxToast.info("功能暂未开放")
        }
    }


    /**
     * Puts the unselected background on all three tier cards. Callers then mark one card as
     * selected.
     */
    fun setBack() {
        llJinNot.setBackgroundResource(R.drawable.open_vip_notclick)
        llYinNot.setBackgroundResource(R.drawable.open_vip_notclick)
        llZuanNot.setBackgroundResource(R.drawable.open_vip_notclick)
    }

    /**
     * Wires every click handler and subscribes stickily to PayBean. A PayBean posted before this
     * subscription still shows PaySuccessDialog once the activity subscribes.
     */
    override fun initEventAndData() {
        tvInvoice.setOnClickListener {
            RxActivityTool.skipActivity(context, InvoiceManageActivity::class.java)
        }

        tvBack.setOnClickListener {
            finish()
        }
        btnPayVip.setOnClickListener {
            showPayAlter()
        }
        ivShowPrice.setOnClickListener {
            showPriceGlueDia()
        }
        tvMemberText.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", ServiceManager.memberServer)
            RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
        }

        // The three tabs follow the same pattern. Prices must be assigned before setChoose,
        // because setChoose copies YINMONEY, JINMONEY and ZUANMONEY into the cards and defaults
        // the selection to tier 2. The per-day texts are fixed strings and are not computed from
        // the prices.
        llChooseMonth.setOnClickListener {
            mPresenter.findVipMessage()
            chooseVip = "1"
            unit = "/月"
            YINMONEY = 35
            JINMONEY = 49
            ZUANMONEY = 69
            // setChoose hides the opened cards and the pay bar. Opened tiers reappear only when
            // findVipMessageSuccess runs again for the refreshed info.
            setChoose()
            tvYue.setTextColor(getColor(R.color.text_black))
            lineYue.visibility = View.VISIBLE
            tvYinDay.text = "每天仅需￥1.17"
            tvJinDay.text = "每天仅需￥1.63"
            tvZuanDay.text = "每天仅需￥2.3"
        }

        llChooseJi.setOnClickListener {
            mPresenter.findVipMessage()
            chooseVip = "2"
            unit = "/季"
            YINMONEY = 88
            JINMONEY = 118
            ZUANMONEY = 169
            setChoose()
            tvJi.setTextColor(getColor(R.color.text_black))
            lineJi.visibility = View.VISIBLE
            tvYinDay.text = "每天仅需￥0.98"
            tvJinDay.text = "每天仅需￥1.31"
            tvZuanDay.text = "每天仅需￥1.88"
        }

        llChooseYear.setOnClickListener {
            mPresenter.findVipMessage()
            chooseVip = "3"
            unit = "/年"
            YINMONEY = 299
            JINMONEY = 369
            ZUANMONEY = 599
            setChoose()
            tvNian.setTextColor(getColor(R.color.text_black))
            lineNian.visibility = View.VISIBLE
            tvYinDay.text = "每天仅需￥0.82"
            tvJinDay.text = "每天仅需￥1.01"
            tvZuanDay.text = "每天仅需￥1.64"
        }


        // Tier 3 card. If the selected period differs from the one the user holds
        // (bean.chooseVip), and the bean's value is not "0", no purchase is offered.
        llJinNot.setOnClickListener {
            if (chooseVip != findVipMessageBean.chooseVip && findVipMessageBean.chooseVip != "0") {
                rlPayVip.visibility = View.GONE
            } else {
                // These fields are what showPayAlter and rzPay read later, so the card that was
                // clicked last decides the order.
                viptag = 3
                vipName = "金矿会员"
                vipPirce = JINMONEY.toString()
                vipGonePrice = JINMONEY
                if (AppConstant.VIP_TAG == "1") {
                    rlPayVip.visibility = View.VISIBLE
                    llVipPrice.visibility = View.VISIBLE
                    llVipMore.visibility = View.GONE
                    tvOpenVipTag.text = vipName
                    tvOpenVipPrice.text = "￥$vipPirce"
                    tvOpenUnit.text = unit
                }
                // User holds tier 2, so this is an upgrade. The charge is the list price minus
                // balanceDue, rounded to 2 places. For example, 49 - 12.5 gives 36.5. vipPirce is
                // overwritten with that result.
                if (AppConstant.VIP_TAG == "2") {
                    rlPayVip.visibility = View.VISIBLE
                    llVipPrice.visibility = View.GONE
                    llVipMore.visibility = View.VISIBLE
                    tvOpenVipMore.text =
                        "￥" + RxDataTool.getRoundUp(JINMONEY.toDouble()-balanceDue,2)
                    vipPirce = RxDataTool.getRoundUp(JINMONEY.toDouble()-balanceDue,2).toString()

                    tvVipTip.text = "金矿会员：￥$JINMONEY$unit"
                }
                // User already holds tier 3 or higher, so nothing is sold from this card.
                if (AppConstant.VIP_TAG == "4" || AppConstant.VIP_TAG == "3") {
                    rlPayVip.visibility = View.GONE
                    llVipPrice.visibility = View.GONE
                    llVipMore.visibility = View.GONE
                }

            }
            // The highlight is applied in every branch, including the one that hides the pay bar.
            setBack()
            llJinNot.setBackgroundResource(R.drawable.open_vip_click)
            ivVipCheck.setBackgroundResource(R.mipmap.img_jin_vip)
        }

        // Clicking an already opened card only highlights it and hides the pay bar. It does not
        // touch the price fields.
        llJinOpen.setOnClickListener {
            setBack()
            rlPayVip.visibility = View.GONE
            ivVipCheck.setBackgroundResource(R.mipmap.img_jin_vip)
        }


        // Tier 4 card. It uses the same period check as the tier 3 card.
        llZuanNot.setOnClickListener {
            if (chooseVip!=findVipMessageBean.chooseVip&&findVipMessageBean.chooseVip!="0"){
                rlPayVip.visibility=View.GONE
            }else{
                viptag=4
                vipName="钻石会员"
                vipPirce=ZUANMONEY.toString()
                vipGonePrice=ZUANMONEY
                if(AppConstant.VIP_TAG=="1"){
                    rlPayVip.visibility=View.VISIBLE
                    llVipPrice.visibility=View.VISIBLE
                    llVipMore.visibility=View.GONE
                    tvOpenVipTag.text=vipName
                    tvOpenVipPrice.text="￥$vipPirce"
                    tvOpenUnit.text=unit
                }
                // Tiers 2 and 3 both get the upgrade price, diamond price minus balanceDue. For
                // example, 69 - 20 gives 49.
                if (AppConstant.VIP_TAG=="3"||AppConstant.VIP_TAG=="2"){
                    rlPayVip.visibility=View.VISIBLE
                    llVipPrice.visibility=View.GONE
                    llVipMore.visibility=View.VISIBLE
                    tvOpenVipMore.text= "￥"+RxDataTool.getRoundUp(ZUANMONEY.toDouble()-balanceDue,2)

                    vipPirce = RxDataTool.getRoundUp(ZUANMONEY.toDouble()-balanceDue,2).toString()
                    tvVipTip.text="钻石会员：￥$ZUANMONEY$unit"
                }
                // Only holders of tier 4 are refused here.
                if (AppConstant.VIP_TAG=="4"){
                    rlPayVip.visibility=View.GONE
                    llVipPrice.visibility=View.GONE
                    llVipMore.visibility=View.GONE
                }
            }
            setBack()
            llZuanNot.setBackgroundResource(R.drawable.open_vip_click)
            ivVipCheck.setBackgroundResource(R.mipmap.img_zuan_vip)
        }
        llZuanOpen.setOnClickListener {
            setBack()
            rlPayVip.visibility = View.GONE
            ivVipCheck.setBackgroundResource(R.mipmap.img_zuan_vip)
        }
        // Tier 2 card. It is sold only to users with no membership ("1"). Every other VIP_TAG
        // hides the bar, so there is no upgrade path into this tier.
        llYinNot.setOnClickListener {
            if (chooseVip!=findVipMessageBean.chooseVip&&findVipMessageBean.chooseVip!="0"){
                rlPayVip.visibility=View.GONE
            }else{
                viptag=2
                vipName="银矿会员"
                vipPirce= YINMONEY.toString()
                vipGonePrice=YINMONEY
                if (AppConstant.VIP_TAG == "1") {
                    rlPayVip.visibility = View.VISIBLE
                    llVipPrice.visibility = View.VISIBLE
                    llVipMore.visibility = View.GONE
                    tvOpenVipTag.text = vipName
                    tvOpenVipPrice.text = "￥$vipPirce"
                    tvOpenUnit.text = unit
                } else {
                    rlPayVip.visibility = View.GONE
                    llVipPrice.visibility = View.GONE
                    llVipMore.visibility = View.GONE
                }
            }
            setBack()
            llYinNot.setBackgroundResource(R.drawable.open_vip_click)
            ivVipCheck.setBackgroundResource(R.mipmap.img_yin_vip)
        }
        llYinOpened.setOnClickListener {
            setBack()
            rlPayVip.visibility = View.GONE
            ivVipCheck.setBackgroundResource(R.mipmap.img_yin_vip)
        }


        tvHourPeople.setOnClickListener {
            RxActivityTool.skipActivity(context, FeedBackActivity::class.java)
        }
        // Sticky subscription keyed on the activity. The event content is ignored and only the
        // success dialog is shown.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<PayBean>() {
            override fun onEvent(showMyGuidMsg: PayBean) {
                PaySuccessDialog(context).show()
            }
        })
    }

    /**
     * Current list prices for tiers 2, 3 and 4. They start at the monthly values, and each tab
     * click replaces them.
     */
    var YINMONEY = 35
    var JINMONEY = 49
    var ZUANMONEY = 69
    /**
     * Period suffix shown after prices. It is kept in step with chooseVip by the tab handlers.
     */
    var unit = "/月"

    /**
     * Resets the tabs and cards to their not-opened state, writes the current prices into the
     * cards, and selects tier 2 at full price. The tab handler re-highlights its own tab
     * afterwards.
     */
    fun setChoose() {
        setBack()
        tvYue.setTextColor(Color.parseColor("#969CAC"))
        lineYue.visibility = View.GONE
        tvJi.setTextColor(Color.parseColor("#969CAC"))
        lineJi.visibility = View.GONE
        tvNian.setTextColor(Color.parseColor("#969CAC"))
        lineNian.visibility = View.GONE
        llYinNot.visibility = View.VISIBLE
        llYinOpened.visibility = View.GONE
        llJinNot.visibility = View.VISIBLE
        llJinOpen.visibility = View.GONE
        llZuanNot.visibility = View.VISIBLE
        llZuanOpen.visibility = View.GONE
        tvJinTop.visibility = View.GONE
        tvZuanTop.visibility = View.GONE
        rlPayVip.visibility = View.GONE
        tvYinVipMoney.text = YINMONEY.toString()
        tvYinYear.text = unit
        tvJinVipMoney.text = JINMONEY.toString()
        tvJinYear.text = unit
        tvZuanVipMoney.text = ZUANMONEY.toString()
        tvZuanYear.text = unit
        llYinNot.setBackgroundResource(R.drawable.open_vip_click)
        ivVipCheck.setBackgroundResource(R.mipmap.img_yin_vip)
        // The default selection is written to the same fields the card handlers use. Pressing pay
        // right after a tab switch therefore buys tier 2 at list price.
        vipPirce = YINMONEY.toString()
        viptag = 2
        vipName = "银矿会员"
        vipGonePrice = YINMONEY
        tvOpenVipTag.text = vipName
        tvOpenVipPrice.text = "￥$vipPirce"
        tvOpenUnit.text = unit
    }

    /**
     * Refreshes membership info on every return to the screen. This also restarts the countdown
     * that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.findVipMessage()

    }

    /**
     * Selected period tab: "1" month, "2" quarter, "3" year. It is compared with the bean's
     * chooseVip to decide whether purchases are allowed.
     */
    var chooseVip: String = "1"//选择月年
    /**
     * Starts as a blank bean so the card handlers can read chooseVip before the first response
     * arrives.
     */
    var findVipMessageBean: FindVipMessageBean = FindVipMessageBean()
    var memberDay = ""
    /**
     * Applies the server's membership state. It sets the global AppConstant.VIP_TAG, which later
     * card clicks read, and stores balanceDue and memberDay for pricing. When the selected period
     * is not the held one, only the header is updated and the pay bar is hidden. Otherwise the
     * card of the held tier is switched to its opened layout.
     */
    override fun findVipMessageSuccess(findVipMessageBean: FindVipMessageBean) {
        AppConstant.VIP_TAG = findVipMessageBean.configInfoId
        // The countdown is started or cancelled here, so its lifetime follows the latest response
        // while the screen is resumed.
        if (AppConstant.SHOWRED) {
            llVipYouHui.visibility = View.VISIBLE
            handler.sendEmptyMessage(0)

        } else {
            llVipYouHui.visibility = View.GONE
            handler.removeMessages(0)
        }
        tvVipName.text = AppConstant.USER_VO.user_name
        Glide.with(this).load(AppConstant.USER_VO.head_img)
            .error(R.mipmap.icon_head).fallback(R.mipmap.icon_head).circleCrop()
            .placeholder(R.mipmap.icon_head).into(ivVipHead)
        this.findVipMessageBean = findVipMessageBean
        balanceDue=findVipMessageBean.balanceDue
        memberDay = findVipMessageBean.memberDay
        // Mismatched period. No card layout changes, so the cards keep whatever setChoose or an
        // earlier response left them.
        if (chooseVip != findVipMessageBean.chooseVip && findVipMessageBean.chooseVip != "0") {
            if (AppConstant.VIP_TAG == "1") {
                tvVipTag.text = "未开通"
                tvVipTime.text = "尚未开通会员，无法享受会员权益"
                tvHourPeople.visibility = View.GONE
            }
            if (AppConstant.VIP_TAG == "2") {
                tvVipTag.text = "银矿会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvHourPeople.visibility = View.GONE
            }
            if (AppConstant.VIP_TAG == "3") {
                tvVipTag.text = "金矿会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvHourPeople.visibility = View.VISIBLE
            }
            if (AppConstant.VIP_TAG == "4") {
                tvVipTag.text = "钻石会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvHourPeople.visibility = View.VISIBLE
            }
            rlPayVip.visibility = View.GONE
        } else {
            // No membership: all cards are sellable, and the pay bar shows the default tier 2
            // selection.
            if (AppConstant.VIP_TAG == "1") {
                llYinOpened.visibility = View.GONE
                llYinNot.visibility = View.VISIBLE
                llJinNot.visibility = View.VISIBLE
                llJinOpen.visibility = View.GONE
                llZuanNot.visibility = View.VISIBLE
                llZuanOpen.visibility = View.GONE
                tvHourPeople.visibility = View.GONE
                tvVipTag.text = "未开通"
                tvVipTime.text = "尚未开通会员，无法享受会员权益"
                rlPayVip.visibility = View.VISIBLE
            }
            if (AppConstant.VIP_TAG == "2") {//银矿
                llYinOpened.visibility = View.VISIBLE
                llYinNot.visibility = View.GONE
                llJinNot.visibility = View.VISIBLE
                llJinOpen.visibility = View.GONE
                llZuanNot.visibility = View.VISIBLE
                llZuanOpen.visibility = View.GONE
                tvHourPeople.visibility = View.GONE
                tvVipTag.text = "银矿会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvYinTime.text = "${findVipMessageBean.expireDate}到期"
                rlPayVip.visibility = View.GONE
                tvJinTop.visibility = View.VISIBLE
                tvZuanTop.visibility = View.VISIBLE
                setBack()
                ivVipCheck.setBackgroundResource(R.mipmap.img_yin_vip)
                // Records the held tier's price for the current period, for the breakdown text in
                // showPriceGlueDia.
                vipNowPrice = YINMONEY
                // viptag is taken from configInfoId, so it names the held tier until a card click
                // replaces it.
                viptag=RxDataTool.stringToInt(findVipMessageBean.configInfoId)
            }
            if (AppConstant.VIP_TAG == "3") {//金矿
                llYinOpened.visibility = View.GONE
                llYinNot.visibility = View.VISIBLE
                llJinNot.visibility = View.GONE
                llJinOpen.visibility = View.VISIBLE
                llZuanNot.visibility = View.VISIBLE
                llZuanOpen.visibility = View.GONE
                tvHourPeople.visibility = View.VISIBLE
                tvVipTag.text = "金矿会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvJinTime.text = "${findVipMessageBean.expireDate}到期"
                rlPayVip.visibility = View.GONE
                tvJinTop.visibility = View.GONE
                tvZuanTop.visibility = View.VISIBLE
                setBack()
                viptag = 3
                setBack()
                viptag=RxDataTool.stringToInt(findVipMessageBean.configInfoId)
                ivVipCheck.setBackgroundResource(R.mipmap.img_jin_vip)
                vipNowPrice = JINMONEY

            }
            if (AppConstant.VIP_TAG == "4") {
                llZuanOpen.visibility = View.VISIBLE
                llZuanNot.visibility = View.GONE
                llYinOpened.visibility = View.GONE
                llYinNot.visibility = View.VISIBLE
                llJinNot.visibility = View.VISIBLE
                llJinOpen.visibility = View.GONE
                tvHourPeople.visibility = View.VISIBLE
                tvVipTag.text = "钻石会员"
                tvVipTime.text = "${findVipMessageBean.expireDate}到期"
                tvZuanTime.text = "${findVipMessageBean.expireDate}到期"
                rlPayVip.visibility = View.GONE
                tvJinTop.visibility = View.GONE
                tvZuanTop.visibility = View.GONE
                setBack()
                viptag = 4
                setBack()
                viptag=RxDataTool.stringToInt(findVipMessageBean.configInfoId)
                ivVipCheck.setBackgroundResource(R.mipmap.img_zuan_vip)
                vipNowPrice = ZUANMONEY

            }
        }
        // Posted sticky so a listener that registers later still learns that membership data
        // changed.
        RxBus.getDefault().postSticky(RefreshMyInfoMsg())
    }


    var redBackList: ArrayList<RedBackBean> = ArrayList()
    /**
     * Replaces the list with the new records. An empty result leaves redBackBean as it was,
     * because only a non-empty list updates it.
     */
    override fun findSuccess(t: MutableList<RedBackBean>) {
        redBackList.clear()
        redBackList.addAll(t)
        if (redBackList.size > 0) {
            redBackBean = t[0]
        }

    }

    /**
     * The dialog and its listeners are built only on first use. Later calls just show the cached
     * instance again.
     */
    private fun showAlertAdDialg() {
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog)
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_open_success, null, false)

            val ivPopClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose)
            val btnGoon = dialogView!!.findViewById<Button>(R.id.btnGoon)

            dialog!!.setContentView(dialogView!!)
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true) // 外部点击取消
            dialog!!.setCancelable(true)
            val lp = dialog!!.window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT // 高度

            dialog!!.window!!.attributes = lp
            ivPopClose.setOnClickListener {
                dialog!!.dismiss()
            }
            btnGoon.setOnClickListener {
                dialog!!.dismiss()
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }

        } else {
            dialog!!.show()
        }
    }

    /**
     * Shared state of the current selection. vipName is the tier label, and vipPirce is the price
     * to charge as text, which may hold two decimals after an upgrade. vipGonePrice is the integer
     * list price, and viptag is the tier number 2, 3 or 4.
     */
    var vipName = "银矿会员"
    var vipPirce = YINMONEY.toString()
    var vipGonePrice = YINMONEY
    var viptag = 2
    /**
     * Shows how the upgrade price was formed. The left side prints list price, held-tier price,
     * period length in days and memberDay. The result, however, is vipGonePrice minus the server's
     * balanceDue, rounded to 2 places. The divisor follows chooseVip: 30, 90 or 365.
     */
    private fun showPriceGlueDia() {
        val dialog = Dialog(context, R.style.fullscreen_dialog)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_price, null, false)
        val ivPopClose = dialogView.findViewById<ImageView>(R.id.ivPopClose)
        val tvPriceGlue = dialogView.findViewById<TextView>(R.id.tvPriceGlue)
        dialog.setContentView(dialogView!!)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT // 高度
        dialog.window!!.attributes = lp
        when (chooseVip) {
            "1" -> {
                // For example, with vipGonePrice 69, vipNowPrice 49, memberDay 10 and balanceDue
                // 16.33, this shows "69-(49/30*10)=52.67".
                tvPriceGlue.text =
                    "$vipGonePrice-($vipNowPrice/30*$memberDay)="+RxDataTool.getRoundUp(vipGonePrice.toDouble()-balanceDue,2)
            }
            "2" -> {
                tvPriceGlue.text =
                    "$vipGonePrice-($vipNowPrice/90*$memberDay)="+RxDataTool.getRoundUp(vipGonePrice.toDouble()-balanceDue,2)
            }
            "3" -> {
                tvPriceGlue.text =
                    "$vipGonePrice-($vipNowPrice/365*$memberDay)="+RxDataTool.getRoundUp(vipGonePrice.toDouble()-balanceDue,2)
            }
        }
        // Only the close icon dismisses through this listener. Touching outside or pressing back
        // also cancel, because the dialog is cancelable.
        ivPopClose.setOnClickListener(PriceGlueCloseListener(dialog))
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Chosen payment channel: "0" means none, "3" means rlAliPay, "4" means rlWeChat. It is a
     * field, so a later dialog starts with the earlier choice even though its checkboxes are fresh
     * from the layout.
     */
    private var payTag = "0"

    /**
     * Builds the bottom payment sheet from the current selection fields. It applies a red packet
     * when eligible, subscribes to pay-result events for as long as the sheet lives, and submits
     * through rzPay.
     */
    private fun showPayAlter() {
        val payDialog = Dialog(context, R.style.fullscreen_dialog)
        payDialog.setCanceledOnTouchOutside(true) // 外部点击取消
        payDialog.setCancelable(true)
        val dialogWindow = payDialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val contentView: View = View.inflate(context, R.layout.dialog_pay_vip, null)
        val ivClose = contentView.findViewById<ImageView>(R.id.ivClose)
        val tvVipMoney = contentView.findViewById<TextView>(R.id.tvVipMoney)
        val tvVipLast = contentView.findViewById<TextView>(R.id.tvVipLast)
        val tvVipPay = contentView.findViewById<TextView>(R.id.tvVipPay)
        val tvVipChoose = contentView.findViewById<TextView>(R.id.tvVipChoose)
        val rlAliPay = contentView.findViewById<RelativeLayout>(R.id.rlAliPay)
        val rlWeChat = contentView.findViewById<RelativeLayout>(R.id.rlWeChat)
        val cbAliPay = contentView.findViewById<CheckBox>(R.id.cbAliPay)
        val cbWeChat = contentView.findViewById<CheckBox>(R.id.cbWeChat)
        val btnPayNow = contentView.findViewById<Button>(R.id.btnPayNow)
        val llVipTop = contentView.findViewById<LinearLayout>(R.id.llVipTop)
        val llVipOpen = contentView.findViewById<LinearLayout>(R.id.llVipOpen)
        // Without the red-packet promotion, only the plain header is shown and the price lines
        // below are not filled.
        if (!AppConstant.SHOWRED) {
            llVipTop.visibility = View.VISIBLE
            llVipOpen.visibility = View.GONE
        } else {
            llVipTop.visibility = View.GONE
            llVipOpen.visibility = View.VISIBLE
            if (redBackBean != null && !TextUtils.isEmpty(redBackBean!!.luckyDrawRecordId)) {
                // The packet applies only when viptag is at least the packet's awardScope. For
                // example, a packet with scope 3 covers tiers 3 and 4 but not 2.
                if (viptag >= redBackBean!!.awardScope.toInt()) {
                    // The discount is taken from the full list price, which replaces any upgrade
                    // price already in vipPirce. Because it restarts from vipGonePrice, reopening
                    // the sheet does not subtract the packet twice. For example, 69 with worth 10
                    // gives 59.
                    vipPirce = vipGonePrice.toString()
                    tvVipLast.text = "￥$vipGonePrice"
                    tvVipChoose.text = "-￥${redBackBean!!.worth}"
                    vipPirce =
                        (vipPirce.toInt() - redBackBean!!.worth.toInt()).toString()
                    tvVipMoney.text = "￥$vipPirce"
                    tvVipPay.text = "￥$vipPirce"

                } else {
                    tvVipLast.text = "￥$vipGonePrice"
                    tvVipMoney.text = "￥$vipPirce"
                    tvVipPay.text = "￥$vipPirce"
                }
            } else {
                tvVipLast.text = "￥$vipGonePrice"
                tvVipMoney.text = "￥$vipPirce"
                tvVipPay.text = "￥$vipPirce"
            }

        }
        // Runs in every branch, so tvVipMoney always ends up showing the current vipPirce.
        tvVipMoney.text = "￥$vipPirce"
        //提交点击选择优惠券
        RxBus.getDefault().subscribe(payDialog, PayResultCallback(this, tvVipChoose, tvVipLast, tvVipMoney, tvVipPay))
        // The PayResultCallback subscription is keyed on payDialog, so this removes exactly that
        // subscriber when the sheet closes.
        payDialog.setOnDismissListener {
            RxBus.getDefault().unregister(payDialog)
        }
        // Opens the red-packet chooser with the tier and the current record id. The choice is
        // expected back through the RxBus subscription above.
        tvVipChoose.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("vipTag", viptag)
            bundle.putString("red", redBackBean?.luckyDrawRecordId)
            RxActivityTool.skipActivity(context, CheckRecordActivity::class.java, bundle)
        }
        ivClose.setOnClickListener {
            payDialog.dismiss()
        }
        rlAliPay.setOnClickListener {
            payTag = "3"
            cbAliPay.isChecked = true
            cbWeChat.isChecked = false
        }
        rlWeChat.setOnClickListener {
            payTag = "4"
            cbAliPay.isChecked = false
            cbWeChat.isChecked = true
        }
        // Refuses to pay until a channel is picked. It then calls rzPay only when
        // MyUtilJava.isFastClick() returns true, passing the possibly discounted vipPirce as the
        // real price.
        btnPayNow.setOnClickListener {
            if (payTag == "0") {
                RxToast.info("请选择支付方式")
                return@setOnClickListener
            }
            if (MyUtilJava.isFastClick()) {
                RxActivityTool.addActivity(this)
                rzPay(context, payDialog, payTag, viptag, vipName, vipPirce)
            }
        }
        if (!payDialog.isShowing) {
            payDialog.show()
        }
        // The content view is attached to the window after the first show, and the window is sized
        // to full width and content height.
        dialogWindow.setContentView(contentView)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        payDialog.show()
    }


    /**
     * Static listener that holds only the dialog it closes, not the activity.
     */
    internal class PriceGlueCloseListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending message, so the countdown cannot touch tvEndTime after the views are
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops the countdown while the screen is hidden. onResume asks for fresh info, and the
     * response restarts the countdown if SHOWRED is still on.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(0)
    }
}
