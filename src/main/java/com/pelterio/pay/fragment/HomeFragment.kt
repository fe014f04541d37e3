/*
 * Drives the home tab: it builds the menus, banner, notice and member tickers, weather and
 * hot-factory list, and fills them in as HomePresenter calls back through the HomeView methods.
 * init wires listeners and RxBus subscriptions and then starts the presenter requests, so views
 * must exist before any callback writes to mRootView. A QR scan starts in one of three camera
 * entry points, returns in onActivityResult, goes through the presenter's findFactory call, and
 * ends in getDisSuccess, with scanCode carrying the code between steps. A red-packet banner, a
 * per-second countdown handler and a red-packet dialog share the tvMoney, tvEndTime and tvVipName
 * fields and the AppConstant.SHOWRED flag.
 */
package com.pelterio.pay.fragment

import android.Manifest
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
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
import com.pelterio.pay.activity.MenuEditActivity
import com.pelterio.pay.activity.MyBalanceActivity
import com.pelterio.pay.activity.MyOrderActivity
import com.pelterio.pay.activity.NewQuickOrderActivity
import com.pelterio.pay.activity.NotFinishActivity
import com.pelterio.pay.activity.QuickOrderActivity
import com.pelterio.pay.activity.SearchActivity
import com.pelterio.pay.activity.TruckListActivity
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity
import com.pelterio.pay.adapter.HotFactoryAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.AdBannerVo
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.GetInfoEasyBean
import com.pelterio.pay.bean.HotFactoryVo
import com.pelterio.pay.bean.QianDaoVo
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.bean.ScanCodeBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.bean.VipMsgBean
import com.pelterio.pay.bean.WhetherVo
import com.pelterio.pay.eventmsg.HomeRecordMsg
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.eventmsg.ScanCodeMsg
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
import com.pelterio.pay.widget.banner.MZBannerView
import com.pelterio.pay.widget.menu.ItemAdapter
import com.pelterio.pay.widget.menu.ItemSmallAdapter
import com.pelterio.pay.widget.menu.NavigationItem

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

class HomeFragment : BaseFragment<HomeView, HomePresenter>(), HomeView {
    /**
     * These three views are assigned only in showRed from the dialog layout, so checkSuccess,
     * which writes them with !!, needs showRed to have run first.
     */
    var tvVipName: TextView? = null
    var tvMoney: TextView? = null
    var tvEndTime: TextView? = null
    var hotFactoryAdapter: HotFactoryAdapter? = null
    /**
     * Set true when initMsg or initVipMsg builds a ticker, and reset in setUserVisibleHint when
     * the tab is not becoming visible, so the next time it becomes visible the ticker is loaded
     * again instead of being reused.
     */
    var isMsgUpdate = false
    var isVipMsgUpdate = false

    /**
     * Runs the red-packet countdown. Each message 0 recomputes the seconds left to a fixed end
     * time, writes them into the root layout's tvEndTime (not the dialog field of the same name),
     * and posts itself again one second later until no time is left. getInfoEasy starts it with
     * sendEmptyMessage(0) and stops it with removeCallbacksAndMessages.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //获取系统当前时间
            val dataStr = DateFormat.format(
                "yyyy-MM-dd HH:mm:ss",
                System.currentTimeMillis()
            ) as String
            // 判断当前时间戳
            val current = TimeUtil.getStringTimestamp(dataStr)
            // The end time is a fixed string in the same pattern as dataStr, so both go through
            // the same TimeUtil.getStringTimestamp conversion and the subtraction compares like
            // units.
            val time = TimeUtil.getStringTimestamp("2022-10-07 23:59:59")
            //表示间隔时间
            val inter = time - current
            // At or past the end no new message is posted, so the countdown loop ends here even
            // without a removal from outside.
            if (inter <= 0) {
                //表示已经到了活动结束时间 移除handler回调
                removeMessages(0)
            } else {
                //1.计算距离活动结束时间
                val time2 = TimeUtil.timeConversion(inter)
                mRootView!!.findViewById<TextView>(R.id.tvEndTime).text = time2
                //模拟延迟更新,一秒走一次
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }


    /**
     * Loads the header image from the URL t with Glide, skipping the disk cache so a changed image
     * at the same URL shows up, and with the default header image as placeholder and error
     * fallback. The result is set as the topRv background, not shown in an ImageView. The call is
     * skipped when the fragment has no context.
     */
    override fun setHomeTopImg(t: String) {
        val options = RequestOptions()
        options.placeholder(R.mipmap.ic_home_bg)
        options.error(R.mipmap.ic_home_bg)
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        if (context != null) {
            Glide.with(requireContext())
                .load(t)
                .apply(options)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        mRootView!!.findViewById<RelativeLayout>(R.id.topRv).setBackgroundDrawable(resource)
                    }
                })
        }
    }

    /**
     * Keeps only the redirect of the sign-in value object; nothing else from it is stored.
     */
    override fun setQianDaoVo(t: QianDaoVo) {
        qianDaoUrl = t.redirect
    }

    var qianDaoUrl:String = ""

    /**
     * The customer-type string picks the quick-order screen: "0" opens QuickOrderActivity, and any
     * other value, including "2", opens NewQuickOrderActivity. "2" also sets the global
     * sub-account flag. The flag is only ever set to true here, never cleared.
     */
    override fun findCustomerTypeSuccess(t: String) {
        if (t == "0") {
            RxActivityTool.skipActivity(context, QuickOrderActivity::class.java)
        } else {
            RxActivityTool.skipActivity(context, NewQuickOrderActivity::class.java)
        }
        if (t == "2") { //为2时标记为子账号
            AppConstant.ISZIZHANGHU = true
        }
    }

    /**
     * An empty list hides the whole member-ticker block. Otherwise the block is shown and
     * initVipMsg rebuilds its views.
     */
    override fun setMyVipInfo(t: MutableList<VipMsgBean>) {
        if (t.size == 0) {
            mRootView!!.findViewById<LinearLayout>(R.id.homeVipmsg).setVisibility(
                View.GONE
            )
        } else {
            mRootView!!.findViewById<LinearLayout>(R.id.homeVipmsg).setVisibility(
                View.VISIBLE
            )
            initVipMsg(t)
        }
    }

    /**
     * Fills the dialog views that showRed created. t must be non-null, and awardScope picks the
     * voucher title: "0", "3" and "4" each have their own text, and any other value leaves
     * tvVipName with whatever text it already had.
     */
    override fun checkSuccess(t: RedBackBean?) {
        tvMoney!!.text = t!!.worth
        tvEndTime!!.text = "抵扣券到期时间：" + RxTimeTool.date2String(
            t.expirationDate,
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        )
        when (t.awardScope) {
            "0" -> tvVipName!!.text = "开通会员通用专属红包抵扣券"
            "3" -> tvVipName!!.text = "开通金矿/钻石会员专属红包抵扣券"
            "4" -> tvVipName!!.text = "开通钻石会员专属红包抵扣券"
        }
    }


    /**
     * Decides whether the red-packet banner and its countdown are shown. A configValue of exactly
     * "true" hides them, and so do no logged-in user and a member level other than configInfoId 1.
     * Only the remaining case shows the banner, starts the handler loop and sets
     * AppConstant.SHOWRED to true. Each hiding path also clears every pending handler message,
     * which stops the loop.
     */
    override fun getInfoEasy(s: GetInfoEasyBean) {

        if (s.configValue == "true") {
            mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).setVisibility(
                View.GONE
            )
            handler.removeMessages(0)
            handler.removeCallbacksAndMessages(null)
            AppConstant.SHOWRED = false
        } else {
            if (AppConstant.USER_VO != null) {
                if ((AppConstant.USER_VO.memberLevel.configInfoId == 1)) {
                    handler.sendEmptyMessage(0)
                    mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).setVisibility(
                        View.VISIBLE
                    )
                    AppConstant.SHOWRED = true
                } else {
                    mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).setVisibility(
                        View.GONE
                    )
                    handler.removeMessages(0)
                    handler.removeCallbacksAndMessages(null)
                    AppConstant.SHOWRED = false
                }
            } else {
                mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed).setVisibility(
                        View.GONE
                )
                handler.removeMessages(0)
                handler.removeCallbacksAndMessages(null)
                AppConstant.SHOWRED = false
            }
        }
    }


    /**
     * Reacting to this callback only opens the red-packet dialog.
     */
    override fun hasFication() {
        showRed()
    }


    /**
     * Checks that the device is close enough to the scanned site before continuing.
     * BDLocationUtils calls back with the current fix. The map utility's straight-line distance
     * between the bean's positionX/positionY and that fix, passed through Arith.getValue with 2,
     * is compared against t.distance.
     */
    override fun getDisSuccess(t: ScanCodeBean) {
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                // positionX is used as latitude and positionY as longitude. If the computed value
                // is larger than t.distance, a toast is shown and nothing opens. Equal to the
                // limit still passes.
                if (Arith.getValue(
                        AMapUtils.calculateLineDistance(
                            LatLng(
                                t.positionX.toDouble(),
                                t.positionY.toDouble()
                            ), LatLng(location.latitude, location.longitude)
                        ), 2
                    ) > t.distance
                ) {
                    RxToast.info("扫码设备超出装货距离，请在规定距离内扫码")
                    return
                }
                // scanCode is the code that onActivityResult saved from the last scan. It is sent
                // together with the site id found by the lookup.
                val bundle = Bundle()
                bundle.putString("code", scanCode)
                bundle.putString("id", t.id)
                RxActivityTool.skipActivity(context, NotFinishActivity::class.java, bundle)
            }
        })
    }

    /**
     * "0" shows ManageDialog, and any other string opens NeiZhuanActivity.
     */
    override fun checkManageSuccess(homeMenuVo: String) {
        if (homeMenuVo == "0") {
            ManageDialog(context).showDialog()
        } else {
            RxActivityTool.skipActivity(context, NeiZhuanActivity::class.java)
        }
    }

    /**
     * Publishes the user globally and merges it into the list of switchable accounts kept as JSON
     * under the "user_change" preference key. Accounts are matched by username: a stored match is
     * replaced by t at the end of the list, and an unknown account is appended. For example,
     * stored [B, A] with a fresh B gives [A, B].
     */
    override fun setUserInfo(t: UserVo) {

            var tempList = ArrayList<UserVo>()
            tempList.clear()
            //用户信息
            AppConstant.USER_VO = t
            AppConstant.isReLogin = true


            val type1 = object : TypeToken<ArrayList<UserVo?>?>() {}.type
            val gson = Gson()

            val userChange = ArrayList<UserVo>()
            // The global user and re-login flag are already set before this check, so they change
            // even when the fragment is detached and nothing is persisted.
            if (context == null) {
                return
            }
            // A missing or empty preference means no account has been saved yet, so tempList stays
            // the empty list created above.
            if (RxSPTool.getString(requireContext(), "user_change").isNullOrEmpty()) {
                //如果个人信息为空 ， 则为还未切换过账号

            } else {
                tempList = gson.fromJson(
                    RxSPTool.getString(
                        requireContext(),
                        "user_change"
                    ), type1
                )
            }
            val tempUseName = ArrayList<String>()
            // First saved account: the list holds only t, and its token is set before serialising,
            // so the saved JSON includes the token.
            if (tempList.size == 0) {
                //如果当前存入账号数组为空 则直接保存当前账号信息
                userChange.add(t)
                t.access_token = AppConstant.Token
                RxSPTool.putString(
                    requireContext(),
                    "user_change",
                    gson.toJson(userChange)
                )
            } else {
                //把所有的用户名称取出
                for (i in tempList.indices) {
                    // Each username is collected before the match check, so tempUseName holds the
                    // names as they stood before this call's replacements.
                    tempUseName.add(tempList[i].username)
                    //如果之前有添加过， 那么直接修改当前内容并替换成最新的信息
                    if (tempList[i].username == t.username) {
                        // Removing at i and appending keeps the size unchanged, so the index range
                        // stays valid while the loop goes on.
                        tempList.removeAt(i)
                        tempList.add(t)
                    }
                }
                //如果之前没有添加过新账号 ， 则把新账号添加到列表中
                if (!tempUseName.contains(t.username)) {
                    // Only a username not seen in the stored list adds a new entry.
                    tempList.add(t)
                }
                // t is the same object already placed in tempList, so setting the token here still
                // reaches the JSON written next.
                t.access_token = AppConstant.Token
                RxSPTool.putString(
                    requireContext(),
                    "user_change",
                    gson.toJson(tempList)
                )
            }

            // The member level is saved under SP_VIP_TAG, and AppConstant.My becomes true only
            // when t.my is exactly "1". The raw value is also saved as "SP_MY".
            RxSPTool.putInt(context, AppConstant.SP_VIP_TAG, t.memberLevel.configInfoId)
            AppConstant.My = "1" == t.my
            RxSPTool.putString(requireContext(), "SP_MY", t.my)


    }


    /**
     * An empty list falls back to MyUtil.emptyMsgVos, so the notice ticker always gets views.
     */
    override fun setMyInfoVo(t: MutableList<String>) {
        if ((t.isEmpty()) or (t.size == 0)) {
            initMsg(MyUtil.emptyMsgVos)
        } else {
            initMsg(t)
        }
    }

    var adBannerList: MutableList<AdBannerVo> = ArrayList()
    /**
     * Replaces the banner list in place and rebuilds the banner. t must be non-null.
     */
    override fun setAdBannerVo(t: List<AdBannerVo>?) {
        adBannerList.clear()
        adBannerList.addAll(t!!)
        initAdBanner()
    }

    /**
     * Refills the shared hotFactoryList that the adapter is bound to. Any entry with that exact
     * facName is swapped to index 0 of the list passed in, so it is listed first.
     */
    override fun setHotFactoryVoList(t: List<HotFactoryVo>) {
        /**
         * 设置热门车厂数据
         */
        hotFactoryList.clear()
        // Swaps happen on the caller's list itself. With several matches, the last one found ends
        // up first.
        for (i in t.indices) {
            if (t[i].facName == "蓝天环保") {
                Collections.swap(t, i, 0)
            }
        }
        hotFactoryList.addAll(t)
        initHotFactory()
    }

    /**
     * Only the first live-weather entry is shown, as weather text plus temperature plus "℃", with
     * its city name. An empty lives list leaves both views unchanged.
     */
    override fun setWhetherVo(t: WhetherVo) {
        if (t.lives.size > 0) {
            val bean = t.lives[0] as WhetherVo.LivesBean
            mRootView!!.findViewById<TextView>(R.id.whetherTv).text =
                bean.weather + bean.temperature + "℃"
            mRootView!!.findViewById<TextView>(R.id.cityNameTv).text = bean.city
        }
    }

    override fun initPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_home
    }

    /**
     * Order matters: both menus are built from MyApp.showMenuList before the presenter may load
     * it. Listeners and RxBus subscriptions are set up before the requests whose callbacks they
     * depend on.
     */
    override fun init(savedInstanceState: Bundle?) {

        // 检查App更新
        UpdateUtils.checkUpdate(context, activity, "home")

        // 初始化菜单
        notifyInsideMunuAdapter()
        notifyOutSideMenuAdapter()
        setRedPackageIvState()
        // The presenter loads the home menu only when none is cached. A later MenuEditMsg is what
        // rebuilds the menus.
        if ((MyApp.showMenuList.size <= 0) &&
            (context != null)
        ) {
            mPresenter.initHomeMenu(requireContext())
        }
        mPresenter.getHomeTopBg()

        mPresenter.notifyZiZhangHu()
        // Both the header and the pinned top bar are pushed down by the status-bar height, so
        // their content starts below the status bar.
        mRootView!!.findViewById<RelativeLayout>(R.id.topRv).setPadding(
            0,
            RxBarTool.getStatusBarHeight(activity),
            0,
            0
        )
        mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed).setPadding(
            0,
            RxBarTool.getStatusBarHeight(activity),
            0,
            0
        )
        // The notice tickers' click listeners are empty, so a tap on them does nothing.
        mRootView!!.findViewById<RelativeLayout>(R.id.searchRv)
            .setOnClickListener(View.OnClickListener { RxActivityTool.skipActivity(context, SearchActivity::class.java) })
        mRootView!!.findViewById<LinearLayout>(R.id.homeMsgLv)
            .setOnClickListener(View.OnClickListener { })
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreRunTv)
            .setOnClickListener(View.OnClickListener { })
        mRootView!!.findViewById<TextView>(R.id.moreFacTv).setOnClickListener(View.OnClickListener {
            RxActivityTool.skipActivity(context, FactoryListActivity::class.java)
        })
        //关闭
        mRootView!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener(View.OnClickListener {
            mRootView!!.findViewById<LinearLayout>(R.id.llHomeRed)
                .setVisibility(View.GONE)
        })
        //去查看
        mRootView!!.findViewById<RelativeLayout>(R.id.rlGoRed).setOnClickListener(
            View.OnClickListener {
                val bundle = Bundle()
                bundle.putInt("vipTag", 5)
                RxActivityTool.skipActivity(context, CheckRecordActivity::class.java, bundle)
            })

        // The pinned bar starts with the hide animation, because the page opens at scroll position
        // 0.
        if (context != null) {
            MyUtil.showAnimor(
                requireContext(),
                mRootView!!.findViewById(R.id.llOutsideFixed),
                R.anim.hide_tran_anim
            )
        }


        // Worked example, assuming dip2px gives 338 and 128 at density 2: scrolling to y = 402
        // gives num 64 and num1 0.5, so the bar is at half alpha and half height. At y = 500, num1
        // is about 1.27 and scaleY is capped at 1.
        val topHeight = RxImageTool.dip2px(169f)
        val outHeight = RxImageTool.dip2px(64f)
        mRootView!!.findViewById<MyScrollView>(R.id.nestedScrollView)
            .setScrollChangeListener(MyScrollView.ScrollChangedListener { x, y, oldx, oldy ->
                if (y >= topHeight) {
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setVisibility(View.VISIBLE)
                    val num = (y - topHeight) * 1.0f
                    val num1 = num / outHeight
                    Log.d("test", "差:$num 比例：$num1")
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setAlpha(num1)
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setScaleY(if (num1 > 1) 1f else num1)
                } else {
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setVisibility(View.GONE)
                    val num = (y - topHeight) * 1.0f
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setAlpha(num)
                    mRootView!!.findViewById<LinearLayout>(R.id.llOutsideFixed)
                        .setScaleY(num)
                }
            })

        // 菜单编辑事件监听
        RxBus.getDefault()
            .subscribe(this, object : RxBus.Callback<MenuEditMsg>() {
                // A menu edit elsewhere rebuilds both menus from MyApp.showMenuList.
                override fun onEvent(t: MenuEditMsg) {
                    notifyInsideMunuAdapter()
                    notifyOutSideMenuAdapter()
                }
            })

        //扫码
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ScanCodeMsg>() {
            override fun onEvent(t: ScanCodeMsg?) {
                // Without the camera permission this entry point requests it with request code 1
                // and does not open the scanner. With the permission, the scanner opens with
                // CAMERA_CODE so onActivityResult picks up the result.
                if ((ActivityCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    RxToast.info("请先打开相机权限")
                    ActivityCompat.requestPermissions(
                        (context as Activity?)!!,
                        arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                } else {
                    val intent = Intent(context, CaptureActivity::class.java)
                    startActivityForResult(intent, CAMERA_CODE)
                }
            }
        })

        // Sticky subscription, so a HomeRecordMsg posted before this fragment subscribed is still
        // delivered, and each one re-runs the red-packet configuration check.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<HomeRecordMsg>() {
            override fun onEvent(t: HomeRecordMsg) {
                mPresenter.getInfoEasy()
            }
        })


        //问候语
        val ss = TimeUtil.get24HourTime()
        // get24HourTime returns at least two strings: index 0 is the greeting, and index 1 is the
        // tip shown beside the weather.
        mRootView!!.findViewById<TextView>(R.id.helloTv).text = ss[0]
        mRootView!!.findViewById<TextView>(R.id.whetherTipTv).text = ss[1]
        // Location decides whether weather and hot factories are requested with or without a
        // position.
        initLocation()
        //获取公告
        mPresenter.getMsg()
        mPresenter.getMemberRecordList()
        //获取广告
        mPresenter.getAdBanner()
        // The user-info response ends in setUserInfo, which saves the account list and member
        // level.
        mPresenter.getUserInfo(context)

        RxBus.getDefault().subscribeSticky(this, HomeGuideViewCallback())
    }

    private fun guid(view: View?) {

        NewbieGuide.with(
            activity
        ).setLabel("home").addGuidePage(
            GuidePage.newInstance().addHighLight(mRootView!!.findViewById(R.id.homeInsideMenuRlv))
                .setLayoutRes(R.layout.layout_guide_home_order)
                .setOnLayoutInflatedListener(OnLayoutInflatedListener { _, _ -> })
                .setEverywhereCancelable(false)
        ).addGuidePage(
            GuidePage.newInstance().addHighLight(mRootView!!.findViewById(R.id.viewGuide))
                .setLayoutRes(R.layout.layout_guide_home_red_package)
                .setOnLayoutInflatedListener(OnLayoutInflatedListener { _, _ -> })
                .setEverywhereCancelable(false)
        ).show()
    }


    /**
     * On every resume the device id is registered, a page entry is reported, and the red-packet
     * check runs again, so the banner follows configuration changes made while away.
     */
    override fun onResume() {
        setRedPackageIvState()
        super.onResume()
        mPresenter.equipmentAdd(RxDeviceTool.getAndroidId(context))
        //统计页面进入
        inFragment(this, "")
        mPresenter.getInfoEasy()

    }


    /**
     * 检测Fragment 和属性值
     * 动态
     * 活动
     * 版本
     */
    fun inFragment(context: Fragment, title: String?) {
        // An empty title is replaced by the label mapped to this fragment's simple class name. A
        // class not in titleFragmentMap gets no report at all.
        var temptitle = title
        if ((temptitle == null) || (temptitle.length == 0)) {
            //对应fragment对应的类名
            if (ActivityControlUtil.titleFragmentMap.containsKey(context.javaClass.simpleName)) {
                temptitle =
                    ActivityControlUtil.titleFragmentMap[context.javaClass.getSimpleName()]
                        .toString()
            } else {
                return
            }
        }
        Log.e("FragmentIn", "" + temptitle)
        AppConstant.FRAGMENT = temptitle
        // Posts an entry event (type 0) with the module label, app version, Android id and
        // manufacturer. Unlike outFragment, it also records the label in AppConstant.FRAGMENT.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 0)
            .add("client", "Android")
            .add("module", temptitle)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(context.context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(InFragmentCallback())
    }

    /**
     * 上报离开fragment
     *
     * @param context
     */
    fun outFragment(context: Fragment, title: String?) {
        // Same title lookup as inFragment. A class without a mapped label sends nothing.
        var temptitle = title
        if ((temptitle == null) || (temptitle.length == 0)) {
            //对应fragment对应的类名
            if (ActivityControlUtil.titleFragmentMap.containsKey(context.javaClass.simpleName)) {
                temptitle =
                    ActivityControlUtil.titleFragmentMap[context.javaClass.getSimpleName()]
                        .toString()
            } else {
                return
            }
        }
        Log.e("FragmentOut", "" + temptitle)
        // Posts the matching leave event (type 1) with the same fields as the entry report.
        OkHttp.post(ServiceManager.activityControlUrl)
            .add("type", 1)
            .add("client", "Android")
            .add("module", temptitle)
            .add("version", RxAppTool.getAppVersionName(MyApp.getInstance()))
            .add("deviceToken", RxDeviceTool.getAndroidId(context.context))
            .add("deviceName", RxDeviceTool.getBuildMANUFACTURER())
            .buildByJson(OutFragmentCallback())
    }

    /**
     * Only hiding sends a leave report. Showing again sends no entry report here; that happens in
     * onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //统计页面离开
        setRedPackageIvState()
        if (hidden) {
            outFragment(this, "")
        }
    }

    /**
     * Builds the compact horizontal menu for the pinned bar: a copy of MyApp.showMenuList plus a
     * trailing search item. The list is rebuilt on each call, so edits to the global list show
     * only after a rebuild.
     */
    private fun notifyOutSideMenuAdapter() {
        val outsideMenuList: MutableList<NavigationItem> = ArrayList()
        outsideMenuList.addAll(MyApp.showMenuList)
        //搜索
        val item = NavigationItem()
        item.clz = SearchActivity::class.java
        item.litterImgSrc = R.mipmap.ic_home_search_small
        outsideMenuList.add(item)
        val adapter =
            ItemSmallAdapter(R.layout.layout_my_navigation_small, outsideMenuList)
        // Clicks are routed by the item's target class. Balance, orders, quick order, truck list,
        // scan and internal-transfer items get special handling, and every other class is simply
        // opened.
        adapter.setOnItemClickListener { adapter1, view, position ->
            if ( outsideMenuList[position].clz == MyBalanceActivity::class.java) {
                RxActivityTool.skipActivity(activity, MyBalanceActivity::class.java)
            } else if (outsideMenuList[position].clz == MyOrderActivity::class.java) {
                val bundle = Bundle()
                bundle.putInt("current", 1)
                RxActivityTool.skipActivity(
                    activity,
                    outsideMenuList[position].clz,
                    bundle
                )
            } else if (outsideMenuList[position].clz == QuickOrderActivity::class.java) {
                // When AppConstant.My is set, quick order skips the presenter and opens the new
                // screen directly. Otherwise the presenter's customer-type request runs first.
                if (AppConstant.My) {
                    RxActivityTool.skipActivity(context, NewQuickOrderActivity::class.java)
                } else {
                    mPresenter.selectCustomerType()
                }
            } else if (outsideMenuList[position].clz == TruckListActivity::class.java) {
                // The truck screen depends on newSaleVersion: "2" opens TruckListActivity, and
                // anything else opens JinXiaoTruckListActivity. The selected customer decides
                // first, then the first entry of CustomerChooseList. With neither,
                // TruckListActivity opens.
                if (AppConstant.selectorCustomer != null) {
                    if (AppConstant.selectorCustomer.newSaleVersion == "2") {
                        RxActivityTool.skipActivity(activity, TruckListActivity::class.java)
                    } else {
                        RxActivityTool.skipActivity(activity, JinXiaoTruckListActivity::class.java)
                    }
                } else if (AppConstant.CustomerChooseList.size > 0) {
                    //如果没有选中账号且车辆管理选择账号数量大于0
                    if ((AppConstant.CustomerChooseList[0] as CustomerChooseVo).newSaleVersion == "2") {
                        RxActivityTool.skipActivity(activity, TruckListActivity::class.java)
                    } else {
                        RxActivityTool.skipActivity(activity, JinXiaoTruckListActivity::class.java)
                    }
                } else { //没有账号  直接跳转
                    RxActivityTool.skipActivity(activity, TruckListActivity::class.java)
                }
            } else if (outsideMenuList[position].clz == NotFinishActivity::class.java) {
                // This scan item needs both a context and the camera permission. Otherwise it
                // shows a toast and requests the permission with code 1.
                if ((context == null) || (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    RxToast.info("请先打开相机权限")
                    if (activity != null) {
                        ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(Manifest.permission.CAMERA),
                            1
                        )
                    }
                } else {
                    val intent = Intent(context, CaptureActivity::class.java)
                    startActivityForResult(intent, CAMERA_CODE)
                }
            } else if (outsideMenuList[position].clz == NeiZhuanActivity::class.java) {
                // The internal-transfer item does not open a screen directly; it only triggers the
                // presenter's menu request.
                mPresenter.getMenuFromNet()
            } else {
                RxActivityTool.skipActivity(context, outsideMenuList[position].clz)
            }
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRootView!!.findViewById<RecyclerView>(R.id.homeOutsideMenuRlv)
            .setLayoutManager(manager)
        mRootView!!.findViewById<RecyclerView>(R.id.homeOutsideMenuRlv)
            .setAdapter(adapter)
    }

    /**
     * Builds the main grid menu from MyApp.showMenuList plus a trailing "more" item that leads to
     * MenuEditActivity. Clicks go to InsideMenuClickListener together with this list.
     */
    private fun notifyInsideMunuAdapter() {
        val itemList: MutableList<NavigationItem> = ArrayList()
        itemList.addAll(MyApp.showMenuList)
        //更多
        val item = NavigationItem()
        item.imgSrc = R.mipmap.ic_home_more
        // menuNo -1 marks the added "more" item, apart from the real menu entries.
        item.menuNo = -1
        item.name = "更多"
        item.clz = MenuEditActivity::class.java
        itemList.add(item)
        val adapter = ItemAdapter(
            R.layout.layout_my_navigation, itemList
        )
        adapter.setOnItemClickListener(
            InsideMenuClickListener(
                this,
                itemList
            )
        )
        // The span count equals the item count, so every item sits in one row. For example, four
        // menu items plus "more" give five columns.
        val manager = GridLayoutManager(context, itemList.size)
        mRootView!!.findViewById<RecyclerView>(R.id.homeInsideMenuRlv)
            .setLayoutManager(manager)
        mRootView!!.findViewById<RecyclerView>(R.id.homeInsideMenuRlv)
            .setAdapter(adapter)
    }

    /**
     * Public scan entry point. It differs from the menu path only in asking for the permission
     * with CAMERA_CODE instead of 1, and it returns the result through onActivityResult.
     */
    fun startCode() {
        if (context == null ||
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            RxToast.info("请先打开相机权限")
            if (activity != null) {
                ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_CODE
                )
            }
        } else {
            val intent = Intent(context, CaptureActivity::class.java)
            startActivityForResult(intent, CAMERA_CODE)
        }
    }

    /**
     * Called outside init and before it, so mPresenter is checked. The notices and member records
     * are reloaded when the tab becomes visible and has not loaded them since it was last hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && !isMsgUpdate) {
            if (mPresenter != null)
                mPresenter.getMsg()
        } else {
            // Any call that is not a becoming-visible with no earlier load resets the flag, so the
            // next becoming-visible loads again.
            isMsgUpdate = false
        }
        if (isVisibleToUser && !isVipMsgUpdate) {
            if (mPresenter != null)
                mPresenter.getMemberRecordList()
        } else {
            isVipMsgUpdate = false
        }
    }


    /**
     * 初始化定位 监听
     */
    private fun initLocation() {
        // All three permissions must be granted to use a location. If any is missing, weather and
        // hot factories are requested once with a null location.
        if (!XXPermissions.hasPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            //未授权时不传定位
            mPresenter.getWhether(null)
            mPresenter.getHotFactory(null)
        } else { // 已授权定位
            // With permission, both requests wait until BDLocationUtils delivers a fix and then
            // run with it.
            BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
                override fun setLocation(location: Location) {
                    mPresenter.getWhether(location)
                    mPresenter.getHotFactory(location)
                }
            })
        }
    }

    /**
     * Only an OK result for CAMERA_CODE is handled. The scanner's text must contain "code" and
     * parse as JSON into ScanCodeBean. Anything else shows the invalid-code toast and stops.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_CODE) {
                val result = data!!.getStringExtra("SCAN_RESULT")
                // The substring test is only a quick filter. Text that contains "code" but is not
                // valid JSON is still caught by the JsonSyntaxException branch.
                if (!result!!.contains("code")) {
                    RxToast.info("无效二维码")
                    return
                }
                val bean = try {
                    Gson()
                        .fromJson(result, ScanCodeBean::class.java)
                } catch (e: JsonSyntaxException) {
                    RxToast.info("无效二维码")
                    return
                }
                // The code is kept in scanCode because getDisSuccess, reached after the
                // presenter's lookup, needs it for the next screen.
                scanCode = bean.code
                mPresenter.findFactory(bean.code)
            }
        }
    }

    /**
     * Request code shared by every scanner launch and checked in onActivityResult.
     */
    val CAMERA_CODE = 1000002
    val CAMERA_PERMISSION = 1000004
    /**
     * Holds the last successfully parsed scan code, and starts empty.
     */
    var scanCode = ""
    /**
     * The hot-factory adapter is bound to this exact list instance, so it must be refilled in
     * place, never reassigned.
     */
    var hotFactoryList: MutableList<HotFactoryVo> = ArrayList()

    /**
     * The first call creates the adapter, the footer and the click handlers once. Later calls only
     * refresh, relying on hotFactoryList having been changed in place.
     */
    private fun initHotFactory() {
        if (hotFactoryAdapter == null) {
            hotFactoryAdapter =
                HotFactoryAdapter(R.layout.adapter_hot_factory_new, hotFactoryList)
            val foot_view =
                View.inflate(context, R.layout.layout_hot_factory_more_foot_view, null)
            hotFactoryAdapter!!.addFooterView(foot_view)
            mRootView!!.findViewById<RecyclerView>(R.id.hotFactoryRcyView)
                .setLayoutManager(LinearLayoutManager(context))
            mRootView!!.findViewById<RecyclerView>(R.id.hotFactoryRcyView)
                .setAdapter(hotFactoryAdapter)
            foot_view.setOnClickListener(View.OnClickListener {
                RxActivityTool.skipActivity(context, FactoryListActivity::class.java)
            })
            // A tapped factory opens the detail route with its id converted to Int.
            hotFactoryAdapter!!.setOnItemClickListener { adapter, view, postion ->
                ARouter.getInstance()
                    .build("/home/FactoryDetailActivity")
                    .withInt("facId", hotFactoryList[postion].id.toInt())
                    .navigation()
            }
        } else {
            hotFactoryAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 广告轮播图
     */
    private fun initAdBanner() {
        // Each call clears the container and adds a new banner view, so the carousel always
        // matches the current adBannerList.
        if (context != null) {
            mRootView!!.findViewById<RelativeLayout>(R.id.adBannerRv).removeAllViews()
            // The last banner's image is loaded into AdBannerTarget. An empty list skips this but
            // still builds an empty carousel.
            if (adBannerList.size > 0) {
                val adTarget: AdBannerTarget = AdBannerTarget()
                Glide.with(requireContext())
                    .load(adBannerList[adBannerList.lastIndex].fullImgUrl)
                    .into(adTarget)
            }
            val mMZBanner: MZBannerView<AdBannerVo> =
                MZBannerView<AdBannerVo>(requireContext())
            mMZBanner.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
                override fun onPageClick(view: View, position: Int) {  //点击事件
                    // A tap is handled only when MyUtilJava.isFastClick returns true. Banners
                    // without a link ignore the tap.
                    if (MyUtilJava.isFastClick()) {
                        if (adBannerList[position].link.isNullOrEmpty()) {
                            return
                        }
                        // Two link values are keywords: "Recharge" opens the phone-credit screen
                        // and "JIFEN" goes through the presenter. Any other link is treated as a
                        // URL for AdActivity.
                        when (adBannerList[position].link) {
                            "Recharge" -> {
                                RxActivityTool.skipActivity(
                                    context,
                                    PhoneCreditActivity::class.java
                                )
                                return
                            }

                            "JIFEN" -> {
                                mPresenter.jumpJifen(requireContext())
                                return
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("url", adBannerList[position].link)
                        RxActivityTool.skipActivity(context, AdActivity::class.java, bundle)

                    }
                }
            })
            // Pages come from the same adBannerList that the click handler indexes, so a tapped
            // position always maps to its banner.
            mMZBanner.setPages(adBannerList, AdBannerHolderCreator())
            mMZBanner.start()
            mRootView!!.findViewById<RelativeLayout>(R.id.adBannerRv).addView(mMZBanner)
        }
    }

    /**
     * 初始化view轮播
     */
    private fun initMsg(msgInfoVos: List<String>) {
        // Marks the notices as loaded for setUserVisibleHint. Each string gets its own inflated
        // row in the vertical ticker.
        isMsgUpdate = true
        val viewList: MutableList<View> = ArrayList()
        for (string in msgInfoVos) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_home_msg, null) as LinearLayout
            val view1: View = view.findViewById(R.id.lv1)
            val tv1 = view.findViewById<TextView>(R.id.contentTv1)
            view1.setOnClickListener(View.OnClickListener { })
            tv1.text = string
            viewList.add(view)
        }
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreRunTv)
            .setViews(viewList)
    }

    /**
     * 初始化view轮播
     */
    private fun initVipMsg(msgInfoVos: List<VipMsgBean>) {
        // Marks the member records as loaded. Each record becomes a ticker row with a masked name,
        // "开通", the membership type and a round avatar.
        isVipMsgUpdate = true
        val viewList: MutableList<View> = ArrayList()
        for (string in msgInfoVos) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_vip_msg, null) as LinearLayout
            val tv1 = view.findViewById<TextView>(R.id.contentTv1)
            val tv2 = view.findViewById<TextView>(R.id.contentTv2)
            val tv3 = view.findViewById<TextView>(R.id.contentTv3)
            val headImg = view.findViewById<ImageView>(R.id.ivHEAD)
            // Only the first and last characters of the name are kept, with "**" between them. For
            // example, "Alex" becomes "A**x", and a one-character name "A" becomes "A**A". An
            // empty name leaves the text view as inflated.
            val buffer = StringBuffer(string.memberName)
            if (buffer.length > 0) {
                val startStr: Char = buffer[0]
                val endStr: Char = buffer[buffer.length - 1]
                tv1.text = "" + startStr + "**" + endStr
            }
            tv2.text = "开通"
            tv3.text = "" + string.memberTypeName
            // The avatar is loaded with this fragment as the Glide owner, so loading follows the
            // fragment's lifecycle. A failed load shows the default head icon.
            Glide.with(this)
                .load(string.userHead)
                .error(R.mipmap.icon_head)
                .circleCrop()
                .into(headImg)
            viewList.add(view)
        }
        mRootView!!.findViewById<RxTextViewVerticalMore>(R.id.moreVipRunTv)
            .setViews(viewList)
    }

    /**
     * Builds a full-screen cancelable red-packet dialog. Tapping the open button spins it; when
     * the spin ends, the top part is swapped for the bottom part, which fades and slides in; the
     * presenter's business record is sent; and the confirm button appears only after that
     * animation, and it closes the dialog.
     */
    fun showRed() {
        val dialog = Dialog(requireContext(), R.style.custom_dialog2)
        val windows = dialog.window
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_home_red, null, false)
        val ivRedTop = contentView.findViewById<ImageView>(R.id.ivRedTop)
        val rlTop = contentView.findViewById<RelativeLayout>(R.id.rlTop)
        val llBootm = contentView.findViewById<LinearLayout>(R.id.llBootm)
        val openGroupAward = contentView.findViewById<ImageView>(R.id.openGroupAward)
        val tvConfirm = contentView.findViewById<Button>(R.id.tvConfirm)
        // These are stored in fields rather than locals so checkSuccess can later fill the voucher
        // amount, expiry and title in this dialog.
        tvMoney = contentView.findViewById(R.id.tvMoney)
        tvEndTime = contentView.findViewById(R.id.tvEndTime)
        tvVipName = contentView.findViewById(R.id.tvVipName)
        val mRotateAnimation = AwardRotateAnimation()
        // repeatCount -1 sets the spin to repeat without limit. The work that follows is done in
        // onAnimationEnd.
        mRotateAnimation.repeatCount = -1
        // The set fades 0 to 1 over 1000 ms and is set to repeat once. The translate part is added
        // only at spin end, when ivRedTop has measured position and size.
        val tranAnimation2 = AlphaAnimation(0.0f, 1.0f)
        val aniSet = AnimationSet(false)
        aniSet.duration = 1000L
        aniSet.interpolator = LinearInterpolator()
        aniSet.addAnimation(tranAnimation2)
        aniSet.repeatCount = 1
        mRotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                //创建位移动画
                val tranAnimation = TranslateAnimation(
                    0.0f,
                    ivRedTop.x - ivRedTop.width / 2,
                    0.0f,
                    ivRedTop.y - (ivRedTop.y) + ivRedTop.height.toFloat()
                )
                // The y offset reduces to ivRedTop.height, because ivRedTop.y cancels out, and the
                // x offset is x minus half the width. For example, x = 100 and width = 80 give a
                // 60 px shift.
                aniSet.addAnimation(tranAnimation)
                p0!!.cancel()
                llBootm.setVisibility(View.VISIBLE)
                rlTop.setVisibility(View.GONE)
                llBootm.startAnimation(aniSet)
                openGroupAward.setVisibility(View.GONE)
                // The business-record request is sent once per completed spin, at the moment the
                // bottom part is revealed.
                mPresenter.businessRecord()
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        aniSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The confirm button is shown only after the bottom animation has finished.
                tvConfirm.setVisibility(View.VISIBLE)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        //点击开红包
        openGroupAward.setOnClickListener(View.OnClickListener {
            // The spin starts on the tapped view itself, which is the openGroupAward image.
            it.startAnimation(mRotateAnimation)
        })
        //确定后关闭对话框
        tvConfirm.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.setContentView(contentView)
        windows!!.setGravity(Gravity.CENTER)
        // Both outside taps and the back key close the dialog without the confirm button.
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        // The window attributes are changed after setContentView, and the dialog then fills the
        // whole screen in both directions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度
        dialog.window!!.attributes = lp
        dialog.show()
    }

    private fun setRedPackageIvState() {}

}
