/*
 * Shows one purchase listing with a list of recommended listings under it, and lets the user call
 * the poster, open the delivery address on a map or share the listing to WeChat. On start the
 * activity reads the "id" extra and asks the view model for that listing's details and for
 * recommendations. It then observes two LiveData values: mutableList refills purchaseDetailsBean
 * and refreshes the list through notifyAdapter, and myDatas stores stonePurchaseDetailsBean and
 * fills the detail views. The address, phone and mini-program share handlers read
 * stonePurchaseDetailsBean with !!, so they need myDatas to have delivered first. Share results
 * come back from JShareInterface to mShareListener, which posts a Message to handler, and handler
 * shows the text as a toast.
 */
package com.pelterio.pay.trading.ui

import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.android.utils.Logger
import cn.jiguang.share.wechat.Wechat

import com.bumptech.glide.Glide
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.bean.PurchaseDetailsBean
import com.pelterio.pay.trading.adapter.PurchaseDetailsAdapter
import com.pelterio.pay.trading.bean.StonePurchaseDetailsBean
import com.pelterio.pay.trading.dialog.JbSuccessDialog
import com.pelterio.pay.trading.model.PurchaseDetailsViewModel
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.widget.ShareDialog

import kotlinx.android.synthetic.main.activity_purchase_details.*

class PurchaseDetailsActivity : DLBaseActivity<PurchaseDetailsViewModel>() {

    // Holds the latest myDatas value and stays null until the first one arrives.
    var stonePurchaseDetailsBean: StonePurchaseDetailsBean? = null
    // The adapter is given this same list, so it is cleared and refilled in place rather than
    // replaced, and notifyDataSetChanged then shows the new content.
    val purchaseDetailsBean = ArrayList<PurchaseDetailsBean>()
    private var customDialog: ShareDialog? = null

    override fun initEventAndData() {
        refreshLayout.setEnableLoadMore(false)

        // Falls back to 0 when the extra is missing, and that 0 is still sent to findStoneDetails.
        id = intent.getIntExtra("id",0)

        // The requests go out before the observers are attached, which works because a LiveData
        // observer receives the latest value when it becomes active.
        mViewModel.findStoneDetails(id)
        mViewModel.findRecomend()    //查找推荐
        mViewModel.mutableList.observe(this, Observer {
            // Clearing and then adding replaces the content instead of appending, so 3 old items
            // followed by a result of 5 leaves 5.
            purchaseDetailsBean.clear()
            purchaseDetailsBean.addAll(it)
            notifyAdapter()
        })
        mViewModel.myDatas.observe(this, Observer {
            stonePurchaseDetailsBean = it
            // it!! throws if myDatas ever delivers null.
            Glide.with(this@PurchaseDetailsActivity)
                    .load(it!!.picturePath)
                    .into(ivShowImg)

            tvPublishTime.text = TimeUtil.getJydtTimeStr(it.createTime.toString())   //发布时间
            tvStoneName.text = it.goodsType  //原石名称
            tvStoneType.text = it.goodsType   //原石品类
            tvLookNum.text = "浏览${it.browseNum}次"    //浏览次数
            tvStonePiece.text = "${it.price}元/吨"
            tvStoneWeight.text = "${it.tonnes}吨"
            tvAddress.text = it.transportAddress //交货地点
            // isBlank counts both "" and whitespace-only text as empty.
            if (it.description.isBlank()){
                tvDetails.text = "暂无"
            }else{
                tvDetails.text = it.description
            }
            title_tv.text = "${it.goodsType}采购"
            // Only an authStatus of 2 shows the badge, and every other value hides it.
            if(it.authStatus == 2){  //已认证
                isAttestation.visibility = View.VISIBLE
            }else{
                isAttestation.visibility = View.GONE
            }

            // Only an exact "KL1" takes the first branch, and any other value takes the else
            // branch.
            if (it.materialsType=="KL1"){
                tv_materials_type.text = "原材料"
            }else{
                tv_materials_type.text = "成品原料"
            }

        })

        tvShare.setOnClickListener {     //分享
            showShareDialog()
        }
        rlAddress.setOnClickListener {      //点击定位
            // The address text is read back from the view, while the coordinates come from the
            // bean.
            MyUtilJava.setUpMapByMine(context, tvAddress.text.toString(), stonePurchaseDetailsBean!!.latitude, stonePurchaseDetailsBean!!.longitude)
        }
         jubaoTv.setOnClickListener {     //举报
             JbSuccessDialog(context).show()
         }

        releaseTv.setOnClickListener{
            RxActivityTool.skipActivity(context, IssueStoneMessage::class.java)

        }
        isAttestation.setOnClickListener {   //已认证点击跳转
            RxActivityTool. skipActivity(this@PurchaseDetailsActivity,DetailsActivity::class.java)
        }

        callPhoneBtn.setOnClickListener {
            // The counter is bumped for the current id, which follows the recommendation the user
            // last tapped.
            mViewModel.addCallPhoneNum(id)   //拨打电话加1
            MyUtilJava.callPhone(context, stonePurchaseDetailsBean!!.mobile)
        }
    }

    var id :Int = 0  //选中的item条目id
    var purchaseDetailsAdapter: PurchaseDetailsAdapter? = null

    // The first call builds the adapter, layout manager and click handling, and each later call
    // only notifies the adapter, since the adapter holds purchaseDetailsBean by reference.
    fun notifyAdapter(){
        if (purchaseDetailsAdapter == null){
            purchaseDetailsAdapter = PurchaseDetailsAdapter(R.layout.item_purchase_details,purchaseDetailsBean)
            var layoutManager = LinearLayoutManager(context)
            rePurChCase.layoutManager = layoutManager
            rePurChCase.adapter = purchaseDetailsAdapter
            purchaseDetailsAdapter!!.setOnItemClickListener { adapter, view, position ->
            }
            // Tapping a recommendation reloads that listing's details and recommendations in this
            // same activity; the results arrive through the observers in initEventAndData, which
            // redraw the page.
            purchaseDetailsAdapter!!.setOnItemClickListener { adapter, view, position ->
                mViewModel.findStoneDetails(purchaseDetailsBean[position].id)
                mViewModel.findRecomend()
                // Keeps id matched to the listing on screen, so addCallPhoneNum counts the right
                // one.
                id = purchaseDetailsBean[position].id
                // Brings the page back to the top so the newly loaded details are visible.
                scrollView.scrollTo(0,0)
            }
            rePurChCase.setHasFixedSize(true)
            // With nested scrolling off, the list moves with the enclosing scrollView instead of
            // scrolling by itself.
            rePurChCase.isNestedScrollingEnabled = false
        }else{
            purchaseDetailsAdapter!!.notifyDataSetChanged()
        }
    }
    /**
     * 分享弹窗
     */
    private fun showShareDialog() {
        // A new dialog is built on every tap of the share button and replaces the previous
        // reference.
        customDialog = ShareDialog(context, R.layout.dialog_share_one,
                intArrayOf(R.id.btn_cancel,R.id.friendLl, R.id.weixinLl, R.id.qqLl,R.id.smsLl),0,true,true, Gravity.BOTTOM)
        //对dialog中的View做处理
        customDialog!!.setOnDialogItemClickListener(object : ShareDialog.OnCustomDialogItemClickListener {
            override fun OnCustomDialogItemClick(dialog: ShareDialog, paramView: View) {
                // Clicks are dispatched by view id.
                when(paramView.id){
                    R.id.btn_cancel -> {
                        dialog.dismiss()
                    }
                    R.id.weixinLl -> {    //微信分享
                        if (MyUtilJava.isWeixinAvilible(context)){  //判断是否安装微信客户端
                            shareWechat() //微信分享
                        }else{
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                    R.id.friendLl -> {   //微信小程序
                        if (MyUtilJava.isWeixinAvilible(context)){   //判断是否安装微信客户端
                            shareToWxProgress()
                        }else{
                            RxToast.info("请先安装微信客户端")
                        }
                    }
                }
            }
        })
        customDialog!!.setCancelable(true)
        customDialog!!.show()
    }

    /**
     * 以微信小程序形式分享
     */
    private fun shareToWxProgress() {
        // Title and text both come from the listing's goods type, and the mini-program path
        // carries its id, so for id 42 the path ends in "saleDetail?id=42&type=buy".
        var msg = ShareParams()
        msg.shareType = 10
        msg.title = "${stonePurchaseDetailsBean!!.goodsType}采购"
        msg.text = "${stonePurchaseDetailsBean!!.goodsType}采购"
        msg.setImageUrl("http://cdn.example/logo/logo.png")
        msg.imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
        msg.url = "http://download.example/down/qrcode/ksyg"
        msg.setMiniProgramWithShareTicket(false)   //是否支持群分享
        msg.miniProgramType = 0    //小程序类型  0正式版  ， 1 开发版本
        msg.miniProgramImageData = RxImageTool.getBitmap(R.mipmap.icon_mission)   //低版本微信分享展示图
        msg.setMiniProgramPath("pages/trading/saleDetail?id=" + stonePurchaseDetailsBean!!.id + "&type=buy")
        msg.setMiniProgramUserName("YOUR_MINI_PROGRAM_USERNAME")
        // The result is reported asynchronously through mShareListener.
        JShareInterface.share(Wechat.Name, msg, mShareListener)
    }

    /**
     * 分享微信
     */
    private fun shareWechat() {
        // Unlike shareToWxProgress, this share uses no listing data, so it does not depend on
        // stonePurchaseDetailsBean.
        val wxShareParams = ShareParams()
        wxShareParams.title = resources.getString(R.string.app_name)
        wxShareParams.text = "点击下载矿山易购"
        wxShareParams.shareType = 3
        wxShareParams.setImageUrl("http://cdn.example/logo/logo.png")
        wxShareParams.imageData = RxImageTool.getBitmap(R.mipmap.ic_logo)
        wxShareParams.url = "http://download.example/down/qrcode/ksyg"
        JShareInterface.share(Wechat.Name, wxShareParams, mShareListener)
    }

    // Created during construction of the activity, so it is bound to the main thread's looper, and
    // share callbacks reach the UI only through messages sent to it.
    private val handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RxToast.info(msg.obj.toString())
        }
    }
    /**
     * 分享操作
     */
    private val mShareListener = object : PlatActionListener {
        override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>) {
            if (handler != null) {
                // obtainMessage takes a message from the pool and targets this handler, and obj
                // carries the toast text.
                val message = handler.obtainMessage()
                message.obj = "分享成功"
                handler.sendMessage(message)
            }
        }

        override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            Logger.e(TAG, "error:$errorCode,msg:$error")

            if (handler != null) {
                val message = handler.obtainMessage()
                // The toast text joins the throwable's message and the error code with "---".
                message.obj = "分享失败:" + error.message + "---" + errorCode
                handler.sendMessage(message)
            }
        }

        override fun onCancel(platform: Platform, i: Int) {
            if (handler != null) {
                val message = handler.obtainMessage()
                message.obj = "分享取消"
                handler.sendMessage(message)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_purchase_details
    }

    override fun getTitleStr(): String {
        return "采购"

    }

    // Left empty on purpose, because load-more is disabled and nothing else refreshes this page
    // from the base class.
    override fun refreData() {
    }

    override fun loadMore() {
    }
}
