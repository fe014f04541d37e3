/*
 * Shows one transport task's details and lets the user grab it, share it or open related screens.
 * initEventAndData reads the task id from the intent and subscribes to three view-model LiveData
 * streams. refreData then requests the details, the grab history and the recommended items, and
 * each observer fills its own part of the screen. The details observer stores detailBean, which
 * the click handlers and the mini-program share read, so they first check that it is initialized.
 * Tapping a recommended item replaces id and reloads this same screen, and share results reach a
 * Handler that shows a toast.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.android.utils.Logger
import cn.jiguang.share.wechat.Wechat

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.trading.adapter.TradingChildAdapter
import com.pelterio.pay.trading.bean.MissionDetailShowBean
import com.pelterio.pay.trading.bean.PaincDetailsBean
import com.pelterio.pay.trading.bean.TradingFindWorkBean
import com.pelterio.pay.trading.dialog.JbSuccessDialog
import com.pelterio.pay.trading.model.MissionDetailsViewModel
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.ShareDialog

import kotlinx.android.synthetic.main.activity_minssion_details.*

class MinssionDetailsActivity : DLBaseActivity<MissionDetailsViewModel>() {

    // Set only by the details observer; readers check isInitialized because taps can arrive before
    // the first load completes.
    private lateinit var detailBean: MissionDetailShowBean
    // Current task id, or -1 when the intent has no "id" extra; a tap on a recommended item
    // overwrites it, so later refreshes load that task instead.
    var id = -1
    var mAdapter: TradingChildAdapter? = null
    // The adapter holds this same list instance, so the observer clears and refills it in place
    // and notifyDataSetChanged then sees the new contents.
    val mDatas = mutableListOf<Any>()


    override fun getLayout(): Int {
        return R.layout.activity_minssion_details
    }

    override fun getTitleStr(): String {
        return "任务详情"
    }

    // Load-more is switched off on the refresh layout, so there is nothing to load here.
    override fun loadMore() {
    }

    override fun initEventAndData() {
        id = intent.getIntExtra("id", -1)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.autoRefresh()
        mViewModel.paincDetailsBean.observe(this, Observer {
            initMsg(it)
        })
        mViewModel.missionDetailsDatas.observe(this, Observer {
            detailBean = it
            tvStart.setText(it.tprovince + it.tcity)
            tvEnd.setText(it.xprovince + it.xcity)
            tvLookNum.setText("浏览" + it.browseNum + "次")
            tvStartAddress.setText(it.taddress)
            tvEndAddress.setText(it.xaddress)
            tvStonePiece.setText("运费" + it.freight + "元/吨")
            tvStoneType.setText(it.goodsType)
            tvStoneWeight.setText(it.grossTonnage + "吨")
            tvCarType.setText(
                if (it.carType.isNullOrBlank())
                    "暂无"
                else
                    it.carType
            )
            tvCarNum.setText(
                if (it.carNum.isNullOrBlank())
                    "暂无"
                else
                    it.carNum
            )
            // deliveryTime is in milliseconds; zero or a negative value counts as unset and shows
            // the placeholder text.
            if (it.deliveryTime > 0L) {
                tvCarTime.setText(RxTimeTool.milliseconds2String(it.deliveryTime))
            } else
                tvCarTime.setText("暂无")
            tvDetails.setText(if (it.description.isNullOrBlank()) "暂无" else it.description)
            tvGoneNum.setText(
                if (it.usedNum.isNullOrBlank())
                    "0"
                else
                    it.usedNum
            )
            tvLastNum.setText(it.tonnes)
            // tonnes is the remaining amount as text: "12.5" enables the grab button with its grab
            // label, while "0" disables it and shows the sold-out label.
            btnGet.isEnabled = it.tonnes.toFloat() > 0
            btnGet.setText(if (it.tonnes.toFloat() > 0) "抢单" else "已抢光")
            // The bar's max is the remaining tonnes truncated to an int and its progress is the
            // used tonnes; for example, tonnes "12.5" and usedNum "3" give max 12 and progress 3,
            // and a blank usedNum gives progress 0.
            pbNum.max=RxDataTool.stringToDouble(it.tonnes).toInt()
            pbNum.progress =
               if (it.usedNum.isNullOrBlank()) 0 else    RxDataTool.stringToDouble(it.usedNum).toInt()
            // The badge shows only when authStatus equals 2; any other value hides it.
            isAttestation.visibility=if (it.authStatus==2)View.VISIBLE else View.GONE
        })
        mViewModel.findRecomendDriver.observe(this, Observer {
            mDatas.clear()
            mDatas.addAll(it)
            setAdapter()
        })
        btnGet.setOnClickListener {
            if (!this@MinssionDetailsActivity::detailBean.isInitialized) return@setOnClickListener

            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("phone", detailBean.mobile)
            // Hands the current task id and the poster's mobile to PanicPurchaseActivity.
            RxActivityTool.skipActivity(context, PanicPurchaseActivity::class.java, bundle)
        }
        tvShare.setOnClickListener {
            showShareDialog()
        }
        tvReturn.setOnClickListener {
            val bundle = Bundle()
            RxActivityTool.skipActivity(context, SendFindDriverActivity::class.java, bundle)
        }
        startAddressLv.setOnClickListener {
            if (!this@MinssionDetailsActivity::detailBean.isInitialized) return@setOnClickListener
            // Opens the map with the address text shown on screen and the start coordinates from
            // detailBean; the end-address handler below does the same with the end fields.
            MyUtilJava.setUpMapByMine(
                context,
                tvStartAddress.text.toString(),
                detailBean.tlatitude,
                detailBean.tlongitude
            )
        }
        endAddressLv.setOnClickListener {
            if (!this@MinssionDetailsActivity::detailBean.isInitialized) return@setOnClickListener
            MyUtilJava.setUpMapByMine(
                context,
                tvEndAddress.text.toString(),
                detailBean.xlatitude,
                detailBean.xlongitude
            )
        }
        jubaoTv.setOnClickListener {
            JbSuccessDialog(context).show()
        }
        isAttestation.setOnClickListener {
            RxActivityTool.skipActivity(this,DetailsActivity::class.java)
        }
    }

    // Three independent requests for the current id; each result comes back through its observer
    // in initEventAndData, in whatever order they finish.
    override fun refreData() {
        mViewModel.getMissionDetails(id)
        mViewModel.paincDetailsList(id)
        mViewModel.findRecomend()
    }

    // The first call creates the adapter and binds the RecyclerView; later calls only notify,
    // which works because mDatas is never replaced.
    private fun setAdapter() {
        if (mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
            return
        }
        mAdapter =
            TradingChildAdapter(
                R.layout.item_trading_driver_find_work, mDatas
            )
        mAdapter!!.posIndex = 2
        rePurChCase.layoutManager = LinearLayoutManager(context)
        rePurChCase.adapter = mAdapter
        // Casts the tapped item to ListBean, loads that task into this screen and scrolls to the
        // top rather than opening a new activity.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val temBean = mDatas[position] as TradingFindWorkBean.ListBean
            id=temBean.id
            refreData()
            scrollView.scrollTo(0, 0)
        }
    }

    private var customDialog: ShareDialog? = null
    private fun showShareDialog() {
        // A new dialog is built on every tap and replaces the previous reference; ids that the
        // when below does not match do nothing.
        customDialog = ShareDialog(
            context, R.layout.dialog_share_one,
            intArrayOf(R.id.btn_cancel, R.id.wechatLl, R.id.wechatFriendLl, R.id.qqLl, R.id.smsLl)
            , 0, true, true, Gravity.BOTTOM
        )
        customDialog!!.setOnDialogItemClickListener(object :
            ShareDialog.OnCustomDialogItemClickListener {
            override fun OnCustomDialogItemClick(dialog: ShareDialog?, v: View?) {
                when (v?.getId()) {
                    R.id.btn_cancel ->
                        dialog?.dismiss()
                    R.id.wechatFriendLl -> {
                        // Both WeChat options check that the client is installed before sharing;
                        // otherwise they show a toast asking the user to install it.
                        if (MyUtilJava.isWeixinAvilible(context))
                            shareWechat()
                        else {
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                    R.id.wechatLl -> {
                        if (MyUtilJava.isWeixinAvilible(context))
                            shareToWxProgress()
                        else {
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                }

            }
        })

        customDialog!!.setCancelable(true)
        customDialog!!.show()
    }

    // This reads detailBean, so it returns early until the details have loaded.
    private fun shareToWxProgress() {
        if (!this::detailBean.isInitialized) return
        // Builds a mini-program share whose title and text are the goods type, with a bitmap from
        // resources as the preview image.
        val params =
            ShareParams()
        // 小程序分享类型
        params.shareType = 10
        params.setTitle("${detailBean.goodsType}")
        params.setText("${detailBean.goodsType}")
        //  默认图片
        params.setImageUrl("http://cdn.example/logo/logo.png")
        params.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo))
        params.setUrl("http://download.example/down/qrcode/app")
        // 分享小程序
        params.setMiniProgramWithShareTicket(false)
        // 小程序上下线版本，默认正式
        params.setMiniProgramType(0)
        params.setMiniProgramImageData(RxImageTool.getBitmap(R.mipmap.icon_sale))
        // The path carries the task id, so id 57 gives "pages/trading/taskDetail?id=57".
        params.setMiniProgramPath("pages/trading/taskDetail?id=" + detailBean.id)

        params.setMiniProgramUserName("YOUR_MINIPROGRAM_USERNAME")
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }

    // Each callback turns the result into a message string and posts it to handler, which shows
    // the toast; errors are also written to the log with their code.
    private val mShareListener: PlatActionListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>) {
            val msg: Message
            if (handler != null) {
                msg = handler.obtainMessage()
                msg.obj = "分享成功"
                handler.sendMessage(msg)
            }
        }

        override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            Logger.e(TAG, "error:$errorCode,msg:$error")
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(msg)
            }
        }

        override fun onCancel(platform: Platform, action: Int) {
            val msg: Message
            if (handler != null) {
                msg = handler.obtainMessage()
                msg.obj = "分享取消"
                handler.sendMessage(msg)
            }
        }
    }

    // The no-argument Handler binds to the Looper of the thread that creates the activity. It is
    // declared after mShareListener but is read only inside callbacks that run after construction,
    // so the order of declaration does not matter.
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RxToast.info(msg.obj.toString())
        }
    }

    // Shares an app-download link with the app name as the title; unlike the mini-program share,
    // it does not need detailBean, so it has no guard.
    private fun shareWechat() {
        val params: ShareParams =
            ShareParams()
        params.setTitle(resources.getString(R.string.app_name))
        params.setText("点击下载矿山易购")
        params.setShareType(3)
        //  默认图片
        params.setImageUrl("http://cdn.example/logo/logo.png")
        params.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo))
        params.setUrl("http://download.example/down/qrcode/app")
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }
    // An empty list hides the whole vertical scroller. Otherwise each entry becomes one row, for
    // example person "A", mobile "100" and tonnes "5" give "A  | 100  | 5吨".
    private fun initMsg(msgInfoVos: List<PaincDetailsBean>) {
        if (msgInfoVos.size <= 0) {
            rlVertical.setVisibility(View.GONE)
            return
        }
        val views = ArrayList<View>()
        msgInfoVos.forEach {
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_home_msg,
                null
            ) as LinearLayout
            val textView = view.findViewById<TextView>(R.id.contentTv1)
            val lv2 = view.findViewById<View>(R.id.lv2)
            // Only the first text line of the shared row layout is used; the second block is
            // hidden.
            lv2.visibility = View.GONE
            textView.setText("${it.person}  | ${it.mobile}  | ${it.tonnes}吨")
            views.add(view)
        }
        rlVertical.setVisibility(View.VISIBLE)
        // The block is made visible again here because an earlier empty result may have hidden it.
        tvVertical.setViews(views)
    }


}
