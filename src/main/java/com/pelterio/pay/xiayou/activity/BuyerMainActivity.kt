/*
 * Buyer main screen with four tabs in a ViewPager2, driven by a custom MyNavigation bar. init
 * configures the OkHttp singleton, subscribes to sticky push-token events and requests the
 * customer list. It then builds the bar and the fragments in matching order and selects the saved
 * tab or the first one. setFragment keeps currentIndex, ActivityControlUtil's in/out notices and
 * the pager in step, and both bar clicks and SetMainCurrentItemMsg events go through it.
 * customerChoose seeds a default customer, and RxBus subscriptions are removed in onDestroy.
 */
package com.pelterio.pay.xiayou.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.rxbus.RxBus
import com.green.mines.widget.MyNavigation
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.MainActivity
import com.pelterio.pay.adapter.Vp2Adapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.LoGoBean
import com.pelterio.pay.eventmsg.PushMsg
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.fragment.MessageFragment
import com.pelterio.pay.presenter.MainActivityPresenter
import com.pelterio.pay.util.ActivityControlUtil
import com.pelterio.pay.util.ForegroundCallbacks
import com.pelterio.pay.view.MainActivityView
import com.pelterio.pay.xiayou.fragment.BuyerHomeFragment
import com.pelterio.pay.xiayou.fragment.BuyerMyFragment
import com.pelterio.pay.xiayou.fragment.BuyerStatisticFragment
import com.zym.okhttp.manage.request.OkHttp
import com.zym.okhttp.manage.request.OkHttpConfig
import com.zym.okhttp.manage.request.Part
import okhttp3.Headers
import okhttp3.Interceptor
import q.rorbin.badgeview.QBadgeView

class BuyerMainActivity : BaseActivity<MainActivityView, MainActivityPresenter>(),
    MainActivityView, ForegroundCallbacks.Listener {

    private var qBadgeView: QBadgeView? = null

    var inTime = false

    /**
     * The three arrays are parallel and indexed by tab, in the same order as the fragments added
     * to vp2Adapter. init loops over myNavigationTexts.indices, so all three need the same length.
     */
    private val myNavigationSrcs = intArrayOf(
        R.mipmap.shoueye,
        R.mipmap.dongtai,
        R.mipmap.tongji,
        R.mipmap.wode
    )
    private val myNavigationPreSrcs = intArrayOf(
        R.mipmap.shoueye_s,
        R.mipmap.dongtai_s,
        R.mipmap.tongji_s,
        R.mipmap.wode_s
    )
    private val myNavigationTexts = arrayOf("首页", "动态", "统计", "我的")
    /**
     * -1 means no tab is selected yet, so the first setFragment call shows its fragment without
     * hiding another one or moving the pager.
     */
    var currentIndex = -1
    var vp2Adapter: Vp2Adapter? = null

    private var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private var UnauthorizedList = ArrayList<String>()
    private val mRequestCode = 100

    override fun initPresenter(): MainActivityPresenter {
        return MainActivityPresenter()
    }

    override fun setStatusBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with removeListener in onDestroy.
        ForegroundCallbacks.get(this).addListener(this)
        // The HTTP client is configured before the first presenter request below is issued.
        initHttp()
        registerUm()
        mPresenter.getCusoumerList()
        for (i in myNavigationTexts.indices) {
            findViewById<MyNavigation>(R.id.myNavigation).addItem(
                myNavigationSrcs[i],
                myNavigationPreSrcs[i],
                myNavigationTexts[i]
            )
        }

        findViewById<MyNavigation>(R.id.myNavigation).initItem()

        val homeFragment = BuyerHomeFragment()
        val myFragment = BuyerMyFragment()
        val staticFragment = BuyerStatisticFragment()

        vp2Adapter = Vp2Adapter(this)
        vp2Adapter?.addFragment(homeFragment)
        vp2Adapter?.addFragment(MessageFragment())
        vp2Adapter?.addFragment(staticFragment)
        vp2Adapter?.addFragment(myFragment)
        // Swiping is off, so pages change only through setFragment. An offscreenPageLimit equal to
        // the fragment count (4) keeps all pages created, which matters because the click handler
        // calls into these fragment instances.
        findViewById<ViewPager2>(R.id.viewpager).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.viewpager).adapter = vp2Adapter
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit =
            vp2Adapter?.fragments!!.size

        // The badge is created only while SP_NOTIFY_NUM is non-negative. The first click on tab 1
        // stores -1, so later launches skip it.
        if (RxSPTool.getInt(applicationContext, AppConstant.SP_NOTIFY_NUM) >= 0) {
            qBadgeView = QBadgeView(context)
            qBadgeView!!.bindTarget(
                findViewById<MyNavigation>(R.id.myNavigation).getImageView(
                    R.mipmap.dongtai
                )
            ).setBadgeText("")
        }

        // Restores the tab saved by onSaveInstanceState and moves the bar to it; otherwise the
        // screen starts on tab 0.
        if (savedInstanceState != null) {
            setFragment(savedInstanceState.getInt("currentIndex"))
            findViewById<MyNavigation>(R.id.myNavigation).setCurrentItem(
                currentIndex
            )
        } else {
            setFragment(0)
        }

        findViewById<MyNavigation>(R.id.myNavigation).setOnNavigationListener(object :
            MyNavigation.OnNavigationListener {
            // Each click first selects the page, then runs a tab-specific refresh: a qualification
            // check for 0, reFre for 2, and an order count for 3.
            override fun onClick(position: Int) {
                setFragment(position)
                //动态
                if (position == 1) {
                    if (RxSPTool.getInt(context, AppConstant.SP_NOTIFY_NUM) >= 0) {
                        if (qBadgeView != null) {
                            qBadgeView!!.hide(true)
                            RxSPTool.putInt(context, AppConstant.SP_NOTIFY_NUM, -1)
                        }
                    }

                }

                if (position == 0) {
                    homeFragment.mPresenter?.checkQualification()
                }

                if (position == 2) {
                    staticFragment.reFre()
                }
                if (position == 3) {
                    myFragment.mPresenter?.getOrderCount()
                }

                // Posted sticky on every click, so a subscriber that registers later still
                // receives the latest one.
                RxBus.getDefault().postSticky(RefreshMyInfoMsg())

                // Any SP_BUYER value other than "2" leaves for MainActivity and finishes this
                // screen, after the tab work above has already run.
                if (RxSPTool.getString(context, "SP_BUYER") != "2") {
                    RxActivityTool.skipActivityAndFinish(
                        context,
                        MainActivity::class.java
                    )
                    //跳转后的效果
                    overridePendingTransition(
                        R.anim.anim_fade_in,
                        R.anim.anim_fade_out
                    )
                }
            }

        })

        Log.d("DEVICE", RxDeviceTool.getUniqueSerialNumber())
    }

    /**
     * For example, moving from 0 to 2 sends inFragment to fragments[2] and outFragment to
     * fragments[0], jumps the pager to 2 without animation, and sets currentIndex to 2. An index
     * outside 0–3 throws, because the fragment list is indexed directly.
     */
    fun setFragment(index: Int) {
        //已经选中
        if (currentIndex == index) {
            // Re-clicking the selected tab therefore sends no repeated inFragment notice.
            return
        }

        //显示fragment
        ActivityControlUtil.inFragment(
            vp2Adapter?.fragments!![index],
            ""
        )

        //隐藏上一个
        if (currentIndex >= 0) {
            // Only when a tab was already selected is the old fragment notified and the pager
            // moved.
            ActivityControlUtil.outFragment(
                vp2Adapter?.fragments!![currentIndex],
                ""
            )

            findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(
                index,
                false
            )
        }
        currentIndex = index
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in init under the same key.
        outState.putInt("currentIndex", currentIndex)
    }

    //友盟注册
    @SuppressLint("CheckResult")
    private fun registerUm() {
        // Sticky, so a PushMsg posted before this activity subscribes is still delivered. The
        // token goes to the presenter, AppConstant.deviceToken and the "deviceToken" preference.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<PushMsg>() {
            override fun onEvent(t: PushMsg) {
                mPresenter.pushToken(t.deviceToken)
                AppConstant.deviceToken = t.deviceToken
                RxSPTool.putString(context, "deviceToken", t.deviceToken)
            }

        })
    }

    @SuppressLint("CheckResult")
    override fun initEventAndData() {
        // Non-sticky, so only events posted while this activity is subscribed arrive. The bar is
        // then moved to match the selected page.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<SetMainCurrentItemMsg>() {
            override fun onEvent(t: SetMainCurrentItemMsg?) {
                setFragment(t!!.curretItem)
                findViewById<MyNavigation>(R.id.myNavigation).setCurrentItem(t!!.curretItem)
            }
        })

    }

    override fun onResume() {
        // This companion flag is shared by all instances and is true only between onResume and
        // onPause.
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
        ForegroundCallbacks.get(this).removeListener(this)
        RxBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_main_test
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    companion object {
        var isForeground = false
    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    private fun initHttp() {
        // Common params, headers and interceptors are all empty. The timeout is 30 * 1000 = 30000,
        // and debug mode is on.
        val commenParams: MutableList<Part> = ArrayList()

        var commenHeaders = Headers.Builder().build()
        var interceptors: MutableList<Interceptor> = ArrayList()

        val config =
            OkHttpConfig.Builder()
                .setCommenParams(commenParams)
                .setCommenHeaders(commenHeaders)
                .setTimeout(30 * 1000)
                //可选，可以用来设置日志打印
                .setInterceptors(interceptors)
                .setDebug(true)

        //初始化
        OkHttp.getInstance().init(config.build())
    }

    override fun customerChoose(t: MutableList<CustomerChooseVo>?) {
        // The whole list is stored globally, even when it is null.
        AppConstant.CustomerChooseList = t

        // Only when the stored customer id is empty is it seeded with the first entry's offlineId
        // and facCusName. An empty list leaves both unset, and an existing choice is never
        // overwritten.
        if (RxSPTool.getString(this, AppConstant.CUSTOMER_CHOOSE_ID) == "") {
            if (t!!.size > 0) {
                RxSPTool.putString(
                    this,
                    AppConstant.CUSTOMER_CHOOSE_ID,
                    t!![0].offlineId
                )
                RxSPTool.putString(
                    this,
                    AppConstant.CUSTOMER_CHOOSE_NAME,
                    t!![0].facCusName
                )
            }
        }

    }

    override fun getLogoSuccess(t: MutableList<LoGoBean>?) {

    }

    private fun Permission() {
        // Runtime permission checks apply only from API 23. Each permission not yet granted
        // triggers a request for the whole array with mRequestCode.
        if (Build.VERSION.SDK_INT >= 23) {
            var i = 0
            while (i < permissions.size) {
                if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this, permissions, mRequestCode)
                }
                i++
            }
        }
    }
}
