/*
 * Shows search results for a text query as two lists, factories and stone items, and switches
 * between a combined preview and full-list views with a three-tab bar. The presenter delivers data
 * to setFactoryVos, setStoneTypeVo and setStoneByPageVo, which fill the shared lists factoryList
 * and stoneList and refresh the adapters. Each list backs two adapters, one in the preview scroll
 * area and one in a full-list RecyclerView, so both always show the same contents. The tag field
 * is read when a response arrives, not when the request is sent, and decides whether results are
 * cut to three. The stone query first runs only after stone types have loaded.
 */
package com.pelterio.pay.activity

import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactoryAdapter
import com.pelterio.pay.adapter.StoneAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.StoneByPageVo
import com.pelterio.pay.bean.StoneTypeVo
import com.pelterio.pay.presenter.SearchResultPresenter
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.SearchResultView
import kotlinx.android.synthetic.main.activity_search_result.*

class SearchResultActivity : BaseActivity<SearchResultView, SearchResultPresenter>(), SearchResultView {


    // sortType and page are passed unchanged to every getStoneList call here; setStoneByPageVo
    // clears stoneList only while page is 1, so a larger page value would make responses append.
    var sortType: Int = 1
    var page: Int = 1
    var searchText = ""
    // stoneAdapter fills the preview list stoneRcyView and stoneAdapter2 fills allStoneRecy; both
    // stay null until their notify method first builds them.
    var stoneAdapter: StoneAdapter? = null
    var stoneAdapter2: StoneAdapter? = null

    // "all" shows the full result lists, otherwise only the first three entries are shown
    var tag = ""

    // Called by the presenter after getStoneType; it replaces the stored types, waits for a
    // location fix and only then requests the stone page, so the first stone load depends on this
    // callback.
    override fun setStoneTypeVo(t: List<StoneTypeVo>) {
        stoneTypesVo.clear()
        stoneTypesVo.addAll(t)

        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location?) {
                // Saved so that stone requests made outside a location callback (search action,
                // tabs, the more link) can reuse it; those calls pass whatever was stored last,
                // which is null until this runs.
                this@SearchResultActivity.location = location

                mPresenter.getStoneList(location, page, searchText, sortType)
            }
        })
    }

    // Both factory adapters wrap the same factoryList: factoryAdapter fills the preview rclView
    // and factoryAdapter2 fills allFactoryRecy.
    var factoryAdapter: FactoryAdapter? = null
    var factoryAdapter2: FactoryAdapter? = null

    // Rebuilds factoryList on every response; with tag "all" all entries are kept, otherwise only
    // the first three, e.g. 5 results give 3 rows in preview mode and 5 on the merchant tab.
    override fun setFactoryVos(t: List<out FactoryVo>) {
        factoryList.clear()

        // factoryLv is made visible again whenever a non-empty response arrives.
        if (t.isEmpty()) {
            factoryLv.visibility = View.GONE
        } else {
            if (tag == "all") {
                factoryList.addAll(t)
                factoryLv.visibility = View.VISIBLE
            } else {
                factoryLv.visibility = View.VISIBLE
                if (t.size > 3) {
                    factoryList.add(t[0])
                    factoryList.add(t[1])
                    factoryList.add(t[2])
                } else {
                    factoryList.addAll(t)
                }
            }
        }

        // Both adapters share factoryList, so both are refreshed; the first call here is what
        // creates factoryAdapter2.
        notifyFactoyAdapter2()
        notifyFactoyAdapter()

        // The factory and stone responses arrive independently and either can come last, so each
        // callback re-checks both lists before showing or hiding empty_view.
        if (factoryList.size == 0 && stoneList.size == 0) {
            empty_view.visibility = View.VISIBLE
        } else {
            empty_view.visibility = View.GONE
        }


    }

    var stoneList = mutableListOf<StoneByPageVo.DataBean>()

    var location: Location? = null

    // Same trimming rule as setFactoryVos, e.g. with tag "" a page of 7 stones keeps the first 3
    // and a page of 2 keeps both; the list is cleared only when page is 1.
    override fun setStoneByPageVo(t: StoneByPageVo) {
        if (page == 1) {
            stoneList.clear()
        }

        if (t.data.size == 0) {
            stoneLv.visibility = View.GONE
        } else {
            if (tag == "all") {
                stoneList.addAll(t.data)
                stoneLv.visibility = View.VISIBLE
            } else {
                stoneLv.visibility = View.VISIBLE
                if (t.data.size > 3) {
                    stoneList.add(t.data.get(0))
                    stoneList.add(t.data.get(1))
                    stoneList.add(t.data.get(2))
                } else {
                    stoneList.addAll(t.data)
                }
            }
        }

        notifyStoneAdapter()
        notifyStoneAdapter2()

        if (factoryList.size == 0 && stoneList.size == 0) {
            empty_view.visibility = View.VISIBLE
        } else {
            empty_view.visibility = View.GONE
        }
    }

    // These lists are only mutated in place here, and every adapter is built with these same list
    // objects, which is why a notifyDataSetChanged is enough to show new contents.
    var factoryList = mutableListOf<FactoryVo>()
    var stoneTypesVo = mutableListOf<StoneTypeVo>()

    override fun initPresenter(): SearchResultPresenter = SearchResultPresenter()


    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun getTitleStr(): String {
        return ""
    }


    // Reads the query from the "searchText" extra (the !! throws if the extras or the key are
    // missing), fills the edit box, starts the factory query once a location arrives and requests
    // stone types, which in turn starts the stone query.
    override fun init(savedInstanceState: Bundle?) {
        searchText = intent.extras!!.getString("searchText")!!

        search_et.setText(searchText)
        // The filter is installed after setText, so an incoming query longer than 10 characters is
        // shown in full and only later edits are capped at 10.
        val lengthFilter = InputFilter.LengthFilter(10)
        search_et.filters = arrayOf(lengthFilter)


        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                mPresenter.getFacList(searchText, location)
            }
        })

        mPresenter.getStoneType()

        search_et.requestFocus()

        // Only the search action triggers a query, yet the listener returns true for every action,
        // so other keyboard actions are consumed too. Blank input shows a toast and sends nothing.
        // The factory query waits for a fresh location while the stone query uses the stored one
        // at once.
        search_et.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = search_et.text.toString()
                if (searchText == null || searchText.isEmpty()) {
                    RxToast.info("搜索内容不能为空")
                    return@setOnEditorActionListener true
                }


                BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
                    override fun setLocation(location: Location) {
                        mPresenter.getFacList(searchText, location)

                    }
                })
                mPresenter.getStoneList(location, page, searchText, sortType)

            }
            true
        }

        // Tab order matters: the more links in initEventAndData select tabs by index 1 and 2. The
        // first tab is selected while being added, before the listener below is registered, so no
        // fetch fires for it.
        var tabNames = arrayOf("全部", "商家", "料类")

        for (item in tabNames) {
            table_layout.addTab(table_layout.newTab().setText(item), item == "全部")
        }
        table_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Fires only when the selection changes; reselecting goes to onTabReselected, which
            // does nothing. The first tab resets tag to "" so later responses are cut to three and
            // shows the preview area; the other two set tag "all", show one full list and refetch
            // only that list.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                var tabName = tab!!.text

                if (tabName == "全部") {
                    tag = ""
                    nslSearch.visibility = View.VISIBLE
                    allFactoryRecy.visibility = View.GONE
                    allStoneRecy.visibility = View.GONE
                    BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
                        override fun setLocation(location: Location) {
                            mPresenter.getFacList(searchText, location)
                        }
                    })
                    mPresenter.getStoneList(location, page, searchText, sortType)
                } else if (tabName == "商家") {
                    tag = "all"
                    nslSearch.visibility = View.GONE
                    allFactoryRecy.visibility = View.VISIBLE
                    allStoneRecy.visibility = View.GONE
                    BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
                        override fun setLocation(location: Location) {
                            mPresenter.getFacList(searchText, location)
                        }
                    })
                } else if (tabName == "料类") {
                    tag = "all"
                    nslSearch.visibility = View.GONE
                    allFactoryRecy.visibility = View.GONE
                    allStoneRecy.visibility = View.VISIBLE

                    mPresenter.getStoneList(location, page, searchText, sortType)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })


    }

    // Wires the back and cancel buttons to close the screen and builds the two preview adapters up
    // front, so those lists exist before any response arrives.
    override fun initEventAndData() {

        backx_iv.setOnClickListener {
            RxActivityTool.finishActivity(this@SearchResultActivity)
        }

        tvCancel.setOnClickListener {
            RxActivityTool.finishActivity(this@SearchResultActivity)
        }

        // Shows the full factory list and requests it, then selects tab 1; if that tab was not
        // already selected, onTabSelected sets tag to "all" and requests again, so one tap can
        // send two factory queries.
        llMoreFactory.setOnClickListener {
            nslSearch.visibility = View.GONE
            allFactoryRecy.visibility = View.VISIBLE
            allStoneRecy.visibility = View.GONE
            BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
                override fun setLocation(location: Location) {
                    mPresenter.getFacList(searchText, location)
                }
            })
            var tab = table_layout.getTabAt(1)
            tab!!.select()
        }

        // Stone counterpart of the link above: it requests the stone list with the stored location
        // and then selects tab 2, whose callback requests it again if the tab changes.
        llMoreStone.setOnClickListener {
            nslSearch.visibility = View.GONE
            allFactoryRecy.visibility = View.GONE
            allStoneRecy.visibility = View.VISIBLE
            mPresenter.getStoneList(location, page, searchText, sortType)
            var tab = table_layout.getTabAt(2)
            tab!!.select()

        }
        notifyFactoyAdapter()

        notifyStoneAdapter()


    }


    // Creates the preview stone adapter on the first call and afterwards only refreshes it; a
    // click opens StoneDetailActivity with the stone id and the whole item as JSON under
    // "facStoneVo".
    private fun notifyStoneAdapter() {
        if (stoneAdapter == null) {
            stoneAdapter = StoneAdapter(R.layout.adapter_stone, stoneList)
            stoneRcyView.layoutManager = LinearLayoutManager(context)
            stoneRcyView.adapter = stoneAdapter
            stoneAdapter!!.setEmptyView(R.layout.layout_empty, stoneRcyView)
            stoneAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View,
                    position: Int
                ) {
                    let {
                        val bundle = Bundle()
                        // position indexes stoneList directly, which works because the adapter was
                        // built on that list and so shows exactly its rows.
                        bundle.putInt("stoneId", stoneList[position].stoneId)
                        bundle.putString("facStoneVo", GsonBinder.toJsonStr(stoneList[position]))

                        RxActivityTool.skipActivity(
                            context,
                            StoneDetailActivity::class.java,
                            bundle
                        )
                    }

                }

            })
        } else {
            stoneAdapter?.notifyDataSetChanged()
        }
    }

    // Full-list twin of notifyStoneAdapter using the adapter_stone_all row layout; it is first
    // created by setStoneByPageVo, not by initEventAndData.
    private fun notifyStoneAdapter2() {
        if (stoneAdapter2 == null) {
            stoneAdapter2 = StoneAdapter(R.layout.adapter_stone_all, stoneList)
            allStoneRecy.layoutManager = LinearLayoutManager(context)
            allStoneRecy.adapter = stoneAdapter2
            stoneAdapter2!!.setEmptyView(R.layout.layout_empty, allStoneRecy)
            stoneAdapter2!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View,
                    position: Int
                ) {
                    let {
                        val bundle = Bundle()
                        bundle.putInt("stoneId", stoneList[position].stoneId)
                        bundle.putString("facStoneVo", GsonBinder.toJsonStr(stoneList[position]))
                        RxActivityTool.skipActivity(
                            context,
                            StoneDetailActivity::class.java,
                            bundle
                        )
                    }
                }

            })
        } else {
            stoneAdapter2?.notifyDataSetChanged()
        }
    }

    // Lazily builds the preview factory adapter; a click navigates through ARouter to the factory
    // detail path, passing the item's id narrowed with toInt() as facId.
    fun notifyFactoyAdapter() {
        if (factoryAdapter == null) {

            factoryAdapter =
                FactoryAdapter(R.layout.adapter_hot_factory_new, factoryList)
            rclView.layoutManager = LinearLayoutManager(this@SearchResultActivity.context)
            rclView.adapter = factoryAdapter
            factoryAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            factoryAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View,
                    position: Int
                ) {
                    let {
                        ARouter.getInstance().build("/home/FactoryDetailActivity")
                            .withInt("facId", factoryList[position].id.toInt())
                            .navigation()
                    }

                }
            })
        } else {
            factoryAdapter?.notifyDataSetChanged()
        }
    }

    // Full-list twin of notifyFactoyAdapter with the same row layout and click route, bound to
    // allFactoryRecy and first created by setFactoryVos.
    fun notifyFactoyAdapter2() {
        if (factoryAdapter2 == null) {

            factoryAdapter2 =
                FactoryAdapter(R.layout.adapter_hot_factory_new, factoryList)
            allFactoryRecy.layoutManager = LinearLayoutManager(this@SearchResultActivity.context)
            allFactoryRecy.adapter = factoryAdapter2
            factoryAdapter2!!.setEmptyView(R.layout.layout_empty, allFactoryRecy)
            factoryAdapter2!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View,
                    position: Int
                ) {
                    let {
                        ARouter.getInstance().build("/home/FactoryDetailActivity")
                            .withInt("facId", factoryList[position].id.toInt())
                            .navigation()
                    }

                }
            })
        } else {
            factoryAdapter2?.notifyDataSetChanged()
        }
    }


    override fun getLayout(): Int {
        return R.layout.activity_search_result
    }
}
