/*
 * Screen that shows three earnings lists as swipeable pages under a tab bar. init builds one
 * MyRequstFragment per tab with indices 0 to 2, hands them and the tab titles to the pager
 * adapter, then opens the page whose index arrives in the "selected" extra. The other overridden
 * hooks do nothing here.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelterio.pay.R
import com.pelterio.pay.adapter.MyViewPagerTitleAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.fragment.MyRequstFragment
import com.pelterio.pay.presenter.MyRequstPresenter
import com.pelterio.pay.view.MyRequstView
import kotlinx.android.synthetic.main.activity_my_requst.*

class MyRequstActivity : BaseActivity<MyRequstView, MyRequstPresenter>(){
    // Tab titles; their order must match the fragment indices 0, 1 and 2 added in init.
    val tabs = arrayOf("邀请收益","分销收益","下单收益")
    var fragmentList: MutableList<BaseFragment<*, *>> = ArrayList()

    override fun initPresenter(): MyRequstPresenter? {
        return MyRequstPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_my_requst
    }

    override fun getTitleStr(): String {
        return "我的邀请"
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentList.add(MyRequstFragment.newInstance(0))
        fragmentList.add(MyRequstFragment.newInstance(1))
        fragmentList.add(MyRequstFragment.newInstance(2))
        viewpager.adapter = MyViewPagerTitleAdapter(supportFragmentManager, fragmentList, tabs)
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewpager.offscreenPageLimit = fragmentList.size
        viewpager.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener{
            override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            }

        })
        // The caller must pass a "selected" value of 0, 1 or 2, because getTabAt returns null for
        // any other index.
        var selected = intent.extras!!.getInt("selected")
        // For example, with selected = 1 only the second title is added as the selected tab.
        for (i in tabs) {
            if (selected == tabs.indexOf(i))
                table_layout.addTab(table_layout.newTab().setText(tabs[tabs.indexOf(i)]), true)
            else
                table_layout.addTab(table_layout.newTab().setText(tabs[tabs.indexOf(i)]), false)
        }
        table_layout.setupWithViewPager(viewpager)
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the wanted tab is
        // selected again afterwards, which also moves the pager to that page.
        var tab=table_layout.getTabAt(selected)
        tab!!.select()
    }

    override fun refreData() {
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }
}
