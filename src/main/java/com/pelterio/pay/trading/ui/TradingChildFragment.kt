/*
 * Shows one tab of a trading list, picked by the "pos" argument (0 to 3), with its own row layout,
 * filter and sort choices and detail screen. lazyInit reads pos and asks the view model for the
 * first page and the filter options. Two LiveData observers then refill mDatas and firstBottomList
 * in place and call setAdapter, which builds the list adapter once and afterwards only notifies
 * it. The filter sheet fills stoneIds and the sort sheet sets sortIndex. Both then scroll to the
 * top and start the refresh layout's auto-refresh, while refreData and loadMore request pages with
 * those values.
 */
package com.pelterio.pay.trading.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseFragment
import com.pelterio.pay.trading.adapter.ListChoiceAdapter
import com.pelterio.pay.trading.adapter.MultiChoiceAdapter
import com.pelterio.pay.trading.adapter.TradingChildAdapter
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.bean.ScrollBean
import com.pelterio.pay.trading.bean.TradingBuyStoneBean
import com.pelterio.pay.trading.bean.TradingFindWorkBean
import com.pelterio.pay.trading.bean.TradingHotFactoryBean
import com.pelterio.pay.trading.bean.TradingSaleStoneMoreBean
import com.pelterio.pay.trading.model.TradingBuyStoneModel
import kotlinx.android.synthetic.main.fragment_trading_buy_stone.*

class TradingChildFragment : DLBaseFragment<TradingBuyStoneModel>() {
    // Tab selector. It picks the row layout, sheet title, sort labels, bean cast and detail
    // activity. It stays 0 until lazyInit reads it from the arguments.
    var pos = 0
    // Index of the chosen row in the sort sheet, sent with every page request; for example,
    // picking the fifth option on tab 3 sends 4.
    var sortIndex = 0
    // Page 1 makes the data observer replace the list, and any higher page makes it append.
    var page = 1
    // Rebuilt on each confirm of the filter sheet and sent with every page request.
    val stoneIds = arrayListOf<String>()
    // Assigned only when the filter sheet is first built; the else branch of showFirstBottom runs
    // only after that, so it is set by then.
    lateinit var multiChoiceAdapter: MultiChoiceAdapter

    // Each sheet is built on first use and reused, so its views and listeners are created once.
    var firstBottomDialog: QMUIBottomSheet? = null
    var secondBottomDialog: QMUIBottomSheet? = null

    // Handed by reference to MultiChoiceAdapter, so it must be refilled in place rather than
    // reassigned.
    var firstBottomList: MutableList<Any> = arrayListOf()
    // Handed by reference to TradingChildAdapter; notifyDataSetChanged works only because this
    // same list is mutated.
    val mDatas: MutableList<Any> = arrayListOf()
    var mAdapter: TradingChildAdapter? = null

    override fun getLayout(): Int {
        return R.layout.fragment_trading_buy_stone
    }

    // pos must be read first because every later request, title and layout depends on it;
    // setAdapter at the end builds the adapter even before any data arrives.
    override fun lazyInit() {
        pos = requireArguments().getInt("pos")

        initData()
        initClick()
        setAdapter()

        // On each home-refresh event this tab reloads from page 1, reloads the filter options and
        // smoothly scrolls back to the first row.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreHomeBean>() {
            override fun onEvent(t: ReFreHomeBean) {
                refreData()
                mViewModel.getStonesList(pos)

                // SNAP_TO_START lines the top of item 0 up with the top of the list instead of
                // just bringing it into view.
                val smoothScroller = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return LinearSmoothScroller.SNAP_TO_START
                    }
                }

                smoothScroller.targetPosition = 0
                rclView.layoutManager!!.startSmoothScroll(smoothScroller)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    // A pager can call this before the view or view model is ready, so any exception from the
    // reload is printed and ignored.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            try {
                refreData()
                mViewModel.getStonesList(pos)
                rclView.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun initData() {
        // Only tab 3 relabels the filter dropdown; the other tabs keep the layout's text.
        if (pos == 3) {
            stoneDrop.text = "行业"
        }
        mViewModel.getDatas(pos, page, stoneIds, sortIndex)
        mViewModel.getStonesList(pos)

        // If 10 rows are shown and page 2 returns 10 more, the list grows to 20; any page-1 result
        // replaces everything.
        mViewModel.mDatas.observe(this, androidx.lifecycle.Observer {
            if (page == 1) {
                mDatas.clear()
            }

            mDatas.addAll(it as Collection<Any>)
            setAdapter()
        })

        // The filter options are replaced completely on each emission, never merged.
        mViewModel.mStoneListDatas.observe(this, androidx.lifecycle.Observer {
            firstBottomList.clear()
            firstBottomList.addAll(it as Collection<Any>)
            setAdapter()
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initClick() {
        stoneDrop.setOnClickListener {
            //品种弹窗
            showFirstBottom()
        }

        // Tabs 0, 1 and 2 get four sort options and tab 3 gets five; any other pos gives an empty
        // list.
        sxDrop.setOnClickListener {
            //排序点击
            val list = arrayListOf<Any>()
            when (pos) {
                0, 1 -> {
                    list.add("默认排序")
                    list.add("最新发布")
                    list.add("热门发布")
                    list.add("认证排序")
                }
                2 -> {
                    list.add("默认排序")
                    list.add("最新发布")
                    list.add("热门发布")
                    list.add("认证排序")
                }
                3 -> {
                    list.add("默认排序")
                    list.add("最新入驻")
                    list.add("热门商家")
                    list.add("规模最大")
                    list.add("规模最小")
                }
            }
            showSecondBottom(list)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showFirstBottom() {
        // Later opens just redraw the existing adapter, so newly loaded options show and choices
        // made earlier stay in choiceMap.
        if (firstBottomDialog == null) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            val view = View.inflate(context, R.layout.layout_mul_choice, null)

            view.findViewById<TextView>(R.id.cancelTv).setOnClickListener {
                firstBottomDialog!!.dismiss()
            }
            when (pos) {
                0 -> {
                    view.findViewById<TextView>(R.id.titleTv).text = "选择料类"
                }
                1 -> {
                    view.findViewById<TextView>(R.id.titleTv).text = "选择料类"
                }
                3 -> {
                    view.findViewById<TextView>(R.id.titleTv).text = "选择行业"
                }
            }
            multiChoiceAdapter = MultiChoiceAdapter(R.layout.item_multi_choice, firstBottomList)
            view.findViewById<RecyclerView>(R.id.rclView).layoutManager = GridLayoutManager(context, 3)
            view.findViewById<RecyclerView>(R.id.rclView).adapter = multiChoiceAdapter

            view.findViewById<QMUIButton>(R.id.resetBtn).setOnClickListener {
                //重置按钮
                multiChoiceAdapter.resetBtn()
            }

            view.findViewById<QMUIButton>(R.id.sureBtn).setOnClickListener {
                //内容选择完成 获取选择的品种
                stoneIds.clear()
                // Keys are read as String ids and values as Boolean; only keys set to true are
                // kept, so confirming with nothing ticked clears the filter.
                for (item in multiChoiceAdapter.choiceMap.keys) {
                    if (multiChoiceAdapter.choiceMap[item] as Boolean) {
                        stoneIds.add(item as String)
                    }
                }

                // Scrolling first lets the refreshed first page start at the top.
                rclView.scrollToPosition(0)
                refreshLayout.autoRefresh()
                firstBottomDialog!!.dismiss()
            }
            builder.addContentHeaderView(view)
            firstBottomDialog = builder.build()
            firstBottomDialog!!.show()
        } else {
            multiChoiceAdapter.notifyDataSetChanged()
            firstBottomDialog!!.show()

        }
    }

    // datas is used only when the sheet is first built; later calls reuse that first list, which
    // is the same for a given pos.
    private fun showSecondBottom(datas: MutableList<Any>) {
        if (secondBottomDialog == null) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            val view = View.inflate(context, R.layout.layout_list_choice, null)
            view.findViewById<TextView>(R.id.titleTv).text = "排序筛选"
            view.findViewById<TextView>(R.id.subTitleTv).text = ""

            view.findViewById<TextView>(R.id.cancelTv).setOnClickListener {
                secondBottomDialog!!.dismiss()
            }

            val listChoiceAdapter = ListChoiceAdapter(R.layout.item_list_choice, datas)
            view.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            view.findViewById<RecyclerView>(R.id.rclView).adapter = listChoiceAdapter

            // The clicked index is used directly as sortIndex, so the order of entries in datas
            // fixes the value sent to the view model.
            listChoiceAdapter.setOnItemClickListener { _, _, position ->
                sxDrop.text = datas[position].toString()
                listChoiceAdapter.resetBtn(datas[position].toString())
                //0默认排序，1最新发布，2热门发布，3认证排序
                sortIndex = position
                rclView.scrollToPosition(0)
                refreshLayout.autoRefresh()

                secondBottomDialog!!.dismiss()
            }

            builder.addContentHeaderView(view)
            secondBottomDialog = builder.build()
            secondBottomDialog!!.show()
        } else {
            secondBottomDialog!!.show()
        }
    }

    // pos must be 0 to 3 here, because the adapter is created only for those values and is used
    // right after.
    private fun setAdapter() {
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            when (pos) {
                0 -> {
                    //求购
                    mAdapter = TradingChildAdapter(R.layout.item_trading_buy_stone, mDatas)
                }
                1 -> {
                    //售卖
                    mAdapter = TradingChildAdapter(R.layout.item_trading_buy_stone, mDatas)
                }
                2 -> {
                    //司机找活
                    mAdapter = TradingChildAdapter(R.layout.item_trading_driver_find_work, mDatas)
                }
                3 -> {
                    //优选企业
                    mAdapter = TradingChildAdapter(R.layout.item_trading_nice_enterprise, mDatas)
                }
            }

            mAdapter!!.posIndex = pos
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            // The empty layout is shown whenever mDatas has no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)

            // Each branch casts the row to the bean type that its tab loads and opens the detail
            // screen with the bean's id under "id".
            mAdapter!!.setOnItemClickListener { _, _, position ->
                when (pos) {
                    0 -> {
                        //求购
                        val bean = mDatas[position] as TradingBuyStoneBean.ListBean
                        val bundle = Bundle()
                        bundle.putInt("id", bean.id)
                        RxActivityTool.skipActivity(context, PurchaseDetailsActivity::class.java, bundle)
                    }
                    1 -> {
                        //售卖
                        val bean = mDatas[position] as TradingSaleStoneMoreBean.ListBean
                        val bundle = Bundle()
                        bundle.putInt("id", bean.id)
                        RxActivityTool.skipActivity(context, StoneSaleDetailsActivity::class.java, bundle)
                    }
                    2 -> {
                        //司机找活
                        val bean = mDatas[position] as TradingFindWorkBean.ListBean
                        val bundle = Bundle()
                        bundle.putInt("id", bean.id)
                        RxActivityTool.skipActivity(context, MinssionDetailsActivity::class.java, bundle)
                    }
                    3 -> {
                        //优选企业
                        val bean = mDatas[position] as TradingHotFactoryBean.ListBean
                        val bundle = Bundle()
                        bundle.putInt("id", bean.id)
                        RxActivityTool.skipActivity(context, BussinessDetailsActivity::class.java, bundle)
                    }
                }
            }

            // On every scroll callback this posts true only when the estimated offset exceeds 100
            // and more than 11 rows are loaded; otherwise it posts false.
            rclView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (getUpDistance() > 100) {
                        if (mDatas.size > 11) {
                            RxBus.getDefault().post(ScrollBean(true))
                        } else {
                            RxBus.getDefault().post(ScrollBean(false))
                        }
                    } else {
                        RxBus.getDefault().post(ScrollBean(false))
                    }
                }
            })
        }
    }

    // Estimates the scroll offset by assuming every row is as tall as the first visible child. For
    // example, position 3, child height 200 and decorated bottom 150 give 4*200-150 = 650.
    private fun getUpDistance(): Int { //滚动时判断recycleView是否滑到顶部
        val linearLayoutManager = rclView.layoutManager as LinearLayoutManager
        val firstChild = rclView.getChildAt(0)
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val count = linearLayoutManager.itemCount
        val height = rclView.height
        return (firstVisibleItemPosition + 1) * firstChild.height - linearLayoutManager.getDecoratedBottom(firstChild)
    }

    fun stopNestedScrolling() {
        // The synthetic lookup returns null when the fragment's view is gone, so this checks
        // before stopping any fling.
        if(rclView != null) {
            rclView.stopScroll()
        }
    }

    // Resetting page to 1 makes the observer replace the list; posting false resets the scroll
    // state that listeners track.
    override fun refreData() {
        page = 1
        mViewModel.getDatas(pos, page, stoneIds, sortIndex)
        RxBus.getDefault().post(ScrollBean(false))
    }

    // The page is raised before the request, so the observer appends the result.
    override fun loadMore() {
        page++
        mViewModel.getDatas(pos, page, stoneIds, sortIndex)
    }

    companion object {
        /**
         * Stores pos under "pos", the key lazyInit reads back with requireArguments.
         */
        fun newInstance(pos: Int): TradingChildFragment {
            val fragment = TradingChildFragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            fragment.arguments = bundle
            return fragment
        }
    }
}
