/*
 * Shows one shop's details and lets the user call it, open its location on a map, report it, or
 * share it to WeChat. The shop id comes from the "id" intent extra, and refreData asks the view
 * model for that shop's details. Every emission of the view model's mDatas rebuilds the screen:
 * texts, logo, industry tags, distance from the device, and the album list through notifyAdapter.
 * The address and mini-program share actions read detailBean, so they need a data update to have
 * arrived first. Share outcomes go from mShareListener to handler, which shows them as a toast.
 */
package com.pelterio.pay.trading.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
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

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.location.GDLocationUtil
import com.pelterio.pay.trading.adapter.BusinessDetailsAdapter
import com.pelterio.pay.trading.bean.BusinessDetailsBean
import com.pelterio.pay.trading.bean.ImgPushBean
import com.pelterio.pay.trading.dialog.JbSuccessDialog
import com.pelterio.pay.trading.model.BussinessDetailsViewModel
import com.pelterio.pay.util.Arith
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.ShareDialog

import kotlinx.android.synthetic.main.activity_bussiness_details.*

/**
 * 描述 商铺详情
 */
class BussinessDetailsActivity : DLBaseActivity<BussinessDetailsViewModel>() {
    // Stays null until the first data update; notifyAdapter creates it once and reuses it
    // afterwards.
    var businessDetailsAdapter: BusinessDetailsAdapter? = null
    private var customDialog: ShareDialog? = null
    // Stays -1 when the extra is missing, and refreData treats any value not above 0 as having no
    // shop id.
    var facId = -1
    var detailBean: BusinessDetailsBean? = null
    // The same list instance is given to the adapter when it is created, so updates refill it in
    // place instead of replacing it.
    val bussinessBean = ArrayList<ImgPushBean>()
    override fun getLayout(): Int {
        return R.layout.activity_bussiness_details
    }

    override fun getTitleStr(): String {
        return "商家详情"
    }


    override fun initEventAndData() {
        // facId is read before the refresh starts, so any request the refresh triggers uses the
        // passed id.
        facId = intent.getIntExtra("id", -1)
        refreshLayout.autoRefresh()
        // Only one load is made for this screen, which matches the empty loadMore.
        refreshLayout.setEnableLoadMore(false)
        // Opens the move screen with the same id and finishes this one; in this file right_iv is
        // made visible only on the no-id path of refreData.
        right_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                bundle.putInt("id", facId)
                RxActivityTool.skipActivityAndFinish(
                    context,
                    BusinessMoveToActivity::class.java, bundle
                )
            }
        })
        // Each emission replaces detailBean and rewrites every header field, so a repeated update
        // leaves no stale values.
        mViewModel.mDatas.observe(this, object : Observer<BusinessDetailsBean> {
            override fun onChanged(bean: BusinessDetailsBean) {
                detailBean = bean
                tvBrowseNum.setText("浏览" + bean.browseNum + "次")
                tvBusinessName.setText(bean.shopName)
                Glide.with(this@BussinessDetailsActivity).load(bean.logoPath).circleCrop()
                    .into(ivBusinessLogo)
                // Blank text, including whitespace only, shows a "none" placeholder instead of an
                // empty label.
                tvDetails.setText(
                    if (bean.introduction.isBlank()) "暂无" else bean.introduction
                )
                tvPhone.setText(bean.consumerHotline)
                tvBusinessTime.setText(
                    if (bean.businessHours.isBlank()) "营业时间：暂无" else "营业时间" + bean.businessHours
                )
                tvPeople.setText(
                    if (bean.businessScale.isBlank()) "规模：暂无" else "规模" + bean.businessScale
                )
                tvAddress.setText(bean.address)
                // Clearing and refilling the existing list keeps the adapter bound to it, and
                // notifyAdapter then redraws it.
                bussinessBean.clear()
                bussinessBean.addAll(bean.companyAlbumExt)
                // A new location helper is created on each update, and its callback compares the
                // device position with the shop's coordinates after converting those strings with
                // RxDataTool.stringToDouble.
                var gdLocationUtil = GDLocationUtil(
                    context,
                    object : GDLocationUtil.OnLocChangeListener {
                        override fun onChange(location: AMapLocation) {
                            var mineLatLng = LatLng(location.latitude, location.longitude)
                            var targetLatLng = LatLng(
                                RxDataTool.stringToDouble(bean.latitude),
                                RxDataTool.stringToDouble(bean.longitude)
                            )
                            // AMapUtils returns the straight-line distance in metres, and
                            // multiplying by 0.001 gives kilometres; for example, 1534.7 m becomes
                            // 1.5347 before Arith.getValue is applied with 2.
                            var disWith = AMapUtils.calculateLineDistance(mineLatLng, targetLatLng)
                            tvDistance.setText(
                                "距您" + Arith.getValue((disWith * 0.001).toDouble(), 2) + "KM"
                            )
                        }
                    }
                )
                // Both dimensions are -2 (WRAP_CONTENT), and this single params object is shared
                // by every tag view.
                val lay = LinearLayout.LayoutParams(-2, -2)
                // Removing the old tags first stops repeated updates from appending duplicates.
                llBusinessTag.removeAllViews()
                // Each comma-separated piece becomes one tag, so "a,b" gives two labels; an empty
                // industry string still yields one empty tag because split returns a single empty
                // element.
                for (s in bean.industry.split(",")) {
                    val tv = TextView(context)
                    lay.setMargins(5, 0, 0, 0)
                    tv.textSize = 10f
                    tv.setBackgroundResource(R.drawable.back_business_text)
                    tv.setCompoundDrawables(null, null, null, null)
                    tv.setPadding(5, 1, 5, 1)
                    tv.setTextColor(Color.parseColor("#0F8EE9"))
                    tv.setText(s)
                    tv.setLayoutParams(lay)
                    llBusinessTag.addView(tv)
                }
                // This runs after bussinessBean is refilled, so the adapter sees the new album.
                notifyAdapter()
            }
        })
        tvShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showShareDialog()
            }
        })
        jubaoTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                JbSuccessDialog(context).show()
            }
        })
        // The map call uses the displayed address and detailBean's coordinates, and the !! throws
        // if it is clicked before any data has arrived.
        addressLv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                MyUtilJava.setUpMapByMine(
                    context,
                    tvAddress.text.toString(),
                    detailBean!!.latitude,
                    detailBean!!.longitude
                )
            }
        })
        // Dials whatever hotline text is currently displayed, the same as callPhoneBtn below.
        tvPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                MyUtilJava.callPhone(context, tvPhone.text.toString())
            }
        })
        callPhoneBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                MyUtilJava.callPhone(context, tvPhone.text.toString())
            }
        })
    }

    override fun loadMore() {

    }

    // A positive id requests that shop's details; otherwise the request is sent with an empty id
    // and the right_iv update button is shown.
    override fun refreData() {
        if (facId > 0) {
            mViewModel.getBusinessDetails(facId.toString())
        } else {
            mViewModel.getBusinessDetails("")
            right_iv.setImageResource(R.mipmap.business_update)
            right_iv.visibility = View.VISIBLE
        }
    }

    // The first call creates the adapter over bussinessBean and attaches a vertical
    // LinearLayoutManager; later calls only notify, because the list instance is unchanged.
    fun notifyAdapter() {
        if (businessDetailsAdapter == null) {
            businessDetailsAdapter = BusinessDetailsAdapter(
                R.layout.item_business_img, bussinessBean
            )
            val manager = LinearLayoutManager(context)
            recyclerBusiness.layoutManager = manager
            recyclerBusiness.adapter = businessDetailsAdapter
            businessDetailsAdapter!!.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                // The item click listener is set but does nothing.
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                }
            })
        } else {
            businessDetailsAdapter!!.notifyDataSetChanged()
        }
    }

    // A new dialog is built on every tap, and the id array lists the views whose clicks reach the
    // listener below.
    @SuppressLint("WrongConstant")
    private fun showShareDialog() {
        customDialog = ShareDialog(
            context,
            R.layout.dialog_share_one,
            intArrayOf(R.id.btn_cancel, R.id.wxgrLl, R.id.wxLl, R.id.qqLl, R.id.smsLl),
            0,
            true,
            true,
            Gravity.BOTTOM
        )
        customDialog!!.setOnDialogItemClickListener(object :
            ShareDialog.OnCustomDialogItemClickListener {
            override fun OnCustomDialogItemClick(dialog: ShareDialog?, v: View?) {

                // Only cancel, wxLl and wxgrLl are handled here; both WeChat options first check
                // that the WeChat client is installed and otherwise show a toast.
                when (v!!.id) {
                    R.id.btn_cancel -> {
                        dialog!!.dismiss()
                    }
                    R.id.wxLl -> {
                        if (MyUtilJava.isWeixinAvilible(context)) {
                            shareWechat()
                        } else {
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                    R.id.wxgrLl -> {
                        if (MyUtilJava.isWeixinAvilible(context)) {
                            shareToWxProgress()
                        } else {
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                }
            }
        })
        customDialog!!.setCancelable(true)
        customDialog!!.show()
    }

    //分享小程序
    private fun shareToWxProgress() {
        // Builds a WeChat mini-program share: the shop name is both title and text, and the page
        // path carries detailBean's id, so detailBean must already be set.
        val params = ShareParams()
        params.setShareType(10)
        params.setTitle(detailBean!!.shopName.toString())
        params.setText(detailBean!!.shopName.toString())
        params.setImageUrl("http://pay-code.example/logo/logo.png")
        val bitmap: Bitmap = RxImageTool.getBitmap(R.mipmap.ic_logo)
        params.setImageData(bitmap)
        params.setUrl("http://utils-h5.example/down/qrcode/ksyg")
        params.setMiniProgramWithShareTicket(false)
        //分享微信小程序正式版   0-正式版，1-测试版，2-体验版
        params.setMiniProgramType(0)
        //二进制byte值或bitmap值。
        params.setMiniProgramImageData(RxImageTool.getBitmap(R.mipmap.icon_shop))
        //小程序页面路径
        params.setMiniProgramPath("pages/trading/companyDetail?id=" + detailBean!!.id)
        //小程序原始 ID
        params.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");
        // 执行分享
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }

    private fun shareWechat() {
        // Shares an app-download link under the app name; it does not read detailBean, so it works
        // before shop data loads.
        val params = ShareParams()
        params.setTitle(resources.getString(R.string.app_name))
        params.setText("点击下载矿山易购")
        // 微信
        params.setShareType(3)
        params.setImageUrl("http://pay-code.example/logo/logo.png")
        val bitmap: Bitmap = RxImageTool.getBitmap(R.mipmap.ic_logo)
        params.setImageData(bitmap)
        params.setUrl("http://utils-h5.example/down/qrcode/ksyg")
        JShareInterface.share(Wechat.Name, params, mShareListener)
    }

    // Each callback only formats a result message and hands it to handler, so the toast is shown
    // on the handler's thread.
    private val mShareListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享成功"
                handler.sendMessage(msg)
            }
        }

        override fun onError(platform: Platform, i: Int, errorCode: Int, error: Throwable) {
            // The failure toast includes both the throwable's message and the error code.
            Logger.e(TAG, "error:$errorCode,msg:$error")
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(msg)
            }
        }

        override fun onCancel(platform: Platform, i: Int) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.obj = "分享取消"
                handler.sendMessage(msg)
            }
        }
    }
    // The no-argument Handler binds to the looper of the thread that constructs the activity;
    // mShareListener reads this field only when a callback runs, after construction has finished.
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RxToast.info(msg.obj.toString())
        }
    }
}
