/*
 * Shows the app's main tabbed screen. Five fragments sit in a ViewPager2 with swiping turned off,
 * and a custom bottom navigation bar changes tabs through setFragment. setFragment records the
 * selected position in currentIndex, which is saved and restored when the activity is recreated.
 * init configures the shared OkHttp client, subscribes to push-token and tab-switch events on
 * RxBus, and asks the presenter for the customer list. The presenter's callbacks store a default
 * customer choice and pick which launcher activity alias to enable from festival date ranges. The
 * RxBus subscriptions registered against this activity are released in onDestroy.
 */
package com.pelterio.pay.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.hutool.core.date.DateUtil
import com.blankj.rxbus.RxBus
import com.green.mines.widget.MyNavigation
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.Vp2Adapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.LoGoBean
import com.pelterio.pay.bean.RootMenuResVo
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.eventmsg.PushMsg
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.fragment.HomeFragment
import com.pelterio.pay.fragment.MessageFragment
import com.pelterio.pay.fragment.MyFragment
import com.pelterio.pay.fragment.MyStatisticFragment
import com.pelterio.pay.fragment.ServiceFragment
import com.pelterio.pay.presenter.MainActivityPresenter
import com.pelterio.pay.util.ActivityControlUtil
import com.pelterio.pay.util.ForegroundCallbacks
import com.pelterio.pay.view.MainActivityView
import com.pelterio.pay.widget.menu.NavigationItem
import com.pelterio.pay.xiayou.activity.BuyerMainActivity
import com.zym.okhttp.manage.request.OkHttp
import com.zym.okhttp.manage.request.OkHttpConfig
import com.zym.okhttp.manage.request.Part
import okhttp3.Headers
import okhttp3.Interceptor
import q.rorbin.badgeview.QBadgeView

/**
 * Implements MainActivityView so the presenter can send customer lists and logo data back, and
 * ForegroundCallbacks.Listener, whose two callbacks here are empty.
 */
public class MainActivity : BaseActivity<MainActivityView, MainActivityPresenter>(), MainActivityView, ForegroundCallbacks.Listener {

    override fun getLayout(): Int {
        return R.layout.activity_main_test
    }


    companion object {
        /**
         * Set to true in onResume and false in onPause, so other code can read through the
         * companion whether this screen is resumed. It is one value shared by every instance.
         */
        var isForeground = false
    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String? {
        return ""
    }

    override fun initPresenter(): MainActivityPresenter {
        return MainActivityPresenter()
    }


    /**
     * Badge on the second navigation icon. It stays null when the stored notification count is
     * below zero at startup, and the tab click handler checks for null before hiding it.
     */
    private var qBadgeView = null as QBadgeView?
    var vp2Adapter     :Vp2Adapter ?=null



    override fun init(savedInstanceState: Bundle?) {
        initHttp()
        registerUm()
        // Starts the customer list request. The result comes back later through customerChoose.
        mPresenter.getCusoumerList()
        // The three arrays are index-aligned: entry i gives the normal icon, the selected icon and
        // the label of tab i. Their order must match the order in which fragments are added to the
        // adapter below.
        for (i in myNavigationTexts.indices){
            findViewById<MyNavigation>(R.id.myNavigation).addItem(
                myNavigationSrcs[i],
                myNavigationPreSrcs[i],
                myNavigationTexts[i]
            )
        }
        findViewById<MyNavigation>(R.id.myNavigation).initItem()

        // The fragments are kept as locals so the click listener can reach their presenters
        // directly when their tab is tapped.
        val homeFragment = HomeFragment()
        val messageFragment = MessageFragment()
        val serviceFragment = ServiceFragment()
        val myFragment = MyFragment()

        val myStatisticFragment = MyStatisticFragment()



        vp2Adapter = Vp2Adapter(this)

        // The order of these calls defines the tab positions: 0 home, 1 message, 2 service, 3
        // statistic, 4 my. The statistic fragment is added before myFragment even though it is
        // created after it.
        vp2Adapter?.addFragment(homeFragment)
        vp2Adapter?.addFragment(messageFragment)
        vp2Adapter?.addFragment(serviceFragment)
        vp2Adapter?.addFragment(myStatisticFragment)
        vp2Adapter?.addFragment(myFragment)


        // Swiping is turned off so pages change only through setFragment, which keeps currentIndex
        // and the navigation bar in step.
        findViewById<ViewPager2>(R.id.viewpager).isUserInputEnabled= false
        findViewById<ViewPager2>(R.id.viewpager).adapter=vp2Adapter
        // Setting the offscreen limit to the fragment count keeps every page retained instead of
        // being destroyed when the user moves to a distant tab.
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit=vp2Adapter!!.fragments.size

        // Any stored value of 0 or above attaches the badge. The click handler stores -1 once tab
        // 1 is opened, so later launches skip this block.
        if (RxSPTool.getInt(applicationContext, AppConstant.SP_NOTIFY_NUM) >= 0) {
            qBadgeView =  QBadgeView(context)
            qBadgeView!!.bindTarget(findViewById<MyNavigation>(R.id.myNavigation).getImageView(R.mipmap.dongtai))
                .badgeText = ""
        }




        // Restores the tab saved in onSaveInstanceState and highlights the same item in the
        // navigation bar. A fresh start opens tab 0.
        if (savedInstanceState != null) {
            setFragment( savedInstanceState.getInt("currentIndex"))
            findViewById<MyNavigation>(R.id.myNavigation).currentItem =   currentIndex
        } else {
            setFragment(0)
        }


        findViewById<MyNavigation>(R.id.myNavigation).onNavigationListener = object :
            MyNavigation.OnNavigationListener {
            // Each tap switches the page first, then runs tab-specific refreshes on the presenters
            // that exist, posts a sticky refresh message and finally checks the buyer flag.
            override fun onClick(pos: Int) {
                setFragment(pos)

                // Opening tab 1 while the badge is active hides it with animation and stores -1,
                // so the startup check does not create the badge again.
                if (pos == 1 && RxSPTool.getInt(
                        context,
                        AppConstant.SP_NOTIFY_NUM
                    ) >= 0 && qBadgeView != null
                ) {
                    qBadgeView!!.hide(true)

                    RxSPTool.putInt(context, AppConstant.SP_NOTIFY_NUM, -1)
                }

                if (pos == 0)
                {
                    // The fragment's presenter can still be null if the fragment has not been set
                    // up yet. In that case the refresh is skipped rather than failing.
                    if (homeFragment.mPresenter != null) {
                        homeFragment.mPresenter?.checkQualification()

                    }
                }

                if (pos == 2) {
                    if (serviceFragment.mPresenter != null) {
                        serviceFragment.mPresenter?.getBuyerMsg()
                    }
                }
                if (pos == 4) {
                    if (myFragment.mPresenter != null) {
                        myFragment.mPresenter?.getGetYgBossEntrance()
                    }
                }

                // Posted as sticky so a subscriber that registers later still receives the latest
                // refresh request.
                RxBus.getDefault().postSticky(RefreshMyInfoMsg())
                //买家身份跳转到买家主页
                if (RxSPTool.getString(context, "SP_BUYER") == "2") {
                    // When the stored flag equals "2", every tab tap ends here by finishing this
                    // screen and opening BuyerMainActivity with a fade transition.
                    RxActivityTool.skipActivityAndFinish(context, BuyerMainActivity::class.java)
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
                }
            }
        }
    }
    private val myNavigationSrcs  =  intArrayOf(R.mipmap.shoueye, R.mipmap.dongtai, R.mipmap.fuwu,
        R.mipmap.tongji,
        R.mipmap.wode)
    private val myNavigationPreSrcs = intArrayOf(R.mipmap.shoueye_s, R.mipmap.dongtai_s, R.mipmap.fuwu_s,
        R.mipmap.tongji_s,
        R.mipmap.wode_s)
    private val myNavigationTexts = arrayOf("首页","动态","服务中心","统计","我的")
    /**
     * Position of the page currently shown. It is -1 until the first setFragment call and is the
     * value written to the saved state.
     */
    var currentIndex = -1
    /**
     * 切换Fragment
     *
     * @param index
     */
    fun setFragment(index: Int) {
        // Taps on the tab already shown are ignored. Example: at tab 2, setFragment(4) marks
        // fragment 4 as entered, marks fragment 2 as left, moves the pager to page 4 without
        // animation and stores 4. The index must be in 0..4 or the list lookup throws.
        if (currentIndex != index) {
            ActivityControlUtil.inFragment(vp2Adapter!!.fragments[index], "")

            if (currentIndex >= 0) {
                ActivityControlUtil.outFragment(vp2Adapter!!.fragments[currentIndex], "")
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(index,false)
            }

            currentIndex = index
        }
    }

    override fun setStatusBar() {
        // Draws the layout under a translucent status bar and switches the bar to light mode.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 保存当前Activity状态
     *
     * @param outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected tab alongside the framework's own state. init reads it back when the
        // activity is recreated.
        outState.putInt("currentIndex", currentIndex)
    }




    private fun registerUm() {

        // Because the subscription is sticky, a token posted before this activity registered is
        // still delivered. The token is handed to the presenter, kept in AppConstant and persisted
        // in preferences.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<PushMsg>() {
            public override fun onEvent(pushMsg: PushMsg) {
                mPresenter.pushToken(pushMsg.deviceToken)
                AppConstant.deviceToken = pushMsg.deviceToken

                RxSPTool.putString(context, "deviceToken", pushMsg.deviceToken)
            }
        })


    }

    override fun initEventAndData() {
        // Lets other screens switch tabs by posting SetMainCurrentItemMsg. The index goes through
        // setFragment, and the navigation bar is updated to match. This subscription is not
        // sticky, so messages posted before it registers are not received.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<SetMainCurrentItemMsg>() {
            public override fun onEvent(setMainCurrentItemMsg: SetMainCurrentItemMsg) {
                setFragment(setMainCurrentItemMsg.curretItem)


                    findViewById<MyNavigation>(R.id.myNavigation).currentItem=setMainCurrentItemMsg.curretItem



            }
        })
    }


    override fun refreData() {

    }

    override fun onForeground() {
    }

    override fun onBackground() {

    }

    /**
     * Always stores the full list globally. The first entry's id and name are saved as the default
     * only when no customer id has been saved yet, so an existing choice is never replaced here.
     * An empty list saves nothing.
     */
    override fun customerChoose(customerChooseVos: List<CustomerChooseVo>?) {
        AppConstant.CustomerChooseList = customerChooseVos
        if (RxSPTool.getString(this, AppConstant.CUSTOMER_CHOOSE_ID) == "") {
            if (customerChooseVos!!.isNotEmpty()) {
                RxSPTool.putString(
                    this,
                    AppConstant.CUSTOMER_CHOOSE_ID,
                    customerChooseVos[0].offlineId
                )
                RxSPTool.putString(
                    this,
                    AppConstant.CUSTOMER_CHOOSE_NAME,
                    customerChooseVos[0].facCusName
                )

            }
        }
    }


    override fun onResume() {
        // The flag is set before super.onResume, and the Umeng analytics session is resumed after
        // it.
        isForeground = true
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this);
    }


    /**
     * Configures the OkHttp singleton with no common params, empty common headers, no
     * interceptors, a 30 * 1000 = 30000 timeout and debug turned on. It runs first in init, ahead
     * of the customer list request.
     */
    private fun initHttp() {

        val params: MutableList<Part> = ArrayList()

        val headers = Headers.Builder()
            .build()


        val interceptors: MutableList<Interceptor> =
            ArrayList()
        val builder = OkHttpConfig.Builder().setCommenParams(params).setCommenHeaders(
            headers
        )
            .setTimeout(30 * 1000).setInterceptors(interceptors).setDebug(true)


        val config = builder.build()
        OkHttp.getInstance().init(config)
    }


    /**
     * Storage permissions that Permission checks, requested together with mRequestCode.
     */
    private var permissions = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private var UnauthorizedList = ArrayList<String>()

    private val mRequestCode = 100

    /**
     * On API 23 and above, each permission in the array that is not granted triggers a request for
     * the whole array with request code 100.
     */
    private fun Permission() {
        if (Build.VERSION.SDK_INT >= 23) {
            for (i in permissions.indices) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, mRequestCode);
                }
            }

        }
    }



    /**
     * Fully qualified names of launcher activity aliases in this package. getLogoSuccess disables
     * all seven of them and then enables one.
     */
    val commonLogo = "com.pelterio.pay.CommonActivityAlias"
    val newYearLogo = "com.pelterio.pay.NewYearActivityAlias"
    val duanWuLogo = "com.pelterio.pay.DunWuActivityAlias"
    val yuandanLogo = "com.pelterio.pay.YuanDanActivityAlias"
    val guoQingLogo = "com.pelterio.pay.GuoQingActivityAlias"
    val wuYiLogo = "com.pelterio.pay.WuYiActivityAlias"
    val zhongQiuLogo = "com.pelterio.pay.ZhongQiuActivityAlias"

    /**
     * Set when a festival range containing today is found. If it is still false after the loop,
     * the common alias is enabled.
     */
    var inTime = false

    override fun getLogoSuccess(loGoBeanList: MutableList<LoGoBean>?) {

        // The first bean whose start-to-end range contains today wins and the loop breaks, so an
        // earlier entry beats a later overlapping one. Example: [A outside its range, B inside]
        // enables B's alias. A null list throws on the !! check.
        for (loGoBean in loGoBeanList!!) {
            inTime = false

            var toDay = RxTimeTool.getCurTimeDate()

            var startData = RxTimeTool.string2Date(loGoBean.startDate)

            var endData = RxTimeTool.string2Date(loGoBean.endDate)

            var isIn = DateUtil.isIn(toDay,startData,endData)

            if (isIn) {
                inTime = true

                var packageManager = applicationContext.packageManager
                // Every alias is disabled before one is enabled, so only one launcher entry stays
                // active. DONT_KILL_APP keeps the process running while component states change.
                reMoveAll(packageManager)
                // Each known festival label maps to its own alias constant. A label not listed
                // here, when inside a valid range, falls back to the common alias.
                when (loGoBean.festivalName) {

                    "五一" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, wuYiLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )

                    }
                    "中秋" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, zhongQiuLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )

                    }
                    "元旦" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, yuandanLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    "国庆" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, guoQingLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    "春节" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, newYearLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                    "端午" -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, duanWuLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                    else -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(baseContext, commonLogo),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                break
            }


        }

        // Covers an empty list and a list where no range contains today: every alias is reset and
        // only the common one is enabled.
        if (!inTime) {
            var packageManager = applicationContext.packageManager
            reMoveAll(packageManager)
            packageManager.setComponentEnabledSetting(
                ComponentName(baseContext, commonLogo),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

    }

    /**
     * Builds component names from this activity, while the enable calls use baseContext. Both
     * carry the same package name, so the components match.
     */
    private fun reMoveAll(packageManager: PackageManager) {
        packageManager.setComponentEnabledSetting(
            ComponentName(this, newYearLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, commonLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, duanWuLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, yuandanLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, guoQingLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, wuYiLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, zhongQiuLogo),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

    }


    /**
     * 初始化主页菜单
     *
     */
    private fun initHomeMenu(context: Context) {
        // Rebuilds MyApp.allMenuList from the parallel arrays in RootMenuResVo. Item i takes entry
        // i of each array, and its menuNo is its position.
        val rootMenuResVo = RootMenuResVo()

        MyApp.allMenuList.clear()

        for (i in rootMenuResVo.homeMenuClzs.indices) {
            val homeMenuVo = NavigationItem()
            homeMenuVo.imgSrc = rootMenuResVo.homeImgSrcs[i]
            homeMenuVo.litterImgSrc = rootMenuResVo.homeSmallImgSrcs[i]
            homeMenuVo.menuNo = i
            homeMenuVo.name = rootMenuResVo.homeMenuNames[i]
            homeMenuVo.clz = rootMenuResVo.homeMenuClzs[i]
            homeMenuVo.menuImgSrc = rootMenuResVo.homeMenuImgSrcs[i]
            MyApp.allMenuList.add(homeMenuVo)
        }

        // The saved value is a comma-separated list of indices into allMenuList. For example,
        // "2,0,3" shows items 2, 0 and 3 in that order. A non-numeric or out-of-range entry
        // throws. Both branches post a sticky MenuEditMsg so listeners pick up the new list.
        val menu = RxSPTool.getString(context, "SP_MENU")
        if (menu.isEmpty()) {
            // 默认菜单顺序为0,1,2,3
            MyApp.showMenuList.clear()
            val menus = "0,1,2,3".split(",").toTypedArray()
            for (meun in menus) {
                val index = meun.toInt()
                MyApp.showMenuList.add(MyApp.allMenuList[index])
            }
            RxBus.getDefault().postSticky(MenuEditMsg())
        } else {
            MyApp.showMenuList.clear()
            // 按保存的菜单顺序
            val menus = menu.split(",").toTypedArray()
            for (meun in menus) {
                val index = meun.toInt()
                MyApp.showMenuList.add(MyApp.allMenuList[index])
            }
            RxBus.getDefault().postSticky(MenuEditMsg())
        }
    }


}
