/*
 * Shows a buyer statistics screen. A filter bar for factory, address and time range keeps its
 * choices in fields, and each refreData or loadMore passes them to the presenter's getData. The
 * BuyerStatisticBean callbacks fill the totals, a bar chart drawn by a local HTML page in a
 * WebView, and a paged record list whose footer asks for the next page. The factory and time
 * filters are bottom dialogs whose Complete buttons copy their pending choices into the fields and
 * then call refreData, so the page restarts at 1.
 */
package com.pelterio.pay.xiayou.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.SelectBuyerFactoryAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.xiayou.activity.ChooseAddressActivity
import com.pelterio.pay.xiayou.adapter.BuyerStatisticStoneApter
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.BuyerStatisticBean
import com.pelterio.pay.xiayou.bean.BuyerStoneBarBean
import com.pelterio.pay.xiayou.presenter.BuyerStatisticPresenter
import com.pelterio.pay.xiayou.view.BuyerStatisticView
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as its own BuyerStatisticView, so setMoneyCountVo and setPullStoneList are the view
 * callbacks that take data in, and init wires the filter bar once the layout is inflated.
 */
class BuyerStatisticFragment : BaseFragment<BuyerStatisticView, BuyerStatisticPresenter>(),
    BuyerStatisticView {

    /**
     * The time dialog is created once and reused; the factory dialog is rebuilt on every open.
     */
    private var selectFacDialog: Dialog? = null
    private var selectTimeDialog: Dialog? = null

    /**
     * Kept so the reuse branch of showTimeSelectory can reach the Reset button of the time dialog.
     */
    private var selectTimeDialogView: View? = null
    private var selectFacdialogView: View? = null

    /**
     * Rebuilt on every tap of the matching date box, bound to that box so the picked date is
     * written into its text.
     */
    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null

    /**
     * Recreated by showFactoryList, which the item click handler relies on for
     * notifyDataSetChanged.
     */
    private var factoryAdapter: SelectBuyerFactoryAdapter? = null

    /**
     * Filled by getFacList; the isSelect flag on each entry holds the pending choice until
     * Complete copies it into selectFacVo.
     */
    private var factoryList = ArrayList<CustomerChooseVo>()
    /**
     * One list for all pages: setPullStoneList clears it only on page 1, and the footer compares
     * its size with the server total.
     */
    var buyerStoneList = ArrayList<BuyerStatisticBean.BuyerOrderStoneListBean>()

    /**
     * Applied range sent with each request; for a custom range these hold "yyyy-MM-dd 00:00:00"
     * and "yyyy-MM-dd 23:59:59" once both ends are picked, and they are emptied whenever a preset
     * type is applied.
     */
    var startTime = ""
    var endTime = ""
    /**
     * 1-based page number; refreData resets it to 1 and loadMore increments it before requesting.
     */
    var page = 1
    /**
     * Holds the address string from the RxBus event and is cleared to empty by ivCleanAddress.
     */
    var addressId = ""
    /**
     * Saved in onSaveInstanceState and restored in init under the same "selectFacVo" key, so the
     * factory filter survives recreation.
     */
    var selectFacVo: CustomerChooseVo? = null
    /**
     * Empty for no preset or a custom range; the time dialog sets "1" for today, "2" for
     * yesterday, "3" for this month and "4" for last month.
     */
    var statisticalType = ""


    /**
     * Bound when the time dialog is first built; the lambdas there read them with !!, so they are
     * valid only after the first showTimeSelectory call.
     */
    private var todayRb: CheckBox? = null
    private var yesterdayRb: CheckBox? = null
    private var thisMonthRb: CheckBox? = null
    private var lastMonthRb: CheckBox? = null
    /**
     * The two date boxes are CheckBoxes used both as selection markers and as holders of the
     * picked date text, which Complete reads as the custom range.
     */
    private var tvStartTime: CheckBox? = null
    private var tvEndTime: CheckBox? = null

    override fun getLayout(): Int = R.layout.fragment_buyer_statistic

    override fun initPresenter(): BuyerStatisticPresenter = BuyerStatisticPresenter()

    /**
     * Restores the factory filter, subscribes to address events, loads page 1 and wires the clear
     * and open actions of the filter bar.
     */
    override fun init(savedInstanceState: Bundle?) {

        // Must run before the first refreData so the restored factory is part of the first
        // request.
        if (savedInstanceState != null) {
            selectFacVo = savedInstanceState.getSerializable("selectFacVo") as CustomerChooseVo?
        }

        // Each address event shows the address, stores it in addressId, shows its clear icon and
        // reloads from page 1.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddressManageBean>() {
            override fun onEvent(t: AddressManageBean?) {
                mRootView!!.findViewById<TextView>(R.id.tvAddressName).text = t!!.address
                addressId = t.address
                requireView().findViewById<ImageView>(R.id.ivCleanAddress).visibility = View.VISIBLE
                refreData()
            }
        })

        // First load with whatever filters exist at this point.
        refreData()

        // Clearing the address hides its icon, empties the text and addressId, then reloads.
        mRootView!!.findViewById<ImageView>(R.id.ivCleanAddress).setOnClickListener {

            requireView().findViewById<ImageView>(R.id.ivCleanAddress).visibility = View.GONE
            mRootView!!.findViewById<TextView>(R.id.tvAddressName).text = ""
            addressId = ""
            refreData()

        }

        mRootView!!.findViewById<LinearLayout>(R.id.selectFacRv).setOnClickListener {
            showSelectFacDia()
        }

        // Only opens the address screen with tag "statistic"; no filter changes here.
        mRootView!!.findViewById<LinearLayout>(R.id.llAddressChoose).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("tag", "statistic")
            RxActivityTool.skipActivity(context, ChooseAddressActivity::class.java, bundle)

        }

        mRootView!!.findViewById<LinearLayout>(R.id.llTimeChoose).setOnClickListener {
            showTimeSelectory()
        }

        // Drops the whole time filter (type and both bounds) and reloads; the dialog's own pending
        // locals are not touched here.
        mRootView!!.findViewById<ImageView>(R.id.ivCleanTime).setOnClickListener {
            mRootView!!.findViewById<ImageView>(R.id.ivCleanTime).visibility = View.GONE
            mRootView!!.findViewById<TextView>(R.id.tvTime).text = ""
            statisticalType = ""
            startTime = ""
            endTime = ""
            refreData()

        }
    }

    /**
     * Every filter change goes through here, so a new filter always starts from page 1 and
     * setPullStoneList then replaces the list.
     */
    override fun refreData() {
        super.refreData()
        page = 1
        mPresenter.getData(page, startTime, endTime, selectFacVo, addressId, statisticalType)
    }

    /**
     * The page is advanced before the request, so getData receives the next page, e.g. 2 after the
     * first load.
     */
    override fun loadMore() {
        super.loadMore()
        page++
        mPresenter.getData(page, startTime, endTime, selectFacVo, addressId, statisticalType)
    }


    /**
     * Fills the three totals, then builds the chart data and hands it to the chart page once that
     * page has loaded.
     */
    override fun setMoneyCountVo(t: BuyerStatisticBean) {

        mRootView!!.findViewById<TextView>(R.id.tvOrderNum).text = t.totalOrderNumber
        mRootView!!.findViewById<TextView>(R.id.tvAllPrice).text = t.totalTonnageNumber
        mRootView!!.findViewById<TextView>(R.id.tvCarNum).text = t.totalTrainNumber
        //Y轴的数据
        val stoneNum = ArrayList<String>()
        //X轴的数据
        val stoneName = ArrayList<String>()

        // Stays empty if buyerOrderStoneList is null, and the WebView's visibility is then left
        // unchanged.
        val lineData = BuyerStoneBarBean()
        if (t.buyerOrderStoneList != null) {
            // Walks the list once, so names (X axis) and tonnages (Y axis) stay aligned by index.
            for (i in t.buyerOrderStoneList!!) {
                stoneName.add(i.stoneName)
                stoneNum.add(i.tonnageNumber)
            }
            lineData.time = stoneName
            lineData.value = stoneNum
            // An empty list hides the chart; a non-empty one shows it.
            if (t.buyerOrderStoneList!!.size == 0) {
                requireView().findViewById<WebView>(R.id.priceTrendWv).visibility = View.GONE
            } else {
                requireView().findViewById<WebView>(R.id.priceTrendWv).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<WebView>(R.id.priceTrendWv).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.priceTrendWv).settings.domStorageEnabled = true
        // The page is reloaded on every call, so each response redraws the chart from scratch.
        requireView().findViewById<WebView>(R.id.priceTrendWv).loadUrl("file:///android_asset/echarts.html")// 加载本地图表页面
        requireView().findViewById<WebView>(R.id.priceTrendWv).webChromeClient = object : WebChromeClient() {}
        requireView().findViewById<WebView>(R.id.priceTrendWv).webViewClient = object : WebViewClient() {
            // JavaScript can be called only after the page has finished loading, which is why
            // setData is sent from here rather than right after loadUrl.
            override fun onPageFinished(view: WebView?, url: String?) {
                // The load can finish after the fragment has lost its context, so the call is
                // skipped then.
                if (context != null) {
                    // The colour argument follows MyUtilJava.isLightColor of item_white: a light
                    // colour sends '#FFFFFF', otherwise '#000000'.
                    if (MyUtilJava.isLightColor(context!!.resources.getColor(R.color.item_white))) {
                        requireView().findViewById<WebView>(R.id.priceTrendWv).evaluateJavascript("setData('bar'," + GsonBinder.toJsonStr(lineData) + ",'#FFFFFF')") { }
                    } else {
                        requireView().findViewById<WebView>(R.id.priceTrendWv).evaluateJavascript("setData('bar'," + GsonBinder.toJsonStr(lineData) + ",'#000000')") { }
                    }
                }
            }
        }
    }

    /**
     * Page 1 replaces the list and later pages append, e.g. 10 rows then 10 more on page 2 give
     * 20.
     */
    override fun setPullStoneList(t: BuyerStatisticBean) {
        if (page == 1) {
            buyerStoneList.clear()
        }
        // Null records add nothing, but the adapter is still rebuilt with the current list and
        // total.
        if (t.records != null) {
            buyerStoneList.addAll(t.records!!)
        }
        notifyPullStoneAdapter(buyerStoneList, t.total)
    }


    /**
     * Builds a new adapter and footer on every response, passing the shared list, not a copy.
     */
    private fun notifyPullStoneAdapter(stoneList: MutableList<BuyerStatisticBean.BuyerOrderStoneListBean>, total: Int) {
        val stoneAdapter = BuyerStatisticStoneApter(R.layout.item_buyer_stone, stoneList)
        val footView = View.inflate(context, R.layout.layout_statistic_more_foot_view, null)
        stoneAdapter.addFooterView(footView)
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
        // Next-page request: with total 25 and 20 rows loaded, a tap calls loadMore; at 25 of 25
        // only a toast is shown.
        footView.setOnClickListener {
            if (stoneList.size == total) {
                RxToast.info("暂无更多数据")
            } else {
                loadMore()
            }
        }
        // Turning off nested scrolling lets the list scroll with its parent layout.
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).isNestedScrollingEnabled = false
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).hasFixedSize()
        mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter = stoneAdapter
        // The empty layout is shown when the list holds no rows.
        stoneAdapter.setEmptyView(R.layout.layout_empty, mRootView!!.findViewById<RecyclerView>(R.id.rclView))
    }

    /**
     * Keeps only the factory filter; the address and time filters are not saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selectFacVo", selectFacVo)
    }


    /**
     * The first call builds the dialog and its handlers; later calls just show it again, so the
     * handlers keep working on the pending locals they captured.
     */
    private fun showTimeSelectory() {
        if (null == selectTimeDialog) {
            selectTimeDialog = Dialog(requireContext(), R.style.fullscreen_dialog)
            selectTimeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buyer_time_selector, null)
            // Pending choices that shadow the fields; Complete copies them into this.startTime,
            // this.endTime and this.statisticalType only when the user confirms.
            var startTime = ""
            var endTime = ""
            var statisticalType = ""
            val mTvCancel = selectTimeDialogView!!.findViewById<TextView>(R.id.tvClose)
            val mTvReset = selectTimeDialogView!!.findViewById<TextView>(R.id.tv_reset)
            val mTvComplete = selectTimeDialogView!!.findViewById<TextView>(R.id.tv_sure)
            todayRb = selectTimeDialogView!!.findViewById<View>(R.id.todayRb) as CheckBox
            yesterdayRb = selectTimeDialogView!!.findViewById<View>(R.id.yesterdayRb) as CheckBox
            thisMonthRb = selectTimeDialogView!!.findViewById<View>(R.id.thisMonthRb) as CheckBox
            lastMonthRb = selectTimeDialogView!!.findViewById<View>(R.id.lastMonthRb) as CheckBox
            tvStartTime = selectTimeDialogView!!.findViewById<View>(R.id.tv_start_time) as CheckBox
            tvEndTime = selectTimeDialogView!!.findViewById<View>(R.id.tv_end_time) as CheckBox
            selectTimeDialog!!.setContentView(selectTimeDialogView!!)
            selectTimeDialog!!.window!!.setGravity(Gravity.BOTTOM)
            selectTimeDialog!!.setCanceledOnTouchOutside(true)
            selectTimeDialog!!.setCancelable(true)
            val lp = selectTimeDialog!!.window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
            selectTimeDialog!!.window!!.attributes = lp

            // With no filter active when the dialog is first built, every box starts unchecked.
            if (this.statisticalType.isEmpty() && this.startTime.isEmpty() && this.endTime.isEmpty()) {
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
            }

            mTvCancel.setOnClickListener { selectTimeDialog!!.dismiss() }
            //今天
            todayRb!!.setOnClickListener {
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                todayRb!!.isChecked = true
                // Today: start is the current date, end is the full current date and time.
                startTime = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd")).toString()
                endTime = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                statisticalType = "1"
                tvStartTime!!.text = ""
                tvEndTime!!.text = ""
            }
            //昨天
            yesterdayRb!!.setOnClickListener {
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                yesterdayRb!!.isChecked = true
                startTime = RxTimeTool.getYestoryDate("yyyy-MM-dd").toString()
                // Yesterday ends with " 23:59" appended to yesterday's date.
                endTime = RxTimeTool.getYestoryDate("yyyy-MM-dd") + " 23:59"
                statisticalType = "2"
                tvStartTime!!.text = ""
                tvEndTime!!.text = ""
            }
            //上个月
            lastMonthRb!!.setOnClickListener {
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                lastMonthRb!!.isChecked = true
                // Moving back one month also moves the year, so in January the range is month 12
                // of the previous year, because the year is read after add.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -1)
                // The month is Calendar.MONTH + 1, zero-padded below 10, e.g. index 2 gives "03";
                // the end day is that month's day count from RxTimeTool.
                startTime = calendar.get(Calendar.YEAR).toString() + '-' + (if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString()) + "-01 00:00"
                endTime = calendar.get(Calendar.YEAR).toString() + '-' + (if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString()) + '-' + RxTimeTool.getDaysByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) + " 23:59"
                statisticalType = "4"
                tvStartTime!!.text = ""
                tvEndTime!!.text = ""
            }
            //这个月
            thisMonthRb!!.setOnClickListener {
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                thisMonthRb!!.isChecked = true
                val calendar = Calendar.getInstance()
                startTime = calendar.get(Calendar.YEAR).toString() + '-' + (if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString()) + "-01 00:00"
                endTime = calendar.get(Calendar.YEAR).toString() + '-' + (if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString()) + '-' + RxTimeTool.getDaysByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) + " 23:59"
                statisticalType = "3"
                tvStartTime!!.text = ""
                tvEndTime!!.text = ""

            }
            // Picking a custom start clears any preset type, so Complete takes the custom branch.
            tvStartTime!!.setOnClickListener {
                initStartTimePicker(tvStartTime!!)
                pvStartTime!!.show()
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                tvStartTime!!.isChecked = true
                statisticalType = ""
            }
            tvEndTime!!.setOnClickListener {
                initEndTimePicker(tvEndTime!!)
                pvEndTime!!.show()
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                tvEndTime!!.isChecked = true
                statisticalType = ""
            }
            //完成
            mTvComplete.setOnClickListener {
                // Applies the pending choice: it sets the label, fills the fields, resets the
                // preset bounds, reloads and closes.
                requireView().findViewById<ImageView>(R.id.ivCleanTime).visibility = View.VISIBLE
                // Today and yesterday label with the start only; months label "start - end".
                if (statisticalType == "1" || statisticalType == "2") {
                    mRootView!!.findViewById<TextView>(R.id.tvTime).text = startTime
                } else if (statisticalType.isNotEmpty()) {
                    mRootView!!.findViewById<TextView>(R.id.tvTime).text = "$startTime - $endTime"
                } else if (tvStartTime!!.text.toString().isNotEmpty()) {
                    startTime = tvStartTime!!.text.toString()
                    endTime = tvEndTime!!.text.toString()
                    this.startTime = startTime
                    this.endTime = endTime
                    mRootView!!.findViewById<TextView>(R.id.tvTime).text = "$startTime - $endTime"
                }
                // Both ends picked: an end earlier than the start is refused with a toast and the
                // dialog stays open; otherwise the day bounds are appended, e.g. "yyyy-MM-dd
                // 00:00:00" and "yyyy-MM-dd 23:59:59".
                if (statisticalType.isEmpty()) {
                    if (!RxDataTool.isEmpty(tvStartTime!!.text.toString())) {
                        if (!RxDataTool.isEmpty(tvEndTime!!.text.toString())) {
                            val status = MyUtil.getTimeCompareSize(tvStartTime!!.text.toString(), tvEndTime!!.text.toString())
                            if (status == 1) {
                                RxToast.info("请选择结束时间大于开始时间")
                                return@setOnClickListener
                            }
                            this.startTime = "$startTime 00:00:00"
                            this.endTime = "$endTime 23:59:59"
                        }
                    }
                }
                // A preset type replaces explicit bounds, so the request sends only the type with
                // empty times.
                this.statisticalType = statisticalType
                if (this.statisticalType.isNotEmpty()) {
                    this.startTime = ""
                    this.endTime = ""
                }
                // Nothing chosen: the time label and its clear icon are hidden.
                if (statisticalType.isEmpty() && startTime.isEmpty() && endTime.isEmpty()) {
                    mRootView!!.findViewById<ImageView>(R.id.ivCleanTime).visibility = View.GONE
                    mRootView!!.findViewById<TextView>(R.id.tvTime).text = ""
                }
                // An unpicked end leaves that bound empty, so a start picked alone is sent as a
                // bare date.
                if (tvStartTime!!.text.toString().isEmpty()) {
                    this.startTime = ""
                }
                if (tvEndTime!!.text.toString().isEmpty()) {
                    this.endTime = ""
                }
                refreData()
                selectTimeDialog!!.dismiss()
            }
            //重置
            mTvReset.setOnClickListener {
                // Reset clears only the pending state; the fields keep their values until Complete
                // is pressed.
                setCheck(todayRb!!, yesterdayRb!!, thisMonthRb!!, lastMonthRb!!, tvStartTime!!, tvEndTime!!)
                startTime = ""
                endTime = ""
                tvStartTime!!.text = ""
                tvEndTime!!.text = ""
                statisticalType = ""
            }
            // Shown through the same path on first creation.
            if (!selectTimeDialog!!.isShowing) {
                selectTimeDialog!!.show()
            }
            selectTimeDialog?.show()
        } else {
            selectTimeDialog?.show()
            // With no filter active, the Reset handler clears the checkboxes, the picker texts and
            // the dialog's pending locals, which the names here (the fields) cannot reach.
            if (this.statisticalType.isEmpty() && this.startTime.isEmpty() && this.endTime.isEmpty()) {
                selectTimeDialogView!!.findViewById<TextView>(R.id.tv_reset).performClick()
            }
        }
    }

    /**
     * Unchecks all six boxes; each caller then checks the one that was tapped.
     */
    private fun setCheck(todayRb: CheckBox, yesterdayRb: CheckBox, thisMonthRb: CheckBox, lastMonthRb: CheckBox, tvStartTime: CheckBox, tvEndTime: CheckBox) {
        todayRb.isChecked = false
        yesterdayRb.isChecked = false
        thisMonthRb.isChecked = false
        lastMonthRb.isChecked = false
        tvStartTime.isChecked = false
        tvEndTime.isChecked = false
    }

    /**
     * The picker shows year, month and day only and writes the chosen date as "yyyy-MM-dd" into
     * the given box.
     */
    private fun initStartTimePicker(tvStartTime: TextView) {
        //选中后回填日期
        pvStartTime = TimePickerBuilder(context, OnTimeSelectListener { date, _ -> tvStartTime.text = SimpleDateFormat("yyyy-MM-dd").format(date) })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(null, null)
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setTitleText("请选择时间")
            .setTitleColor(Color.parseColor("#057DFF")) //标题文字颜色
            .isDialog(true) //是否弹出对话框样式
            .addOnCancelClickListener { }.build()
        // Bottom-anchored full-width container with a slide animation and light dim; skipped when
        // the picker has no dialog.
        val mDialog = pvStartTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvStartTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Same setup as initStartTimePicker, but it writes into the end box and is stored in
     * pvEndTime.
     */
    private fun initEndTimePicker(tvEndTime: TextView) {
        //选中后回填日期
        pvEndTime = TimePickerBuilder(context, OnTimeSelectListener { date, _ -> tvEndTime.text = SimpleDateFormat("yyyy-MM-dd").format(date) })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(null, null)
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setTitleText("请选择时间")
            .isDialog(true) //是否弹出对话框样式
            .setTitleColor(Color.parseColor("#057DFF")) //标题文字颜色
            .addOnCancelClickListener { }.build()
        val mDialog = pvEndTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvEndTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }


    /**
     * Builds a new bottom dialog each time, loads the factories into it, and wires Complete, Reset
     * and the clear icon on the filter bar.
     */
    private fun showSelectFacDia() {
        selectFacDialog = Dialog(requireContext(), R.style.fullscreen_dialog)
        selectFacdialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buyer_statistic_bootm, null)
        val rvFactory = selectFacdialogView!!.findViewById<RecyclerView>(R.id.rv_factory)
        val mTvCancel = selectFacdialogView!!.findViewById<TextView>(R.id.ivClose)
        val mTvReset = selectFacdialogView!!.findViewById<TextView>(R.id.tv_reset)
        val mTvComplete = selectFacdialogView!!.findViewById<TextView>(R.id.tv_sure)
        selectFacDialog!!.setContentView(selectFacdialogView!!)
        selectFacDialog!!.window!!.setGravity(Gravity.BOTTOM)
        selectFacDialog!!.setCanceledOnTouchOutside(true)
        selectFacDialog!!.setCancelable(true)
        val lp = selectFacDialog!!.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        selectFacDialog!!.window!!.attributes = lp
        //获取选择厂库
        getFacList(rvFactory)

        //取消
        mTvCancel.setOnClickListener { selectFacDialog!!.dismiss() }
        //完成
        mTvComplete.setOnClickListener {
            // Copies the checked entry into selectFacVo; if several are checked, the last one
            // wins.
            for (vo in factoryList) {
                if (vo.isSelect) {
                    selectFacVo = vo
                    requireView().findViewById<TextView>(R.id.facNameTv).text = vo.factoryName
                    if (requireView().findViewById<TextView>(R.id.facNameTv).text.toString().isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.ivCleanFactory).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivCleanFactory).visibility = View.GONE
                    }
                }
            }
            // The label is cleared when no factory is set.
            if (selectFacVo == null) {
                mRootView!!.findViewById<TextView>(R.id.facNameTv).text = ""
                requireView().findViewById<ImageView>(R.id.ivCleanFactory).visibility = View.GONE
            }
            // Reloads from page 1 with the factory filter applied, then closes.
            refreData()
            selectFacDialog!!.dismiss()
        }

        // Registered on each open and bound to this dialog's list; it clears every flag and
        // selectFacVo, redraws the list and reloads.
        requireView().findViewById<ImageView>(R.id.ivCleanFactory).setOnClickListener {
            for (vo in factoryList) {
                vo.isSelect = false
            }
            selectFacVo = null
            requireView().findViewById<ImageView>(R.id.ivCleanFactory).visibility = View.GONE
            mRootView!!.findViewById<TextView>(R.id.facNameTv).text = ""
            showFactoryList(rvFactory)
            refreData()
        }
        //重置
        mTvReset.setOnClickListener {
            // Reset clears the pending flags and selectFacVo but does not reload; the request
            // changes only after Complete.
            for (vo in factoryList) {
                vo.isSelect = false
                selectFacVo = null
            }
            showFactoryList(rvFactory)
            mRootView!!.findViewById<TextView>(R.id.facNameTv).text = ""
        }
        if (selectFacDialog!!.isShowing == false) {
            selectFacDialog!!.show()
        }
        selectFacDialog?.show()
    }

    /**
     * 获取选择厂库
     */
    private fun getFacList(recyclerView: RecyclerView) {
        // Fetches the factories; start shows the loader, and success, end and error each hide it.
        OkHttp.post(ServiceManager.selectFactoryByOrder).buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
            override fun success(customerChooseVos: List<CustomerChooseVo>) {
                factoryList.clear()
                factoryList.addAll(customerChooseVos)
                // Marks the entry whose factoryId matches the current filter, so reopening the
                // dialog shows the earlier choice.
                for (customerChooseVo in factoryList) {
                    if (selectFacVo?.factoryId == customerChooseVo.factoryId) {
                        customerChooseVo.isSelect = true
                    }
                }
                showFactoryList(recyclerView)
                hideLoading()
            }

            override fun start() {
                super.start()
                showLoading()
            }

            override fun end() {
                super.end()
                hideLoading()
            }

            // On failure the list keeps its previous contents and the message is shown as a toast.
            override fun error(err: String) {
                hideLoading()
                RxToast.info(err)
            }
        })
    }

    /**
     * 厂库列表
     */
    fun showFactoryList(recyclerView: RecyclerView) {
        // Binds a fresh adapter to factoryList; the click handler keeps at most one entry
        // selected.
        factoryAdapter = SelectBuyerFactoryAdapter(R.layout.item_select_order, factoryList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = factoryAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        factoryAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Single choice: every flag is cleared, then only the tapped position is set.
                for (vo in factoryList) {
                    vo.isSelect = false
                }
                val facVo = factoryList[position]
                facVo.isSelect = true
                factoryAdapter!!.notifyDataSetChanged()
            }
        })
        factoryAdapter!!.setEmptyView(R.layout.layout_empty, recyclerView)
    }
}
