/*
 * Shows one stone-for-sale listing and lets the user grab an order, report it, open its location,
 * publish their own listing or share it to WeChat. refreData sends three queries: the listing
 * detail through SendStoneSaleViewModel, and a rolling list of buyers plus related listings
 * through mViewModel. Each answer reaches the screen only through the LiveData observers
 * registered in initEventAndData. The detail observer stores detailBean, which the grab, map and
 * share handlers need and check before use. Tapping a related listing swaps id and reruns
 * refreData, so the whole page reloads for that listing, and share results come back through
 * mShareListener and are shown as toasts by handler.
 */
package com.pelterio.pay.trading.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.android.utils.Logger
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.RxTextViewVerticalMore
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.trading.adapter.TradingChildAdapter
import com.pelterio.pay.trading.bean.BannerInfoBean
import com.pelterio.pay.trading.bean.SaleStoneRollInfoBean
import com.pelterio.pay.trading.bean.StoneSaleDetailBean
import com.pelterio.pay.trading.bean.TradingSaleStoneMoreBean
import com.pelterio.pay.trading.dialog.JbSuccessDialog
import com.pelterio.pay.trading.model.SendStoneSaleViewModel
import com.pelterio.pay.trading.model.StoneSaleDetailsViewModel
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.widget.ShareDialog

import kotlinx.android.synthetic.main.activity_stone_sale_details.*

class StoneSaleDetailsActivity : DLBaseActivity<StoneSaleDetailsViewModel>() {

    // Set only by the mData observer, so it stays uninitialized until the first detail arrives;
    // the click handlers and share methods test ::detailBean.isInitialized before reading it.
    private lateinit var detailBean: StoneSaleDetailBean
    // Owns the detail query and its mData LiveData; it is assigned in initEventAndData, so nothing
    // may use it before that runs.
    lateinit var detailViewModel: SendStoneSaleViewModel
    private var dialog: Dialog? = null
    // Created once by setAdapter over mDatas; after that, data changes only call
    // notifyDataSetChanged.
    var mAdapter: TradingChildAdapter? = null
    // Listing id read from the launching intent and replaced when a related listing is tapped.
    // refreData and the grab button both read it, so both follow the listing currently on screen.
    var id: Int = -1
    // Handed to the adapter by reference. The observer clears and refills this same list instead
    // of replacing it, so the adapter always sees the current rows.
    val mDatas: MutableList<Any> = ArrayList()

    // Link attached to the Moments share.
    var shareUrl = "http://share.example/down/qrcode/ksyg"
    var miniPageUrl = ""
    override fun getLayout(): Int {
        return R.layout.activity_stone_sale_details
    }

    override fun getTitleStr(): String = "出售"

    // Reads the id, builds the detail ViewModel, triggers a refresh, registers the three data
    // observers and then the click handlers.
    override fun initEventAndData() {
        // The intent must carry extras or the !! throws and the activity fails to start; a missing
        // "id" key yields 0.
        id = intent.extras!!.getInt("id")
        detailViewModel = ViewModelProviders.of(this)[SendStoneSaleViewModel::class.java]
        refreshLayout.autoRefresh()
        // Load-more is switched off, so only pull-to-refresh applies on this page.
        refreshLayout.setEnableLoadMore(false)
        // Every new detail re-renders all header fields. refreData can run again for another id,
        // so everything here is overwritten each time.
        detailViewModel.mData.observe(this, Observer {
            detailBean = it
            title_tv.text = "${detailBean.goodsType}出售"
            // Collects up to three image URLs in url, url1, url2 order, skipping blank ones. For
            // example, a blank url with url1 and url2 set gives two pages.
            var list: MutableList<BannerInfoBean> = ArrayList()
            if (!detailBean.url.isBlank()) {
                list.add(BannerInfoBean(detailBean.url))
            }
            if (!detailBean.url1.isBlank()) {
                list.add(BannerInfoBean(detailBean.url1))
            }
            if (!detailBean.url2.isBlank()) {
                list.add(BannerInfoBean(detailBean.url2))
            }
            // With no image at all, a single entry is added so the banner is never given an empty
            // list.
            if (list.isEmpty()) {
                list.add(BannerInfoBean(""))
            }
            xbanner_view.setBannerData(list)
            // Each page loads the URL at the same position in list, using the default stone image
            // as both placeholder and error image.
            xbanner_view.setmAdapter { _, _, view, position ->
                Glide.with(context)
                    .load(list[position].xBannerUrl)
                    .error(R.mipmap.ic_stone_default)
                    .placeholder(R.mipmap.ic_stone_default)
                    .into(view as ImageView)
            }
            xbanner_view.startAutoPlay()
            tvPublishTime.text = TimeUtil.getJydtTimeStr(it.createTime)
            tvStoneName.text = it.goodsType
            tvStoneType.text = it.goodsType
            tvPieceTag.text = it.goodsStatus
            tvLookNum.text = "浏览${it.views}次"
            tvStonePiece.text = "${it.goodsPrice}元/吨"
            tvStoneWeight.text = "${it.goodsWeight}吨"
            tvAddress.text = it.placeDetails
            tvDetails.text = if (it.describe.isBlank()) "暂无" else it.describe

            isAttestation.visibility = if (it.authStatus == 2) View.VISIBLE else View.GONE
            qiangWeightTv.text = it.usedWeight
            surplusWeightTv.text = it.surplus.toString()

            // Grabbing is only possible while weight remains. A surplus of 5 enables the button
            // labelled 抢单; a surplus of 0 disables it and shows 已抢光.
            btnGet.isEnabled = it.surplus > 0
            btnGet.text = if (it.surplus > 0){
                "抢单"
            }else{
                "已抢光"
            }

            // The bar shows sold weight against total weight, both converted with toInt. For
            // example, goodsWeight 30 and usedWeight 12 fill 12 of 30.
            pb.max = it.goodsWeight.toInt()
            pb.progress = it.usedWeight.toInt()
            isAttestation.visibility = if (it.authStatus == 2) View.VISIBLE else View.GONE
            // Only the exact code KL1 maps to 原材料; any other value shows 成品原料.
            tvMaterialsType.text = if (it.materialsType == "KL1") "原材料" else "成品原料"

        })
        // Null or empty roll data hides the scroller row; otherwise initMsg rebuilds it.
        mViewModel.mRollInfoData.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) {
                verticalLv.visibility = View.GONE
            } else {
                verticalLv.visibility = View.VISIBLE
                initMsg(list)
            }
        })
        // Related listings replace the contents of mDatas wholesale, and setAdapter then creates
        // or refreshes the list.
        mViewModel.mRelativeStoneDatas.observe(this, Observer { list ->
            mDatas.clear()
            mDatas.addAll(list)
            setAdapter()
        })
        isAttestation.setOnClickListener {
            RxActivityTool.skipActivity(this, DetailsActivity::class.java)
        }
        jubaoTv.setOnClickListener {
            var jbDialog = JbSuccessDialog(context)

            jbDialog.show()
        }
        releaseTv.setOnClickListener {
            RxActivityTool.skipActivity(context, SendStoneSaleActivity::class.java)
        }
        // Opens the purchase screen with the current id, type 1 and the seller's telephone. It
        // does nothing until the detail has loaded, because the phone comes from detailBean.
        btnGet.setOnClickListener {
            if (::detailBean.isInitialized) {
                val bundle = Bundle()
                bundle.putInt("id", id)
                bundle.putInt("type", 1)
                bundle.putString("phone", detailBean.telephone)
                RxActivityTool.skipActivity(context, PanicPurchaseActivity::class.java, bundle)
            }
        }
        tvShare.setOnClickListener {
            showShareDialog()
        }
        // Passes the displayed address text and the listing's positionX/positionY to the map
        // helper; it does nothing before the detail loads.
        rlAddress.setOnClickListener {
            if (::detailBean.isInitialized) {
                MyUtilJava.setUpMapByMine(
                    context,
                    tvAddress.text.toString(),
                    detailBean.positionX,
                    detailBean.positionY
                )
            }
        }
    }

    // Builds a vertical auto-scrolling strip with one row per record. Each row reads "driverName
    // | phone  | ton吨".
    private fun initMsg(bean: List<SaleStoneRollInfoBean>) {
        if (bean.isNullOrEmpty()) {
            rlVertical.visibility = View.GONE
        } else {
            // The old scroller is removed first, so each refresh replaces the strip instead of
            // stacking a second one.
            verticalLv.removeAllViews()
            var rxTextView = RxTextViewVerticalMore(context)
            var list: ArrayList<View> = ArrayList()
            bean.forEach {
                var inflate =
                    LayoutInflater.from(context).inflate(R.layout.layout_home_msg, null)
                        as LinearLayout
                var messageTv: TextView = inflate.findViewById(R.id.contentTv1)
                var ivHead: ImageView = inflate.findViewById(R.id.ivHEAD)
                var lv2: View = inflate.findViewById(R.id.lv2)
                // The head image and second line of the shared row layout are hidden; only the
                // text line is used here.
                lv2.visibility = View.GONE
                ivHead.visibility = View.GONE

                messageTv.text = "${it.driverName}  | ${it.phone}  | ${it.ton}吨"
                list.add(inflate)
            }
            rxTextView.setViews(list)


            // -2 is wrap-content height. The strip spans the full width, is centred vertically and
            // has 10dp of left padding.
            var params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)
            verticalLv.gravity = Gravity.CENTER_VERTICAL
            verticalLv.setPadding(QMUIDisplayHelper.dpToPx(10), 0, 0, 0)
            verticalLv.addView(rxTextView, params) //params写布局参数 LayoutParams
        }


    }

    override fun loadMore() {

    }

    // Issues all three queries for the current id; the results arrive asynchronously through the
    // observers. getRelativeStones is called without the id.
    override fun refreData() {
        detailViewModel.queryStoneSaleDetail(id)
        mViewModel.getRollInfo(id)
        mViewModel.getRelativeStones()
    }

    // The first call creates the adapter, layout manager and click handler. Later calls only
    // notify, because mDatas is still the same list object.
    private fun setAdapter() {
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            mAdapter = TradingChildAdapter(R.layout.item_trading_buy_stone, mDatas)
            mAdapter!!.posIndex = 1
            rePurChCase.layoutManager = LinearLayoutManager(context)
            rePurChCase.adapter = mAdapter
            // Tapping a related row loads that listing in place: id is replaced, every query
            // reruns and the scroll view jumps back to the top. Rows must be
            // TradingSaleStoneMoreBean.ListBean, or the cast throws.
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                val bean = mDatas[position] as TradingSaleStoneMoreBean.ListBean
                id = bean.id
                refreData()
                scrollView.scrollTo(0, 0)
            }
        }
    }

    private fun showAlertAdDialg() {
        if (dialog == null) {
            dialog = Dialog(this.context!!, R.style.custom_dialog2)
            var view =
                LayoutInflater.from(this.context).inflate(R.layout.dialog_purchase, null, false)
            var imgDelte: ImageView = view.findViewById(R.id.imgDelte)
            var ivDown: ImageView = view.findViewById(R.id.ivDown)
            var ivTop: ImageView = view.findViewById(R.id.ivTop)
            var etTon: EditText = view.findViewById(R.id.etTon)
            var btnQueryGet: Button = view.findViewById(R.id.btnQueryGet)
            var checkBox: CheckBox = view.findViewById(R.id.checkBox)
            dialog!!.setContentView(view)
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            val lp = dialog!!.window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT

            dialog!!.window!!.attributes = lp
            etTon.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        if (s.toString().isNotEmpty() && s.toString().toInt() > 0) {
                            if (checkBox.isChecked) {
                                btnQueryGet.setEnabled(true)
                                btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_dialog)
                            } else {
                                btnQueryGet.setEnabled(false)
                                btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_not)
                            }

                        } else {
                            btnQueryGet.setEnabled(false)
                            btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_not)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                override fun afterTextChanged(s: Editable?) {


                }

            })
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (etTon.text.length == 0) {
                    btnQueryGet.setEnabled(false)
                    btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_not)
                } else {
                    if (etTon.text.toString().toInt() > 0) {
                        if (isChecked) {
                            btnQueryGet.setEnabled(true)
                            btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_dialog)

                        } else {
                            btnQueryGet.setEnabled(false)
                            btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_not)
                        }
                    } else {
                        btnQueryGet.setEnabled(false)
                        btnQueryGet.setBackgroundResource(R.drawable.btn_stonesale_not)
                    }
                }
            }
            imgDelte.setOnClickListener {
                dialog!!.dismiss()
            }
            ivDown.setOnClickListener {
                if (etTon.text.length != 0) {
                    if (etTon.text.toString().toInt() > 0) {
                        etTon.setText("${etTon.text.toString().toInt() - 1}")
                    }
                } else {
                    RxToast.info("请输入吨数")
                }
            }
            ivTop.setOnClickListener {
                if (etTon.text.length != 0) {
                    etTon.setText("${etTon.text.toString().toInt() + 1}")
                } else {
                    RxToast.info("请输入吨数")
                }

            }
            btnQueryGet.setOnClickListener {

            }
            //判断是否是显示状态，防止重复弹出
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        } else {
            dialog!!.show()
        }
    }


    // Replaced with a fresh ShareDialog on each showShareDialog call.
    private var customDialog: ShareDialog? = null

    /**
     * 分享弹窗
     */
    private fun showShareDialog() {
        // Builds a bottom-aligned dialog from dialog_share_one whose listed ids are clickable.
        // Cancel dismisses it, and both WeChat options first check that the WeChat client is
        // installed, showing a toast otherwise.
        customDialog = ShareDialog(
            context, R.layout.dialog_share_one,
            intArrayOf(
                R.id.btn_cancel, R.id.wxFriendLl, R.id.wxCircle, R.id.qqLl,
                R.id.smsLl
            ), 0, true, true, Gravity.BOTTOM
        )

        customDialog!!.setOnDialogItemClickListener { dialog, view ->
            when (view.id) {
                R.id.btn_cancel -> {
                    dialog.dismiss()
                }
                R.id.wxCircle -> {
                    if (MyUtilJava.isWeixinAvilible(context)) {
                        shareWechatMoments()
                    } else {
                        RxToast.info("请先安装微信客户端")
                    }
                }
                R.id.wxFriendLl -> {
                    if (MyUtilJava.isWeixinAvilible(context)) {
                        shareToWxProgress()
                    } else {
                        RxToast.info("请先安装微信客户端")
                    }
                }

            }
        }
        customDialog!!.setCancelable(true)
        customDialog!!.show()
    }

    // Receives the share SDK callbacks and forwards a result text to handler, which shows it as a
    // toast, instead of touching the UI inside the callback.
    private val mShareListener: PlatActionListener = object : PlatActionListener {
        override fun onComplete(
            platform: Platform,
            action: Int,
            data: HashMap<String, Any>
        ) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享成功"
                handler.sendMessage(message)
            }
        }

        override fun onError(
            platform: Platform,
            action: Int,
            errorCode: Int,
            error: Throwable
        ) {
            // Failures are also logged with the error code and throwable. The toast joins message
            // and code; for example, message timeout and code 5 give 分享失败:timeout---5.
            Logger.e(TAG, "error:$errorCode,msg:$error")
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(message)
            }

        }

        override fun onCancel(
            platform: Platform,
            action: Int
        ) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享取消"
                handler.sendMessage(message)
            }
        }
    }

    // Handler() with no Looper binds to the thread that constructs the activity, the main thread,
    // so the toasts run there whichever thread the callbacks arrive on. It is declared after
    // mShareListener but is only read inside callbacks, after construction.
    @SuppressLint("HandlerLeak")
    private val handler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                RxToast.info(msg.obj.toString())
            }
        }

    /**
     * 朋友圈
     */
    private fun shareWechatMoments() {
        // Needs the loaded detail. The title is the app name, the text is the goods type plus 出售,
        // and the bundled logo bitmap is the image.
        if (!::detailBean.isInitialized) return
        val sp = ShareParams()
        sp.shareType = 3
        sp.title = context.resources.getString(R.string.app_name)
        // The text is read from the latest mData value rather than from detailBean; both are
        // filled by the same observer.
        sp.text = detailViewModel.mData.value!!.goodsType + "出售"
        sp.shareType = 3
        sp.imageUrl = "http://pay-code.example/logo/logo.png"
        sp.imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
        sp.url = shareUrl
        // The result arrives through mShareListener and is shown as a toast via handler.
        JShareInterface.share(WechatMoments.Name, sp, mShareListener)
    }

    /**
     * 微信小程序分享
     */
    private fun shareToWxProgress() {
        // Shares as a mini-program card with the goods type plus 出售 as title and text, the mission
        // icon as the card image, and a page path carrying detailBean.id and type=sale.
        if (!::detailBean.isInitialized) return
        val shareParams = ShareParams()
        shareParams.shareType = 10
        shareParams.title = detailViewModel.mData.value!!.goodsType + "出售"
        shareParams.text = detailViewModel.mData.value!!.goodsType + "出售"
        shareParams.imageUrl = "http://pay-code.example/logo/logo.png"
        shareParams.imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
        shareParams.url = "http://share.example/down/qrcode/ksyg"
        shareParams.isMiniProgramWithShareTicket = false
        shareParams.miniProgramType = 0 //版本 0.正式版 1.开发版 2.体验版。

        shareParams.miniProgramImageData = RxImageTool.getBitmap(R.mipmap.icon_mission)

        //小程序页面路径
        shareParams.miniProgramPath =
            "pages/trading/saleDetail?id=${detailBean.id}&type=${"sale"}"
        //小程序原始id
        shareParams.miniProgramUserName = "MINI_PROGRAM_USER_NAME"
        // Sends to a WeChat chat (Wechat.Name) rather than Moments; the result comes back through
        // the same mShareListener.
        JShareInterface.share(Wechat.Name, shareParams, mShareListener)
    }
}
