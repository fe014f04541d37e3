/*
 * Lists transfer plans page by page, filtered by a search box and a filter dialog, and lets each
 * row open its car, details, edit, delete or status-change actions. Every reload goes through
 * mPresenter.getPlan with the current page and the committed filter fields. The result comes back
 * through findPlanSuccess, which fills the shared beanList and calls notifyAdapter. The filter
 * dialog keeps its own local copy of the filter, which the stone, address and status pickers
 * update over RxBus; only its confirm button writes that copy back into the fragment fields.
 * Status changes and deletions go through the presenter and come back as changeSuccess or
 * delSuccess, which reload from page one.
 */
package com.pelterio.pay.neizhuan.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanPlanAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.neizhuan.activity.NeiZhuanAddPlanActivity
import com.pelterio.pay.neizhuan.activity.NeiZhuanPlanDetailsActivity
import com.pelterio.pay.neizhuan.activity.NeiZhuanUpdatePlanActivity
import com.pelterio.pay.neizhuan.activity.PlanCarActivity
import com.pelterio.pay.neizhuan.activity.SelectorAddressActivity
import com.pelterio.pay.neizhuan.activity.SelectorStoneActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.bean.ReFrePlanMsg
import com.pelterio.pay.neizhuan.bean.ReFrePlanStatusMsg
import com.pelterio.pay.neizhuan.presenter.NeiZhuanPlanFragmentPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanPlanFragmentView
import com.pelterio.pay.util.MyUtilJava
import kotlinx.android.synthetic.main.fragment_neizhuan_plan.view.*

/**
 * @desc   : 调拨货单 fragment
 */
class NeiZhuanPlanFragment : BaseFragment<NeiZhuanPlanFragmentView, NeiZhuanPlanFragmentPresenter>(),
    NeiZhuanPlanFragmentView {

    override fun initPresenter(): NeiZhuanPlanFragmentPresenter {
        return NeiZhuanPlanFragmentPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_neizhuan_plan
    }

    // Backing list handed to the adapter by reference; findPlanSuccess changes it in place, so
    // notifyDataSetChanged sees the new rows without a new adapter.
    var beanList: ArrayList<NeiZhuanPlanBean.NeiZhaunPlanRecordBean> = ArrayList()
    var mAdapter: NeiZhuanPlanAdapter? = null
    // Set to "1" or "2" just before the address picker opens. The NeiZhuanAddressBean handler in
    // the filter dialog reads it: "1" fills the from-warehouse and any other value fills the
    // to-warehouse.
    var addressTag = ""
    private var mSelectorDialog: Dialog? = null
    // Page passed to getPlan. When a result arrives, 1 means it replaces beanList and anything
    // higher means it is appended.
    var page = 1
    // Committed filter. The name fields are only shown in the filter dialog, while the Id fields,
    // stone and status are sent to getPlan. An empty string means no filter; for example, status
    // "" is the "all" choice.
    var toWarehouse = ""
    var toWarehouseId = ""
    var fromWarehouse = ""
    var fromWarehouseId = ""
    var stone = ""
    var status = ""
    var statusName = ""
    var stonename = ""

    override fun init(savedInstanceState: Bundle?) {

        // The first load uses page 1, the empty committed filter and whatever the search box
        // holds.
        mPresenter.getPlan(page, mRootView!!.search_et.text.toString(), toWarehouseId, fromWarehouseId, stone, status)

        mRootView!!.btnAddPlan.setOnClickListener {
            RxActivityTool.skipActivity(context, NeiZhuanAddPlanActivity::class.java)
        }

        mRootView!!.ivPlanSelector.setOnClickListener {
            initSelectorDialog()
        }

        // Subscription keyed by the fragment; any ReFrePlanMsg posted while it is registered
        // reloads from page one.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFrePlanMsg>() {
            override fun onEvent(t: ReFrePlanMsg) {
                refreData()
            }
        })
        mRootView!!.search_et.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change reloads page one with the new search text, so typing "ab" sends
            // two requests.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreData()
            }
        })
    }


    // Builds the adapter on the first result and only notifies it afterwards. The click listeners
    // and the empty view are attached once, in the first branch, so changes to them belong there.
    private fun notifyAdapter() {
        if (mAdapter == null) {
            mAdapter = NeiZhuanPlanAdapter(R.layout.item_neizhuan_plan, beanList)
            mRootView!!.rclView.layoutManager = LinearLayoutManager(context)
            mRootView!!.rclView.adapter = mAdapter
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                }

            })
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                // Child clicks resolve the row by adapter position i into beanList, so beanList
                // must stay in step with the adapter's data.
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                    var bundle: Bundle
                    when (view.id) {
                        R.id.btnNeiZhuanPlanCar -> {
                            var id = beanList.get(i).id
                            bundle = Bundle()
                            bundle.putString("id", id)
                            RxActivityTool.skipActivity(context, PlanCarActivity::class.java, bundle)
                        }

                        // status label of the item
                        R.id.btnPayhistory -> {
                            // Rows whose status is "0" (labelled finished in the status sheets)
                            // open no status menu.
                            if (beanList.get(i).status.equals("0")) {
                                return
                            }
                            var status = beanList.get(i).status
                            var id = beanList.get(i).id

                            initPopWindow(view, status, id)
                        }

                        R.id.btnNeiZhuanPlanDetails -> {
                            val bundle = Bundle()
                            // The whole row bean goes to the details and edit screens as a
                            // Serializable, while the car and delete actions pass only the id.
                            bundle.putSerializable("bean", beanList.get(i))
                            RxActivityTool.skipActivity(context, NeiZhuanPlanDetailsActivity::class.java, bundle)
                        }

                        R.id.btnUpdate -> {
                            val bundle = Bundle()
                            bundle.putSerializable("bean", beanList.get(i))
                            RxActivityTool.skipActivity(context, NeiZhuanUpdatePlanActivity::class.java, bundle)
                        }


                        R.id.btnQuitPlan -> {
                            var id = beanList.get(i).id
                            showDelCarDia(id)
                        }

                    }
                }

            })

            mAdapter!!.setEmptyView(R.layout.layout_empty, mRootView!!.rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }
    var delCarDialog: Dialog? = null
    /**
     * 删除
     */
    private fun showDelCarDia(id: String) {
        // Confirmation sheet for deleting a plan. A new Dialog is built on each call and stored in
        // delCarDialog so the button lambdas can dismiss it.
        delCarDialog = Dialog(requireContext(), R.style.fullscreen_dialog)
        delCarDialog!!.setCanceledOnTouchOutside(true)
        delCarDialog!!.setCancelable(true)
        val window = delCarDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)
        if (!delCarDialog!!.isShowing()) {
            delCarDialog!!.show()
        }

        val btnQuery = view.findViewById<QMUIButton>(R.id.btnQuery)
        val btnCancel = view.findViewById<QMUIButton>(R.id.btnCancel)

        btnQuery.setOnClickListener {
            // Deletion is asynchronous; the list refreshes only when the presenter calls
            // delSuccess.
            mPresenter.delPlan(id)
            delCarDialog!!.dismiss()
        }
        btnCancel.setOnClickListener {
            delCarDialog!!.dismiss()
        }

        // The content and a full-width, wrap-height size (-1 is MATCH_PARENT, -2 is WRAP_CONTENT)
        // are set on the window after the first show call.
        window.setContentView(view)
        /* 设置弹出框的大小 */
        window.setLayout(-1, -2)
        delCarDialog!!.show()
    }

    // Dropdown anchored to the tapped status label, offering the four status codes. The current
    // code is highlighted, and a tap sends changStatus, whose success reloads the list through
    // changeSuccess.
    private fun initPopWindow(v: View, status: String, id: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_change_status, null, false)
        val popWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,  //设置View的宽
            ViewGroup.LayoutParams.WRAP_CONTENT, //设置View的高
            true
        )
        val start = view.findViewById<TextView>(R.id.tvStart)
        val tvIn = view.findViewById<TextView>(R.id.tvIn)
        val tvStop = view.findViewById<TextView>(R.id.tvStop)
        val tvFinish = view.findViewById<TextView>(R.id.tvFinish)

        //设置view加载的动画效果
        popWindow.setAnimationStyle(R.anim.enter_animation)
        popWindow.isTouchable = true
        popWindow.setTouchInterceptor(OnTouchListener { v, event ->
            false // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不能收到消息
        })

        //设置PopupWindow背景
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        //設置PopupWindow显示的位置
        popWindow.showAsDropDown(v, -120, 0, Gravity.BOTTOM)

        // Codes map to the same labels as the filter sheet: "1" not started, "2" in progress, "3"
        // paused, "0" finished. For example, a row with status "2" gets tvIn in the highlight
        // colour.
        when (status) {
            "0" -> tvFinish.setTextColor(Color.parseColor("#438EFF"))
            "1" -> start.setTextColor(Color.parseColor("#438EFF"))
            "2" -> tvIn.setTextColor(Color.parseColor("#438EFF"))
            "3" -> tvStop.setTextColor(Color.parseColor("#438EFF"))
        }

        start.setOnClickListener {
            mPresenter.changStatus(id, "1")
            popWindow.dismiss()
        }
        tvIn.setOnClickListener {
            mPresenter.changStatus(id, "2")
            popWindow.dismiss()
        }
        tvStop.setOnClickListener {
            mPresenter.changStatus(id, "3")
            popWindow.dismiss()
        }
        tvFinish.setOnClickListener {
            mPresenter.changStatus(id, "0")
            popWindow.dismiss()
        }
    }


    private var mStatusSelectorDialog: Dialog? = null
    // Bottom sheet for choosing the status filter. A choice is posted so the open filter dialog
    // can pick it up into its draft.
    private fun initStatusSelectorDialog() {
        // Rebuilt on every call, so the highlight comes from the committed status field, not from
        // the filter dialog's unconfirmed draft. Picking "进行中" and reopening this sheet before
        // confirming still highlights the committed value.
        mStatusSelectorDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mStatusSelectorDialog!!.setCanceledOnTouchOutside(true)
        mStatusSelectorDialog!!.setCancelable(true)
        val window = mStatusSelectorDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(requireContext(), R.layout.dialog_neizhuanplan_bootm, null)
        val start = view.findViewById<TextView>(R.id.tvStart) //未开始
        val all = view.findViewById<TextView>(R.id.tvAll) //全部
        val tvIn = view.findViewById<TextView>(R.id.tvIn) //进行中
        val tvStop = view.findViewById<TextView>(R.id.tvStop) //已暂停
        val tvFinish = view.findViewById<TextView>(R.id.tvFinish) //已完成
        val tvClose = view.findViewById<TextView>(R.id.tvClose) //关闭


        if (!mStatusSelectorDialog!!.isShowing()) {
            mStatusSelectorDialog!!.show()
        }

        // Greys all five options first so that at most one is highlighted by the when below; a
        // status outside the five codes leaves all of them grey.
        setStatusColor(start, all, tvIn, tvStop, tvFinish)

        when (status) {
            "" -> all.setTextColor(Color.parseColor("#438EFF"))
            "0" -> tvFinish.setTextColor(Color.parseColor("#438EFF"))
            "1" -> start.setTextColor(Color.parseColor("#438EFF"))
            "2" -> tvIn.setTextColor(Color.parseColor("#438EFF"))
            "3" -> tvStop.setTextColor(Color.parseColor("#438EFF"))
        }


        start.setOnClickListener {
            setStatusColor(start, all, tvIn, tvStop, tvFinish)
            start.setTextColor(Color.parseColor("#438EFF"))
            // Posts the label and the code. The filter dialog's ReFrePlanStatusMsg subscription
            // copies both into its draft, and no query runs until the filter is confirmed.
            RxBus.getDefault().post(ReFrePlanStatusMsg("未开始", "1"))
            mStatusSelectorDialog!!.dismiss()
        }

        all.setOnClickListener {
            setStatusColor(start, all, tvIn, tvStop, tvFinish)
            all.setTextColor(Color.parseColor("#438EFF"))
            RxBus.getDefault().post(ReFrePlanStatusMsg("全部", ""))
            mStatusSelectorDialog!!.dismiss()
        }

        tvIn.setOnClickListener {
            setStatusColor(start, all, tvIn, tvStop, tvFinish)
            tvIn.setTextColor(Color.parseColor("#438EFF"))
            RxBus.getDefault().post(ReFrePlanStatusMsg("进行中", "2"))
            mStatusSelectorDialog!!.dismiss()
        }

        tvStop.setOnClickListener {
            setStatusColor(start, all, tvIn, tvStop, tvFinish)
            tvStop.setTextColor(Color.parseColor("#438EFF"))
            RxBus.getDefault().post(ReFrePlanStatusMsg("已暂停", "3"))
            mStatusSelectorDialog!!.dismiss()
        }

        tvFinish.setOnClickListener {
            setStatusColor(start, all, tvIn, tvStop, tvFinish)
            tvFinish.setTextColor(Color.parseColor("#438EFF"))
            RxBus.getDefault().post(ReFrePlanStatusMsg("已完成", "0"))
            mStatusSelectorDialog!!.dismiss()
        }

        // Closing posts nothing, so the draft status stays as it was.
        tvClose.setOnClickListener {
            mStatusSelectorDialog!!.dismiss()
        }

        window.setContentView(view)
        /* 设置弹出框的大小 */
        window!!.setLayout(-1, -2)
    }


    // Resets the five status options to the grey unselected colour, and callers then highlight
    // one. tvClose is not passed, so it keeps its own colour.
    fun setStatusColor(
        start: TextView,
        all: TextView,
        tvIn: TextView,
        tvStop: TextView,
        tvFinish: TextView
    ) {
        start.setTextColor(Color.parseColor("#969CAC"))
        all.setTextColor(Color.parseColor("#969CAC"))
        tvIn.setTextColor(Color.parseColor("#969CAC"))
        tvStop.setTextColor(Color.parseColor("#969CAC"))
        tvFinish.setTextColor(Color.parseColor("#969CAC"))
    }


    // Filter sheet that works on a draft. The eight local selected* variables start as copies of
    // the committed fields, the pickers and reset change only them, and only tv_sure writes them
    // back and reloads.
    private fun initSelectorDialog() {

        var selectedFromWarehouse = ""
        var selectedToWarehouse = ""
        var selectedStone = ""
        var selectedStatus = ""
        var selectedStatusName = ""
        var selectedStonename = ""
        var selectedFromWarehouseId = ""
        var selectedToWarehouseId = ""

        mSelectorDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mSelectorDialog!!.setCanceledOnTouchOutside(true)
        mSelectorDialog!!.setCancelable(true)
        // Dismissal by any path drops the three subscriptions below, which are keyed by this
        // dialog; the listener's argument is the dialog itself.
        mSelectorDialog!!.setOnDismissListener { RxBus.getDefault().unregister(it) }
        val window = mSelectorDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(requireContext(), R.layout.dialog_neizhuanplan_selector, null)
        val tv_sure = view.findViewById<TextView>(R.id.tv_sure)
        val tv_reset = view.findViewById<TextView>(R.id.tv_reset)
        val rlStatus = view.findViewById<RelativeLayout>(R.id.rlStatus)
        val rlChooseStone = view.findViewById<RelativeLayout>(R.id.rlChooseStone)
        val rlFromAddress = view.findViewById<RelativeLayout>(R.id.rlFromAddress)
        val rlToAddress = view.findViewById<RelativeLayout>(R.id.rlToAddress)
        val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        val tvStoneName = view.findViewById<TextView>(R.id.tvStoneName)
        val tvFromAddress = view.findViewById<TextView>(R.id.tvFromAddress)
        val tvToAddress = view.findViewById<TextView>(R.id.tvToAddress)
        val tvClose = view.findViewById<TextView>(R.id.tvClose) //关闭

        tvFromAddress.setText(fromWarehouse)
        tvStoneName.setText(stonename)
        tvToAddress.setText(toWarehouse)
        tvStatus.setText(statusName)

        selectedToWarehouse = toWarehouse
        selectedFromWarehouse = fromWarehouse
        selectedStone = stone
        selectedStatus = status
        selectedStatusName = statusName
        selectedStonename = stonename
        selectedFromWarehouseId = fromWarehouseId
        selectedToWarehouseId = toWarehouseId


        if (!mSelectorDialog!!.isShowing()) {
            mSelectorDialog!!.show()
        }

        // A NeiZhuanStoneBean posted while this dialog is registered updates the draft stone,
        // using the name for display and the id for the query.
        RxBus.getDefault().subscribe(mSelectorDialog!!, object : RxBus.Callback<NeiZhuanStoneBean>() {
            override fun onEvent(t: NeiZhuanStoneBean?) {
                tvStoneName.setText(t!!.name)
                selectedStonename = t.name
                selectedStone = t.id
            }
        })

        // addressTag, set by whichever address row opened the picker, routes the posted warehouse
        // into either the from or the to draft fields.
        RxBus.getDefault().subscribe(mSelectorDialog!!, object : RxBus.Callback<NeiZhuanAddressBean>() {
            override fun onEvent(t: NeiZhuanAddressBean?) {
                if (addressTag.equals("1")) {
                    tvFromAddress.setText(t!!.warehouseName)
                    selectedFromWarehouse = t.warehouseName
                    selectedFromWarehouseId = t.id
                } else {
                    tvToAddress.setText(t!!.warehouseName)
                    selectedToWarehouse = t.warehouseName
                    selectedToWarehouseId = t.id
                }
            }
        })


        // The status dialog posts this message with the chosen status, and the draft copies it
        // here.
        RxBus.getDefault().subscribe(mSelectorDialog!!, object : RxBus.Callback<ReFrePlanStatusMsg>() {
            override fun onEvent(t: ReFrePlanStatusMsg?) {
                tvStatus.setText(t!!.statusText)
                selectedStatus = t.status
                selectedStatusName = t.statusText
            }
        })


        rlStatus.setOnClickListener(OnClickListener {
            // Opens the status sheet only when MyUtilJava.isFastClick() returns true, which gates
            // taps on this row.
            if (MyUtilJava.isFastClick()) {
                initStatusSelectorDialog()
            }
        })

        rlChooseStone.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectorStoneActivity::class.java)
        }

        // Reset clears only the draft and its labels. The list is not reloaded, and the committed
        // filter stays until tv_sure is pressed.
        tv_reset.setOnClickListener {
            selectedFromWarehouse = ""
            selectedToWarehouse = ""
            selectedStone = ""
            selectedStatus = ""
            selectedStatusName = ""
            selectedStonename = ""
            selectedFromWarehouseId = ""
            selectedToWarehouseId = ""

            tvFromAddress.setText("")
            tvStoneName.setText("")
            tvToAddress.setText("")
            tvStatus.setText("")
        }

        rlFromAddress.setOnClickListener {
            addressTag = "1"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)
        }

        rlToAddress.setOnClickListener {
            addressTag = "2"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)
        }

        // Commits the draft to the fields that loadMore and refreData read, then restarts at page
        // 1 so that the next result replaces the list.
        tv_sure.setOnClickListener {
            fromWarehouse = selectedFromWarehouse
            toWarehouse = selectedToWarehouse
            stone = selectedStone
            status = selectedStatus
            statusName = selectedStatusName
            stonename = selectedStonename

            fromWarehouseId = selectedFromWarehouseId
            toWarehouseId = selectedToWarehouseId

            page = 1
            mPresenter.getPlan(page, mRootView!!.search_et.text.toString(), selectedToWarehouseId, selectedFromWarehouseId, selectedStone, selectedStatus)

            mSelectorDialog!!.dismiss()
        }

        // Closing discards the draft; the next open copies the committed fields again.
        tvClose.setOnClickListener {
            mSelectorDialog!!.dismiss()
        }

        window.setContentView(view)
        /* 设置弹出框的大小 */
        window.setLayout(-1, -2)
    }


    // Requests the next page with the committed filter, and findPlanSuccess appends because page
    // is above 1. After two load-more calls, page is 3 and its records follow those of pages 1 and
    // 2.
    override fun loadMore() {
        super.loadMore()
        page++
        mPresenter.getPlan(page, mRootView!!.search_et.text.toString(), toWarehouseId, fromWarehouseId, stone, status)
    }

    // Goes back to page 1 so that the next result clears beanList before adding.
    override fun refreData() {
        super.refreData()
        page = 1
        mPresenter.getPlan(page, mRootView!!.search_et.text.toString(), toWarehouseId, fromWarehouseId, stone, status)
    }

    // page is read when the result arrives, not when it was requested, so whether rows replace or
    // append follows the page value at that moment. A null result throws at t!!.
    override fun findPlanSuccess(t: NeiZhuanPlanBean?) {
        if (page == 1) {
            beanList.clear()
        }
        beanList.addAll(t!!.records)
        notifyAdapter()
    }

    // Status changes and deletions both reload page one rather than updating the row in place.
    override fun changeSuccess() {
        refreData()
    }

    override fun delSuccess() {
        refreData()
    }

}
