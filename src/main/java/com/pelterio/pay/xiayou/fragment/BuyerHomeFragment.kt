/*
 * Runs a buyer home screen: HomePresenter fetches data, and this fragment's HomeView callbacks
 * fill the header image, weather, message and member tickers, ad banner, hot factory list and a
 * red-packet popup. init wires click listeners, a scroll-driven fixed bar and RxBus subscriptions,
 * then starts the presenter loads. A QR scan goes through onActivityResult to
 * mPresenter.findFactory; its getDisSuccess callback compares the current location with the target
 * before opening an order screen, and it relies on scanCode saved in the earlier step. Page enter
 * and leave records are posted on resume and on hide changes. Other state is shared through
 * AppConstant fields and RxSPTool preferences.
 */
package com.pelterio.pay.xiayou.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.king.zxing.CaptureActivity
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.RxBarTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.RxTextViewVerticalMore
import com.pelterio.pay.R
import com.pelterio.pay.activity.AdActivity
import com.pelterio.pay.activity.CheckRecordActivity
import com.pelterio.pay.activity.FactoryListActivity
import com.pelterio.pay.activity.NewQuickOrderActivity
import com.pelterio.pay.activity.NotFinishActivity
import com.pelterio.pay.activity.QuickOrderActivity
import com.pelterio.pay.activity.SearchActivity
import com.pelterio.pay.adapter.HotFactoryAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.AdBannerVo
import com.pelterio.pay.bean.GetInfoEasyBean
import com.pelterio.pay.bean.HotFactoryVo
import com.pelterio.pay.bean.QianDaoVo
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.bean.ScanCodeBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.bean.VipMsgBean
import com.pelterio.pay.bean.WhetherVo
import com.pelterio.pay.eventmsg.HomeRecordMsg
import com.pelterio.pay.eventmsg.ScanCodeMsg
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity
import com.pelterio.pay.phonecredit.PhoneCreditActivity
import com.pelterio.pay.presenter.HomePresenter
import com.pelterio.pay.util.ActivityControlUtil
import com.pelterio.pay.util.Arith
import com.pelterio.pay.util.AwardRotateAnimation
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.util.UpdateUtils
import com.pelterio.pay.view.HomeView
import com.pelterio.pay.widget.ManageDialog
import com.pelterio.pay.widget.MyScrollView
import com.pelterio.pay.widget.banner.Banner3DViewHolder
import com.pelterio.pay.widget.banner.MZBannerView
import com.pelterio.pay.widget.banner.MZHolderCreator

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

/**
 * Implements HomeView so the presenter can push results back. initPresenter, getLayout and init
 * override BaseFragment hooks and supply the presenter, the layout and the setup steps.
 */
class BuyerHomeFragment() : BaseFragment<HomeView, HomePresenter>(), HomeView {
    /**
     * initMsg sets this to true and setUserVisibleHint reads it. The first visible hint after a
     * fill skips re-fetching messages, and the flag is cleared so that the next visible hint
     * fetches again.
     */
    var isMsgUpdate: Boolean = false
    var isVipMsgUpdate: Boolean = false
    /**
     * Created on the first initHotFactory call and reused afterwards, so later list updates only
     * call notifyDataSetChanged.
     */
    var hotFactoryAdapter: HotFactoryAdapter? = null

    /**
     * Bound by showRed from the popup's layout and written by checkSuccess. These are popup views,
     * separate from the R.id.tvEndTime that the countdown handler finds in mRootView.
     */
    var tvEndTime: TextView? = null
    var tvMoney: TextView? = null
    var tvVipName: TextView? = null

    /**
     * Loads the image at URL t into a custom target and sets the result as topRv's background. The
     * disk cache is disabled, so the image is not stored on disk.
     */
    override fun setHomeTopImg(t: String) {
        val options = RequestOptions()
        options.placeholder(R.mipmap.ic_home_bg)
        options.error(R.mipmap.ic_home_bg)
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        val drawableTarget: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                supportVectorDrawable: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                mRootView!!.findViewById<RelativeLayout>(R.id.topRv)
                    .setBackgroundDrawable(supportVectorDrawable)
            }
        }
        // The load is skipped when the fragment has no context, because requireContext would
        // throw.
        if (context != null)
            Glide.with(requireContext()).load(t).apply(options).into(drawableTarget)
    }

    /**
     * Holds the redirect from the last QianDaoVo. It stays empty until setQianDaoVo runs.
     */
    private var qianDaoUrl = ""
    fun getQianDaoUrl(): String {
        return qianDaoUrl
    }

    fun setQianDaoUrl(qianDaoUrl: String) {
        this.qianDaoUrl = qianDaoUrl
    }

    override fun setQianDaoVo(t: QianDaoVo) {
        qianDaoUrl = t.redirect
    }

    /**
     * Request code for the QR capture screen. It is passed to startActivityForResult and checked
     * again in onActivityResult.
     */
    val CAMERA_CODE = 1000002
    val CAMERA_PERMISSION = 1000004
    /**
     * Set in onActivityResult from the parsed QR payload and read later by getDisSuccess. It
     * carries the scanned code between those two steps.
     */
    var scanCode = ""
    /**
     * A type of "0" opens QuickOrderActivity and any other value opens NewQuickOrderActivity. A
     * type of "2" also sets the global AppConstant.ISZIZHANGHU flag to true; nothing here resets
     * it. Example: "2" opens NewQuickOrderActivity and sets the flag.
     */
    override fun findCustomerTypeSuccess(customerType: String) {
        if (customerType == "0") {
            RxActivityTool.skipActivity(context, QuickOrderActivity::class.java)
        } else {
            RxActivityTool.skipActivity(context, NewQuickOrderActivity::class.java)
        }
        if (customerType == "2") {
            AppConstant.ISZIZHANGHU = true
        }
    }

    /**
     * An empty list hides the member-message strip. Otherwise the strip is shown and rebuilt
     * through initVipMsg.
     */
    override fun setMyVipInfo(vipMsgs: MutableList<VipMsgBean>) {
        if (vipMsgs.size == 0) {
            mRootView!!.findViewById<LinearLayout>(R.id.homeVipmsg).visibility = View.GONE
        } else {
            mRootView!!.findViewById<LinearLayout>(R.id.homeVipmsg).visibility = View.VISIBLE
            initVipMsg(vipMsgs)
        }
    }

    /**
     * A null t throws at t!!. tvMoney, tvEndTime and tvVipName must already have been bound by
     * showRed, or their !! throws.
     */
    override fun checkSuccess(t: RedBackBean?) {
        tvMoney!!.text = t!!.worth
        // The expiration date is formatted as year-month-day hour:minute and shown after the label
        // text.
        tvEndTime!!.text = "抵扣券到期时间：" + RxTimeTool.date2String(
            t.expirationDate, SimpleDateFormat("yyyy-MM-dd HH:mm")
        )
        // Only scopes "0", "3" and "4" set a label. Any other scope, such as "1", leaves tvVipName
        // with its previous text.
        when (t.awardScope) {
            "0" -> {
                tvVipName!!.text = "开通会员通用专属红包抵扣券"
            }
            "3" -> {
                tvVipName!!.text = "开通金矿/钻石会员专属红包抵扣券"
            }
            "4" -> {
                tvVipName!!.text = "开通钻石会员专属红包抵扣券"
            }
        }
    }

    /**
     * A config value of exactly "true" hides the red-packet banner and stops the countdown.
     * Otherwise the banner and countdown run only for a logged-in user whose
     * memberLevel.configInfoId is 1. Each hiding path also clears AppConstant.SHOWRED.
     */
    override fun getInfoEasy(s: GetInfoEasyBean) {

        if (s.configValue == "true") {
            mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).visibility = View.GONE
            handler.removeMessages(0)
            // Passing null removes every pending message and callback on this handler, not just
            // message 0.
            handler.removeCallbacksAndMessages(null)
            AppConstant.SHOWRED = false

        } else {
            if (AppConstant.USER_VO != null) {
                val userInfo = AppConstant.USER_VO
                val memberLevel = userInfo!!.memberLevel
                if (memberLevel.configInfoId == 1) {
                    // Starts the countdown chain at once. handleMessage then reposts message 0
                    // every second.
                    handler.sendEmptyMessage(0)
                    //显示首页红包提示
                    mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).visibility = View.VISIBLE
                    AppConstant.SHOWRED = true
                } else {
                    mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).visibility = View.GONE
                    handler.removeMessages(0)
                    handler.removeCallbacksAndMessages(null)
                    AppConstant.SHOWRED = false
                }
            } else {
                mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).visibility = View.GONE
                handler.removeMessages(0)
                handler.removeCallbacksAndMessages(null)
                AppConstant.SHOWRED = false
            }
        }
    }

    /**
     * Countdown ticker. Each message 0 computes the time left until a fixed end time, shows it in
     * R.id.tvEndTime, and reposts itself one second later. One chain therefore updates the text
     * once per second until the end time passes.
     */
    @SuppressLint("SimpleDateFormat")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val timestamp = System.currentTimeMillis()
            //时间戳转换成时间
            val sd = DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp)
            // The end time is a fixed literal, so the countdown stops for good once that moment
            // has passed.
            val strEndTime = "2022-10-07 23:59:59"
            val endTime: Long = TimeUtil.getStringTimestamp(strEndTime)
            val currentTime: Long = TimeUtil.getStringTimestamp(sd.toString())
            var longExpired = endTime - currentTime
            // When no time is left, pending ticks are removed and no new one is posted. The last
            // shown text stays on screen.
            if (longExpired <= 0) {
                //判断到达活动结束时间，停止计时
                removeMessages(0)
            } else {
                val time = TimeUtil.timeConversion(longExpired)

                mRootView!!.findViewById<TextView>(R.id.tvEndTime).text = time
                sendEmptyMessageDelayed(0, 1000)
            }


        }
    }

    /**
     * The presenter calls this to open the red-packet popup.
     */
    override fun hasFication() {
        showRed()
    }

    /**
     * Gets a location fix through BDLocationUtils and compares the straight-line distance from the
     * target point (t.positionX as latitude, t.positionY as longitude) with t.distance. If the
     * value is larger, a toast is shown. Otherwise NotFinishActivity opens with the scanned code
     * and t.id.
     */
    override fun getDisSuccess(t: ScanCodeBean) {
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            @SuppressLint("SetTextI18n")
            override fun setLocation(location: Location) {
                //目的地经纬度
                val destLatLng = LatLng(t.positionX, t.positionY)

                //当前位置经纬度
                val nowLatLng = LatLng(location.latitude, location.longitude)

                //算出的距离
                val meter =
                    AMapUtils.calculateLineDistance(destLatLng, nowLatLng)
                // The AMapUtils meter distance goes through Arith.getValue with 2, and that result
                // is compared with t.distance.
                val km = Arith.getValue(meter, 2)

                //判断是否超出距离
                if (km > t.distance) {
                    RxToast.info("扫码设备超出装货距离，请在规定距离内扫码")
                } else {
                    // scanCode is taken from the field that onActivityResult filled before it
                    // called findFactory.
                    val bundle = Bundle()
                    bundle.putString("code", scanCode)
                    bundle.putString("id", t.id)
                    RxActivityTool.skipActivity(context, NotFinishActivity::class.java, bundle)
                }
            }
        })
    }

    /**
     * Both lists belong to the fragment and are changed in place rather than replaced.
     * HotFactoryAdapter and the banner receive these same instances.
     */
    var hotFactoryList: MutableList<HotFactoryVo> = ArrayList()
    var adBannerList: MutableList<AdBannerVo> = ArrayList()
    /**
     * A value of "0" shows ManageDialog. Any other value opens NeiZhuanActivity.
     */
    override fun checkManageSuccess(homeMenuVo: String) {
        if (homeMenuVo == "0") {
            val dialog = ManageDialog(context)
            dialog.showDialog()
        } else {
            RxActivityTool.skipActivity(context, NeiZhuanActivity::class.java)
        }
    }

    /**
     * Publishes t as the current user, then keeps a JSON list of every account that has logged in
     * on this device under the "user_change" preference. It finishes by storing the member level,
     * the My flag, the identity and the my value.
     */
    override fun setUserInfo(t: UserVo) {

        val userInfos: java.util.ArrayList<UserVo> = java.util.ArrayList()
        userInfos.clear()

        // These globals are written before the detached-context return, so they update even when
        // the preference writes are skipped.
        AppConstant.USER_VO = t
        AppConstant.isReLogin = true
        // The TypeToken keeps the generic ArrayList<UserVo> type, so Gson builds UserVo objects
        // instead of untyped maps.
        val userListType: Type = object : TypeToken<java.util.ArrayList<UserVo?>?>() {}.type
        val gson = Gson()
        val voList = java.util.ArrayList<UserVo>()
        // 判断保存该设备登录过的所有用户账号
        if (context == null) return

        //保存该设备上面的用户
        if (!RxSPTool.getString(requireContext(), "user_change").isNullOrEmpty()) {
            userInfos.clear()
            userInfos.addAll(
                gson.fromJson(
                    RxSPTool.getString(requireContext(), "user_change"),
                    userListType
                )
            )
        }
        val strAllUserName: ArrayList<String?> = ArrayList<String?>()
        // With no stored accounts, a one-element list holding t is saved.
        if (userInfos.size == 0) { // 第一个账号的操作
            voList.add(t)
            // The token is set on t before serialization. t is the object inside voList, so the
            // saved JSON includes it.
            t.access_token = AppConstant.Token
            RxSPTool.putString(
                requireContext(), "user_change",
                gson.toJson(voList),
            )
        } else {
            // 如果该账号在本机没有做过登录则记录当前账号到本地
            for (i in userInfos.indices) {
                // Every stored username is collected. An entry whose username matches t is removed
                // and t is appended, so the returning account moves to the end with fresh data.
                strAllUserName.add(userInfos[i].username)
                if (userInfos[i].username == t.username) {
                    userInfos.removeAt(i)
                    userInfos.add(t)
                }
            }
            // An account not seen before is appended.
            if (!strAllUserName.contains(t.username)) {
                userInfos.add(t)
            }
            t.access_token = AppConstant.Token
            RxSPTool.putString(
                requireContext(), "user_change",
                gson.toJson(userInfos),
            )
        }
        // 记录当前用户会员等级
        RxSPTool.putInt(context, AppConstant.SP_VIP_TAG, t.memberLevel.configInfoId)
        // My is true only when t.my is exactly "1".
        AppConstant.My = "1" == t.my
        // The identity is stored as its string form.
        RxSPTool.putString(context, "SP_BUYER", t.identity.toString())
        RxSPTool.putString(requireContext(), "SP_MY", t.my)
    }

    /**
     * An empty list falls back to MyUtil.emptyMsgVos, so the ticker always gets some entries.
     */
    override fun setMyInfoVo(msgInfoVos: MutableList<String>) {
        if (msgInfoVos.size == 0 || msgInfoVos.isEmpty()) {
            initMsg(MyUtil.emptyMsgVos)
        } else {
            initMsg(msgInfoVos)
        }
    }

    //广告位
    override fun setAdBannerVo(adBannerVos: List<AdBannerVo>?) {
        // A null list throws at adBannerVos!!. Otherwise the banner contents are replaced and the
        // banner view is rebuilt.
        adBannerList.clear()
        adBannerList.addAll(adBannerVos!!)
        initAdBanner()
    }

    /**
     * Moves the factory whose facName equals the literal name to index 0 by swapping, then copies
     * the list into hotFactoryList. Example: [A, B, X] with X matching swaps indices 2 and 0 to
     * give [X, B, A]. Collections.swap reorders the caller's list too, and if several entries
     * match, the last match ends up first.
     */
    override fun setHotFactoryVoList(hotFactoryVos: List<HotFactoryVo>) {
        hotFactoryList.clear()
        //把指定厂家放到第一位
        for (i in hotFactoryVos.indices) {
            if (hotFactoryVos[i].facName == "示例厂家") {
                Collections.swap(hotFactoryVos, i, 0)
            }
        }
        hotFactoryList.addAll(hotFactoryVos)
        initHotFactory()
    }

    @SuppressLint("SetTextI18n")
    override fun setWhetherVo(whetherVo: WhetherVo) {
        //天气
        if (whetherVo.lives.size > 0) {
            // Only the first live entry is used. An empty lives list leaves the weather and city
            // text unchanged.
            val lives = whetherVo.lives[0] as WhetherVo.LivesBean
            mRootView!!.findViewById<TextView>(R.id.whetherTv)
                .setText(lives.weather.toString() + lives.temperature + "℃")
            mRootView!!.findViewById<TextView>(R.id.cityNameTv).setText(lives.city)
        }
    }


    /**
     * Supplies a new presenter when BaseFragment asks for one.
     */
    override fun initPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Setup runs in this order: update check, menu, header and qualification requests, click
     * wiring, the scroll-linked fixed bar, RxBus subscriptions, the greeting text, location
     * lookup, presenter loads and a storage permission request.
     */
    @SuppressLint("InflateParams")
    override fun init(savedInstanceState: Bundle?) {
        UpdateUtils.checkUpdate(context, activity, "home")
        // The home menu is requested only while the app-wide MyApp.showMenuList is empty and a
        // context exists.
        if (MyApp.showMenuList.size <= 0 && context != null) {
            mPresenter.initHomeMenu(requireContext())
        }
        //顶部图片拉取
        mPresenter.getHomeTopBg()
        //资质认证检查
        mPresenter.checkQualification()
        //通知自账户
        mPresenter.notifyZiZhangHu()
        //设置topRv顶部间距
        mRootView!!.findViewById<RelativeLayout>(R.id.topRv).setPadding(
            0, RxBarTool.getStatusBarHeight(
                activity
            ), 0, 0
        )

        //设置tab固定的大小
        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).setPadding(
            0, RxBarTool.getStatusBarHeight(activity), 0,
            0
        )

        //点击搜索
        mRootView!!.findViewById<RelativeLayout>(R.id.searchRv).setOnClickListener(object :
            View.OnClickListener {
            // Opens the search screen.
            override fun onClick(v: View) {
                RxActivityTool.skipActivity(context, SearchActivity::class.java)
            }
        })
        //点击系统消息
        mRootView!!.findViewById<LinearLayout>(R.id.homeMsgLv).setOnClickListener(object :
            View.OnClickListener {
            // Posts a sticky SetMainCurrentItemMsg(1), so a subscriber that registers after the
            // post still receives it.
            override fun onClick(v: View) {
                RxBus.getDefault().postSticky(SetMainCurrentItemMsg(1))
            }
        })
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreRunTv)
            .setOnClickListener(View.OnClickListener {
                RxBus.getDefault().postSticky(SetMainCurrentItemMsg(1))
            })
        //点击跳转厂家列表界面
        mRootView!!.findViewById<TextView>(R.id.moreFacTv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                RxActivityTool.skipActivity(context, FactoryListActivity::class.java)
            }
        })
        // Only hides the banner. It neither stops the countdown handler nor changes
        // AppConstant.SHOWRED.
        mRootView!!.findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).visibility = View.GONE
                }
            })
        mRootView!!.findViewById<RelativeLayout>(R.id.rlGoRed)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opens CheckRecordActivity with vipTag 5 in its bundle.
                    val bunble = Bundle()
                    bunble.putInt("vipTag", 5)
                    RxActivityTool.skipActivity(
                        context,
                        CheckRecordActivity::class.java, bunble
                    )
                }
            })
        //动画显示与隐藏
        if (context != null) MyUtil.showAnimor(
            requireContext(),
            mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed), R.anim.hide_tran_anim
        )
        // maxDis is the scroll offset where the fixed bar appears. constDis is the span over which
        // it fades in.
        val maxDis = RxImageTool.dip2px(169f) as Int
        val constDis = RxImageTool.dip2px(64f) as Int
        mRootView!!.findViewById<MyScrollView>(R.id.nestedScrollView).setScrollChangeListener(
            object : MyScrollView.ScrollChangedListener {
                override fun onScrollChangedListener(
                    l: Int,
                    t: Int,
                    oldl: Int,
                    oldt: Int,
                ) {
                    // Once the scroll passes maxDis, alpha and scaleY grow with (t - maxDis) /
                    // constDis, and scaleY is capped at 1. Example: at density 2, maxDis is 338 px
                    // and constDis is 128 px; t = 402 gives scale 0.5, and t = 500 gives about
                    // 1.27, so scaleY is 1.
                    if (t >= maxDis) {
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).visibility =
                            View.VISIBLE
                        val f = (t - maxDis * 1f)
                        var scale = f / constDis
                        Log.d("test", "差:$f 比例：$scale")
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).alpha = scale
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).scaleY =
                            if (scale > 1) 1f else scale
                    } else {
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).visibility =
                            View.GONE
                        val f = (t - maxDis * 1f)
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).alpha = f
                        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).scaleY = f
                    }
                }
            })
        //扫码SWITCH
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ScanCodeMsg?>() {
            // Without camera permission, this shows a toast and requests the permission, and this
            // event does not open the scanner. With permission, CaptureActivity opens for a result
            // under CAMERA_CODE.
            override fun onEvent(s: ScanCodeMsg?) {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    RxToast.info("请先打开相机权限")
                    ActivityCompat.requestPermissions(
                        (context as Activity?)!!, arrayOf(Manifest.permission.CAMERA), 1
                    )
                } else {
                    val intent = Intent(
                        context, CaptureActivity::class.java
                    )
                    startActivityForResult(intent, CAMERA_CODE)
                }
            }
        })
        // The sticky subscription also delivers a HomeRecordMsg that was posted before this point.
        // Each message re-runs getInfoEasy, which refreshes the red-packet banner.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<HomeRecordMsg?>() {
            override fun onEvent(t: HomeRecordMsg?) {
                mPresenter.getInfoEasy()
            }
        })



        // Element 0 fills the greeting and element 1 fills the tip, so the list must hold at least
        // two strings.
        val timeTxt24 = TimeUtil.get24HourTime()

        mRootView!!.findViewById<TextView>(R.id.helloTv).setText(timeTxt24.get(0))
        mRootView!!.findViewById<TextView>(R.id.whetherTipTv).setText(timeTxt24.get(1))

        // Weather and hot factories are requested only after a location fix arrives.
        initLocation()
        mPresenter.getMsg()
        mPresenter.getMemberRecordList()
        mPresenter.getAdBanner()
        mPresenter.getQianDaoUrl()
        mPresenter.getUserInfo(context)

        // The storage permissions are requested when they are missing. Both callbacks are empty,
        // so the outcome changes nothing here.
        if (!XXPermissions.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            XXPermissions.with(context).permission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request(object : OnPermission {
                override fun hasPermission(granted: List<String>, isAll: Boolean) {}
                override fun noPermission(denied: List<String>, quick: Boolean) {}
            })
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_buyer_home
    }

    /**
     * Each location fix triggers both the weather request and the hot factory request for that
     * location.
     */
    private fun initLocation() {
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                mPresenter.getWhether(location)
                mPresenter.getHotFactory(location)
            }
        })
    }

    /**
     * On every resume, the device's Android ID is sent to equipmentAdd and an enter record is
     * posted.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.equipmentAdd(
            RxDeviceTool.getAndroidId(context)
        )


        inFragment(this@BuyerHomeFragment, "")
    }

    /**
     * Posts an enter record (type 0) for the page. An empty or null title is replaced by
     * titleFragmentMap's entry for the fragment's simple class name, and an unmapped class returns
     * without posting. The title also becomes AppConstant.FRAGMENT. Both callbacks ignore the
     * response.
     */
    fun inFragment(context: Fragment, title: String?) {
        // 记录进入页面
        var fragmetTitle = title
        if (fragmetTitle == null || fragmetTitle.length == 0) {
            if (!ActivityControlUtil.titleFragmentMap.containsKey(context.javaClass.getSimpleName())) {
                return
            }
            fragmetTitle =
                ActivityControlUtil.titleFragmentMap[context.javaClass.getSimpleName()].toString()
        }
        Log.e("FragmentIn", fragmetTitle)

        AppConstant.FRAGMENT = fragmetTitle
        OkHttp.post(ServiceManager.activityControlUrl).add("type", 0)
            .add("client", "Android").add("module", fragmetTitle)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(context.context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER()).buildByJson(object : HttpCallBack<String?>() {
                override fun error(err: String?) {}
                override fun success(t: String?) {}
            })
    }

    /**
     * Posts the matching leave record (type 1) with the same title lookup and fields as
     * inFragment. It does not change AppConstant.FRAGMENT, and it shows a toast on a network
     * error.
     */
    fun outFragment(context: Fragment, title: String?) {
        // 记录离开页面
        var fragmetTitle = title
        if (fragmetTitle == null || fragmetTitle.length == 0) {
            if (!ActivityControlUtil.titleFragmentMap.containsKey(context.javaClass.getSimpleName())) {
                return
            }
            fragmetTitle =
                ActivityControlUtil.titleFragmentMap[context.javaClass.getSimpleName()].toString()
        }
        Log.e("FragmentOut", fragmetTitle)

        OkHttp.post(ServiceManager.activityControlUrl).add("type", 1)
            .add("client", "Android").add("module", fragmetTitle)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(context.context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER()).buildByJson(object : HttpCallBack<String?>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun success(t: String?) {}
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A leave record is posted on hide and an enter record on show.
        if (hidden) outFragment(this, "") else inFragment(this, "")
    }

    /**
     * Refetches the messages and member records when the page becomes visible, unless a fill has
     * just happened. Example: initMsg sets isMsgUpdate, so the next visible hint skips getMsg and
     * clears the flag, and the visible hint after that fetches again. mPresenter is checked
     * because this can run before init.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && !isMsgUpdate) {
            if (mPresenter != null) mPresenter.getMsg()
        } else {
            isMsgUpdate = false
        }
        if (isVisibleToUser && !isVipMsgUpdate) {
            if (mPresenter != null) mPresenter.getMemberRecordList()
        } else {
            isVipMsgUpdate = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the capture screen is handled. A null data intent throws
        // at data!!.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_CODE) {

            val result = data!!.getStringExtra("SCAN_RESULT")
            // The text must contain "code" and parse as a ScanCodeBean. Either failure shows the
            // same invalid-code toast.
            if (!result!!.contains("code")) {
                RxToast.info("无效二维码")
            } else {
                val gson = Gson()
                try {
                    val scanCodeBean = gson.fromJson(result, ScanCodeBean::class.java)
                    // scanCode is stored before findFactory, so getDisSuccess can read it later.
                    scanCode = scanCodeBean.code
                    //工厂详细
                    mPresenter.findFactory(scanCodeBean.code)
                } catch (e: JsonSyntaxException) {
                    RxToast.info("无效二维码")
                }
            }

        }
    }

    //初始热门厂家数据
    private fun initHotFactory() {

        // The first call builds the adapter with hotFactoryList, adds a footer, and sets the
        // layout manager and adapter.
        if (hotFactoryAdapter == null) {
            hotFactoryAdapter = HotFactoryAdapter(R.layout.adapter_hot_factory_new, hotFactoryList)
            val footView: View =
                View.inflate(context, R.layout.layout_hot_factory_more_foot_view, null)
            hotFactoryAdapter!!.addFooterView(footView)
            mRootView!!.findViewById<RecyclerView>(R.id.hotFactoryRcyView).layoutManager =
                LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.hotFactoryRcyView)
                .adapter = hotFactoryAdapter
            // Tapping the footer opens the full factory list.
            footView.setOnClickListener {
                RxActivityTool.skipActivity(
                    context,
                    FactoryListActivity::class.java
                )
            }
            // 绑定点击事件
            hotFactoryAdapter!!.setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/home/FactoryDetailActivity")//工厂详情
                    .withInt("facId", hotFactoryList.get(position).id.toInt())
                    .navigation()
            }
        } else {
            // Later calls only refresh, because hotFactoryList was changed in place.
            hotFactoryAdapter!!.notifyDataSetChanged()
        }
    }

    //初始广告位
    @SuppressLint("NewApi")
    private fun initAdBanner() {
        // Each call clears the container and builds a fresh banner view from adBannerList. Nothing
        // happens without a context.
        if (context != null) {
            mRootView!!.findViewById<RelativeLayout>(R.id.adBannerRv).removeAllViews()
            if (adBannerList.size > 0) {
                val drawableTarget: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        bitmap: Drawable,
                        glideAnimation: Transition<in Drawable>?,
                    ) {

                    }
                }
                Glide.with(requireContext()).load(adBannerList.get(adBannerList.lastIndex).fullImgUrl)
                    .into(drawableTarget)
            }

            val bannerView = MZBannerView<AdBannerVo>(requireContext())
            bannerView.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
                override fun onPageClick(view: View, i: Int) {
                    // A tap proceeds only when MyUtilJava.isFastClick() returns true. A null or
                    // empty link is ignored. "JIFEN" goes to the presenter's jumpJifen, "Recharge"
                    // opens PhoneCreditActivity, and any other link opens AdActivity with it as
                    // "url".
                    if (MyUtilJava.isFastClick()) {
                        if (adBannerList.get(i).link == null || adBannerList.get(i).link.length == 0) {
                            return
                        } else {
                            when (adBannerList.get(i).link) {
                                "JIFEN" -> {
                                    mPresenter.jumpJifen(requireContext())
                                    return
                                }

                                "Recharge" -> {
                                    RxActivityTool.skipActivity(
                                        context,
                                        PhoneCreditActivity::class.java
                                    )
                                    return
                                }

                            }
                            val bundle = Bundle()
                            bundle.putString("url", adBannerList.get(i).link)
                            RxActivityTool.skipActivity(context, AdActivity::class.java, bundle)
                        }
                    }
                }
            })
            // Every page gets a new Banner3DViewHolder. The banner starts before it is added to
            // the container.
            bannerView.setPages(
                adBannerList,
                object : MZHolderCreator<Banner3DViewHolder> {
                    override fun createViewHolder(): Banner3DViewHolder {
                        return Banner3DViewHolder()
                    }
                }
            )
            bannerView.start()
            mRootView!!.findViewById<RelativeLayout>(R.id.adBannerRv).addView(bannerView)

        }

    }


    //初始化滚动消息
    private fun initMsg(msgInfoVos: List<String?>) {
        // Sets the flag that setUserVisibleHint reads, then builds one ticker view per message.
        isMsgUpdate = true
        val lists: MutableList<View?> = ArrayList<View?>()
        for (msgInfoVo in msgInfoVos) {
            val rootView: View =
                LayoutInflater.from(context).inflate(R.layout.layout_home_msg, null)
            val rl: LinearLayout = rootView as LinearLayout
            val mTv = rl.findViewById<TextView>(R.id.contentTv1)
            rl.findViewById<LinearLayout>(R.id.lv1).setOnClickListener {
                // Posts a non-sticky SetMainCurrentItemMsg(1), unlike the sticky post from the
                // header click.
                RxBus.getDefault().post(SetMainCurrentItemMsg(1))
            }
            mTv.text = msgInfoVo
            lists.add(rl)
        }
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreRunTv).setViews(lists)
    }

    /**
     * Builds one member ticker row per entry and sets isVipMsgUpdate for setUserVisibleHint.
     */
    private fun initVipMsg(vipMsgs: List<VipMsgBean>) {
        isVipMsgUpdate = true
        val lists: MutableList<View?> = ArrayList<View?>()
        for (msgInfoVo in vipMsgs) {
            val rootView: View =
                LayoutInflater.from(context).inflate(R.layout.layout_vip_msg, null)
            val rl: LinearLayout = rootView as LinearLayout
            val contentTv1 = rl.findViewById<TextView>(R.id.contentTv1)
            val contentTv2 = rl.findViewById<TextView>(R.id.contentTv2)
            val contentTv3 = rl.findViewById<TextView>(R.id.contentTv3)
            val ivHEAD = rl.findViewById<ImageView>(R.id.ivHEAD)
            val stringBuffer = StringBuffer(msgInfoVo.memberName)
            // Masks the name as first char + "**" + last char. Example: "Alice" becomes "A**e",
            // and a one-char name "A" becomes "A**A". An empty name leaves the layout's default
            // text.
            if (stringBuffer.length > 0) {
                val firstIndex = stringBuffer[0]
                val lastIndex = stringBuffer[stringBuffer.length - 1]
                val sb = java.lang.StringBuilder()
                sb.append(firstIndex)
                sb.append("**")
                sb.append(lastIndex)
                contentTv1.text = sb.toString()
            }
            contentTv2.text = "开通"
            contentTv3.text = (msgInfoVo.memberTypeName).toString()

            // Loads the avatar cropped to a circle, with icon_head shown on error.
            Glide.with(this)
                .load(msgInfoVo.userHead)
                .error(R.mipmap.icon_head)
                .circleCrop().into(ivHEAD)

            lists.add(rl)
        }
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreVipRunTv).setViews(lists)
    }


    /**
     * Builds and shows a full-screen red-packet dialog. It binds tvMoney, tvEndTime and tvVipName
     * on the fragment so that checkSuccess can fill them. Tapping the award image starts a
     * rotation that repeats without end. When that rotation ends, the bottom panel replaces the
     * top one, fades and slides in, and businessRecord is requested. The close button appears
     * after the slide-in ends.
     */
    fun showRed() {
        val releaseDialog = Dialog(requireContext(), R.style.custom_dialog2)
        val dialogContentView2 = LayoutInflater.from(context)
            .inflate(R.layout.dialog_home_red, null, false)

        val ivRedTop = dialogContentView2.findViewById<ImageView>(R.id.ivRedTop)
        val rlTop = dialogContentView2.findViewById<RelativeLayout>(R.id.rlTop)
        val llBootm = dialogContentView2.findViewById<LinearLayout>(R.id.llBootm)
        val openGroupAward = dialogContentView2.findViewById<ImageView>(R.id.openGroupAward)
        val btnDialogHigh = dialogContentView2.findViewById<Button>(R.id.btnRedClose)
        tvMoney = dialogContentView2.findViewById(R.id.tvMoney)

        tvEndTime = dialogContentView2.findViewById(R.id.tvEndTime)
        tvVipName = dialogContentView2.findViewById(R.id.tvVipName)
        // 开始
        var animation = AwardRotateAnimation()

        //启动无限循环
        animation.setRepeatCount(Animation.INFINITE)

        // Fades from 0 to 1 over 1000 ms with a linear interpolator. A translate step is added
        // when the rotation ends.
        var alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        var aniSet =  AnimationSet(false);
        aniSet.setDuration(1000);
        aniSet.setInterpolator( LinearInterpolator());
        aniSet.addAnimation(alphaAnimation);
        aniSet.setRepeatCount(1);

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                //开始滑动的一张图片的x轴
                val x = ivRedTop.x - (ivRedTop.width / 2).toFloat()
                // The y terms cancel, so y equals ivRedTop's height. Example: x = 100, width = 80
                // and height = 120 give a translate to (60, 120).
                val y = ivRedTop.y - ivRedTop.y + ivRedTop.height.toFloat()
                val translateAnimation = TranslateAnimation(0f, x, 0f, y)
                aniSet.addAnimation(translateAnimation)
                animation.cancel()
                llBootm.setVisibility(View.VISIBLE)
                rlTop.setVisibility(View.GONE)
                llBootm.startAnimation(aniSet)
                openGroupAward.visibility = View.GONE

                mPresenter.businessRecord()
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
          aniSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {

                    // The close button becomes visible only after the reveal animation ends.
                    btnDialogHigh.visibility = View.VISIBLE

                }

                override fun onAnimationRepeat(animation: Animation) {}

            })

        openGroupAward.setOnClickListener {
            openGroupAward.startAnimation(animation)

        }

        // The dialog closes on this button, on an outside touch, or on back, since both cancel
        // options are set to true.
        btnDialogHigh.setOnClickListener { v: View? ->
            releaseDialog.dismiss()
        }

        //  将弹出框基本内容设置到Dialog中
        releaseDialog.setContentView(dialogContentView2)

        //设置弹出位置
        var window = releaseDialog.getWindow()!!
        window.setGravity(Gravity.CENTER)

        //设置点击外部区域可取消
        releaseDialog.setCanceledOnTouchOutside(true)

        //设置是否可以被取消，按返回键，返回键可以取消
        releaseDialog.setCancelable(true)
        // The window is set to match the parent in both width and height.
        val lp = releaseDialog.getWindow()!!.getAttributes()

        //设置弹出框大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        releaseDialog.getWindow()!!.setAttributes(lp)

        //显示 对话框
        releaseDialog.show()
    }

}
