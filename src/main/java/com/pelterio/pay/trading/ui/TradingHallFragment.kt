/*
 * Hosts the trading hall screen: a tab strip bound to a ViewPager of four TradingChildFragment
 * pages, a header showing the facility status icon and the release and grab counts, and shortcut
 * buttons that open related activities. lazyInit wires everything in a fixed order: a
 * count-refresh subscription, then initData (ViewModel requests plus LiveData observers),
 * initClick, initAdapter and the remaining RxBus subscriptions. The status observer caches the
 * status in facStauts, and the logo click handler reads it later, so both the logo image and its
 * target screen follow the latest fetched value. RxBus events drive pager switching, the
 * scroll-to-top button, count refreshes and the newbie guide.
 */
package com.pelterio.pay.trading.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.blankj.rxbus.RxBus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseFragment
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.eventmsg.ShowMyGuidMsg
import com.pelterio.pay.eventmsg.ShowTradGuide
import com.pelterio.pay.eventmsg.SwitchTradingHallMsg
import com.pelterio.pay.trading.adapter.ViewPagerTitleAdapter
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.bean.ScrollBean
import com.pelterio.pay.trading.model.TradingHallViewModel
import com.pelterio.pay.widget.CoordinatorLayoutFix
import com.pelterio.pay.widget.CustomBehavior

import kotlinx.android.synthetic.main.fragment_trading_hall.view.*
import kotlinx.android.synthetic.main.layout_guide_trad.view.*

class TradingHallFragment : DLBaseFragment<TradingHallViewModel>() {

    // Tab titles. Their order and count must match fragments, because both lists go to the same
    // adapter and tab and pager share one index.
    val tabNames = arrayListOf("石料采购", "石料出售", "司机找活", "热门商家")
    // One child page per tab, created with index 0 to 3. onPageSelected treats the last index as
    // the page without the release button, and onIntercept casts the current entry to
    // TradingChildFragment.
    val fragments =
        mutableListOf<DLBaseFragment<*>>(TradingChildFragment.newInstance(0),
            TradingChildFragment.newInstance(1),
            TradingChildFragment.newInstance(2),
            TradingChildFragment.newInstance(3))
    // Latest status string from mFacStatus. It stays empty until the first value is observed.
    var facStauts = ""

    override fun getLayout(): Int {
        return R.layout.fragment_trading_hall
    }

    override fun lazyInit() {
        // Any ReFreHomeBean re-fetches the counts, including the one the scroll-to-top button
        // posts. Being sticky, a bean posted earlier is also replayed when this subscribes.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ReFreHomeBean>() {
            override fun onEvent(t: ReFreHomeBean?) {
                mViewModel.getStaticNum_2()
            }
        })
        initData()
        initClick()
        initAdapter()
        // Sticky subscription, so a switch posted before this fragment subscribed is still
        // delivered; the index is used as the ViewPager position. It follows initAdapter, as the
        // pager ignores a position while it has no adapter.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<SwitchTradingHallMsg>() {
            override fun onEvent(t: SwitchTradingHallMsg?) {
                requireView().viewPager.setCurrentItem(t!!.index)
            }
        })

        // Shows scroll_top with the slide-in animation only on a hidden-to-visible change, and
        // hides it only on a visible-to-hidden change. Repeated events with the same flag
        // therefore do nothing, and the animation does not restart.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ScrollBean>() {
            override fun onEvent(t: ScrollBean?) {
                if (t!!.isVis() && requireView().scroll_top.visibility == View.GONE) {
                    requireView().scroll_top.visibility = View.VISIBLE
                    requireView().scroll_top.animation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.pull_down_in
                    )
                } else {
                    if (!t.isVis() && requireView().scroll_top.visibility == View.VISIBLE) {
                        requireView().scroll_top.visibility = View.GONE
                    }
                }
            }
        })
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ShowTradGuide>() {
            override fun onEvent(showMyGuidMsg: ShowTradGuide) {
                guid()
            }
        })
    }

    // Highlights qmuiLl under the layout_guide_trad overlay. Everywhere-cancel is off, so only its
    // next button closes it. That button asks the main screen to switch to item 4, posts
    // ShowMyGuidMsg for the next guide, and removes this one.
    private fun guid() {
        NewbieGuide.with(this)
            .setLabel("trad")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(requireView().qmuiLl)
                    .setLayoutRes(R.layout.layout_guide_trad)
                    .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                        override fun onLayoutInflated(view: View, controller: Controller) {
                            view.nextTv.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    RxBus.getDefault().postSticky(SetMainCurrentItemMsg(4))
                                    RxBus.getDefault().postSticky(ShowMyGuidMsg())
                                    controller.remove()
                                }
                            })
                        }
                    })
                    .setEverywhereCancelable(false)
            )
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Re-fetches the status on every resume, so a change made in an activity opened from here
        // shows on return.
        if (mViewModel != null) {
            mViewModel.getFacStatus()
        }
    }

    private fun initData() {
        mViewModel.getFacStatus()
        mViewModel.getStaticNum_2()
        // Status "2" or "-1" selects ic_trading_qyrz, and every other value selects ic_trading_qy.
        // The logo click handler branches on the same values.
        mViewModel.mFacStatus.observe(this, Observer {
            facStauts = it
            when (facStauts) {
                "2", "-1" -> {
                    requireView().rzLogoIv.setImageResource(R.mipmap.ic_trading_qyrz)
                }
                else -> {
                    requireView().rzLogoIv.setImageResource(R.mipmap.ic_trading_qy)
                }
            }
        })

        // Each count is hidden when its string is exactly "0" and shown otherwise. For example,
        // release "0" and grab "3" leave only tvMyGrabbing visible, showing 3.
        mViewModel.staticNum.observe(this, Observer {
            if (it.getReleaseCount() == "0") {
                requireView().tvMyRelease.visibility = View.GONE
            } else {
                requireView().tvMyRelease.visibility = View.VISIBLE
            }
            if (it.getGrabAnOrderCount() == "0") {
                requireView().tvMyGrabbing.visibility = View.GONE
            } else {
                requireView().tvMyGrabbing.visibility = View.VISIBLE
            }
            requireView().tvMyRelease.text = it.getReleaseCount()
            requireView().tvMyGrabbing.text = it.getGrabAnOrderCount()
        })

    }

    private fun initAdapter() {
        initTab()
    }

    private fun initTab() {
        for (s in tabNames) {
            // Each tab gets a transparent background before it is added to tabLayout.
            val tab: TabLayout.Tab =
                requireView().tabLayout.newTab().setText(s)
            (tab.view as LinearLayout).setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            requireView().tabLayout.addTab(tab)
        }
        // Titles and pages come from the same two lists, matched by position.
        requireView().viewPager.adapter =
            ViewPagerTitleAdapter(
                childFragmentManager,
                fragments,
                tabNames
            )
        // The limit equals the tab count, so all four pages stay alive and are not recreated when
        // the user switches tabs.
        requireView().viewPager.offscreenPageLimit = tabNames.size
        requireView().tabLayout.setupWithViewPager(requireView().viewPager)
        requireView().viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                // Hides the release button on the last tab (index 3) and shows it on every other
                // tab.
                if (position == fragments.lastIndex) {
                    requireView().releaseIv.visibility = View.GONE
                } else {
                    requireView().releaseIv.visibility = View.VISIBLE
                }
            }
        })
        // When the coordinator layout intercepts a touch, this stops the current child page's
        // nested scrolling and the app bar's fling, so a new touch halts motion already in
        // progress. The bounds check keeps the pager index inside fragments before the cast.
        requireView().coordinatorLayoutFix.setOnInterceptTouchListener(object :
            CoordinatorLayoutFix.OnInterceptTouchListener {
            override fun onIntercept() {
                (requireView().appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    val behavior = behavior
                    if (behavior is CustomBehavior) {
                        if (fragments.isNotEmpty()) {
                            if (requireView().viewPager.currentItem >= 0 && requireView().viewPager.currentItem < fragments.size) {
                                (fragments[requireView().viewPager.currentItem] as TradingChildFragment).stopNestedScrolling()
                            }
                        }
                        behavior.stopFling()
                    }
                }
            }
        })
    }

    private fun initClick() {
        requireView().releaseIv.setOnClickListener {
            RxActivityTool.skipActivity(
                context,
                SendMessageActivity::class.java
            )
        }
        requireView().myReleaseTv.setOnClickListener {
            startToActivity(MyReleaseActivity::class.java)
        }
        requireView().myQdTv.setOnClickListener {
            startToActivity(MyGrabbingOrdersActivity::class.java)
        }
        requireView().myDyTv.setOnClickListener {
            startToActivity(MySubscribeActivity::class.java)
        }
        // Finishes the hosting TradingHomeActivity by its class.
        requireView().ivBack.setOnClickListener {
            RxActivityTool.finishActivity(TradingHomeActivity::class.java)
        }
        requireView().jyLv.setOnClickListener {
            startToActivity(NearbyGasStationActivity::class.java)
        }
        requireView().rzLogoIv.setOnClickListener {
            // "2" or "-1" opens BusinessMoveToActivity and "0" opens MoveToSuccessActivity.
            // Anything else opens BussinessDetailsActivity, including the empty string held before
            // the first status arrives.
            when (facStauts) {
                "2", "-1" -> {
                    startToActivity(BusinessMoveToActivity::class.java)
                }
                "0" -> {
                    startToActivity(MoveToSuccessActivity::class.java)
                }
                else -> {
                    startToActivity(BussinessDetailsActivity::class.java)
                }
            }
        }
        requireView().noticeInfoTv.setOnClickListener {
            startToActivity(TradingNoticeActivity::class.java)
        }
        // Resets the app bar offset to 0 when it is not there already, expanding it fully. It then
        // posts ReFreHomeBean, which the subscription in lazyInit answers by re-fetching the
        // counts.
        requireView().scroll_top.setOnClickListener {
            (requireView().appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                val behavior = behavior
                if (behavior is AppBarLayout.Behavior) {
                    if (behavior.topAndBottomOffset != 0) {
                        behavior.topAndBottomOffset = 0
                    }
                }
            }
            RxBus.getDefault().post(ReFreHomeBean())
        }
    }
}
