/*
 * Hosts the internal-transfer module as three swipeable pages: plan, vehicle management and order.
 * Each page is a fragment held in fragmentList and served by the inner MyViewPager adapter.
 * TabLayout is bound to the ViewPager, and page titles come from tabStrs by the same index, so the
 * order of tabStrs and fragmentList must match.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.neizhuan.fragment.NeiZhuanCarFragment
import com.pelterio.pay.neizhuan.fragment.NeiZhuanOrderFragment
import com.pelterio.pay.neizhuan.fragment.NeiZhuanPlanFragment

class NeiZhuanActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    /**
     * Fragment instances are created once in init and returned by getItem as they are, indexed in
     * the same order as tabStrs.
     */
    private val fragmentList = ArrayList<BaseFragment<*, *>>()
    private var tabStrs: Array<String>? = null//页面标题
    override fun getLayout(): Int {
        return R.layout.activity_nei_zhuan
    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl<BaseView>()
    }

    override fun getTitleStr(): String {
        return "内转模块"
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TabLayout>(R.id.table_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        tabStrs = arrayOf("内转计划", "车辆管理", "内转订单")
        // Adds one tab per title; the false argument keeps addTab from selecting each tab as it is
        // added.
        for (i in tabStrs!!.indices) {
            findViewById<TabLayout>(R.id.table_layout).addTab(
                findViewById<TabLayout>(R.id.table_layout).newTab().setText(tabStrs!![i]), false
            )
        }
        fragmentList.add(NeiZhuanPlanFragment())
        fragmentList.add(NeiZhuanCarFragment())
        fragmentList.add(NeiZhuanOrderFragment())
        // Setting offscreenPageLimit to the page count (3) keeps all three fragments alive, so
        // switching tabs does not recreate them; currentItem 0 opens on the plan page.
        findViewById<ViewPager>(R.id.view_pager).adapter = MyViewPager(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
    }


    inner class MyViewPager(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        var currentFragment: BaseFragment<*, *>? = null
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Records the page the pager currently shows in currentFragment before the base class does
         * its own primary-item handling.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            currentFragment = fragmentList[position]
            super.setPrimaryItem(container, position, obj)
        }

        /**
         * Returns null only before init sets tabStrs; after that, position indexes the same three
         * titles.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (tabStrs != null) tabStrs!![position] else null
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }
}
