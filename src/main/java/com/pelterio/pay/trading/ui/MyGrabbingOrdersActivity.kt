/*
 * Hosts two `MyGrabbingOrdersFragment` pages, built with index 0 and index 1, in a `ViewPager`
 * with titles from `tabNames`. Tapping the header `saleLv` or `findLv` and swiping pages both go
 * through `showViewPager`. That method switches the `saleIv`/`findIv` indicators and sets the
 * pager's current item, so headers and pages stay in step.
 */
package com.pelterio.pay.trading.ui

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.DLBaseFragment
import com.pelterio.pay.trading.adapter.ViewPagerTitleAdapter
import com.pelterio.pay.trading.model.MyGrabbingOrdersViewModel

class MyGrabbingOrdersActivity : DLBaseActivity<MyGrabbingOrdersViewModel>() {
    /**
     * Assigned in the init block at the bottom of the class, which runs at construction, so it is
     * ready before `initEventAndData` reads it. The first title pairs with the index-0 fragment
     * and the second with the index-1 fragment.
     */
    var tabNames: List<String>
    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initEventAndData() {
        findViewById<LinearLayout>(R.id.saleLv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showViewPager(0)
            }
        })
        findViewById<LinearLayout>(R.id.findLv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showViewPager(1)
            }
        })
        val viewPager = findViewById<ViewPager>(R.id.contentViewPager)
        // Each fragment's list position equals the index given to `newInstance`, and the fragment
        // uses that index to pick its item layout and bean type.
        val fragmentList: MutableList<DLBaseFragment<*>> = mutableListOf(
            MyGrabbingOrdersFragment.newInstance(0),
            MyGrabbingOrdersFragment.newInstance(1)
        )
        viewPager.adapter = ViewPagerTitleAdapter(supportFragmentManager, fragmentList, tabNames)
        // Set to the tab count (2), so the other page is kept alive off screen instead of being
        // destroyed and reloaded on each switch.
        viewPager.offscreenPageLimit = tabNames.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swipes update the indicators through `showViewPager`, which then sets
                // `currentItem` to the page that is already shown.
                showViewPager(position)
            }
        })
    }

    /**
     * Positions other than 0 or 1 skip the indicator switch but are still passed to `currentItem`.
     */
    private fun showViewPager(position: Int) {
        when (position) {
            0 -> {
                findViewById<QMUILinearLayout>(R.id.saleIv).visibility=View.VISIBLE
                findViewById<QMUILinearLayout>(R.id.findIv).visibility=View.GONE
            }
            1 -> {
                findViewById<QMUILinearLayout>(R.id.saleIv).visibility=View.GONE
                findViewById<QMUILinearLayout>(R.id.findIv).visibility=View.VISIBLE
            }
        }
        val viewPager = findViewById<ViewPager>(R.id.contentViewPager)
        viewPager.currentItem = position
    }

    override fun getTitleStr(): String {
        return "我的抢单"
    }

    override fun getLayout(): Int {
        return R.layout.activity_my_grabbing_orders
    }

    init {
        tabNames = mutableListOf(
            "石料出售单",
            "运输单"
        )
    }
}
