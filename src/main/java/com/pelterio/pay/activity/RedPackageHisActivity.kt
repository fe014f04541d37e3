/*
 * Shows account history as two tabbed pages, red packet records and withdrawal records, and opens
 * on the page whose index arrives in the "item" extra. The tab titles, fragment list and adapter
 * all share the same order, so index 0 is the red packet page and index 1 is withdrawals.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import com.pelterio.pay.R
import com.pelterio.pay.adapter.MyViewPagerTitleAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.fragment.RedPackageHisFragment
import com.pelterio.pay.fragment.TiXianFragment
import com.pelterio.pay.presenter.RedPackageHisActivityPresenter
import com.pelterio.pay.view.RedPackageHisActivityView
import kotlinx.android.synthetic.main.activity_red_package_his.*

class RedPackageHisActivity :
    BaseActivity<RedPackageHisActivityView, RedPackageHisActivityPresenter>(),
    RedPackageHisActivityView {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    var titles = arrayOf("红包记录", "提现记录")
    var fragmentList: MutableList<BaseFragment<*, *>> = mutableListOf()
    override fun getLayout(): Int {
        return R.layout.activity_red_package_his
    }

    override fun getTitleStr(): String {
        return "账户明细"
    }

    override fun initEventAndData() {

    }


    override fun initPresenter(): RedPackageHisActivityPresenter {
        return RedPackageHisActivityPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Throws if the intent has no extras; if the extras lack "item", getInt gives 0 and the
        // first page opens.
        val i = intent.extras!!.getInt("item")

        //添加tab选项卡
        table_layout.addTab(table_layout.newTab().setText(titles[0]), true)
        table_layout.addTab(table_layout.newTab().setText(titles[1]), false)

        //初始化每个tab页面
        fragmentList.add(RedPackageHisFragment())
        // Fragments are added in the order of titles, so each page matches its title.
        fragmentList.add(TiXianFragment())

        //创建ViewPager适配器
        val myPagerAdapter =
            MyViewPagerTitleAdapter(supportFragmentManager, fragmentList, titles)
        viewpager.adapter = myPagerAdapter

        //TabLayout加载viewpager
        table_layout.setupWithViewPager(viewpager)
        // Set after linking, so the selected tab follows the page chosen by the extra.
        viewpager.currentItem = i
    }

}
