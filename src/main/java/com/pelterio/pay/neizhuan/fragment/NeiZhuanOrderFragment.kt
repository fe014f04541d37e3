/*
 * Shows a filterable, paged list of order records in a RecyclerView and opens a detail screen when
 * an item's details button is tapped. Each change of the search text, each confirmed filter and
 * the first init call ask the presenter for page 1, while loadMore asks for the next page;
 * getSuccess then clears or appends to beanList and refreshes the adapter. Filters are chosen in a
 * bottom dialog that opens a status dialog, two time pickers and a stone-selection screen whose
 * choice comes back over RxBus. The committed filter values live in the fragment's fields and are
 * passed to every request.
 */
package com.pelterio.pay.neizhuan.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanOrderAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.neizhuan.activity.NeiZhuanOrderDetailsActivity
import com.pelterio.pay.neizhuan.activity.SelectorStoneActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanOrderBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.presenter.NeiZhuanOrderPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanOrderView
import com.pelterio.pay.util.MyUtilJava

import java.util.Date

/**
 * Acts both as the fragment and as the view callback of its presenter, so getSuccess is where
 * request results arrive.
 */
class NeiZhuanOrderFragment :BaseFragment<NeiZhuanOrderView,NeiZhuanOrderPresenter>(),NeiZhuanOrderView{
    var mAdapter: NeiZhuanOrderAdapter? = null
    private var pvStartTime: TimePickerView?=null
    private var pvEndTime: TimePickerView? = null
    private var mSelectorDialog: Dialog? = null
    /**
     * Current page number, 1-based. refreData resets it to 1 and loadMore increments it before
     * requesting, so getSuccess can tell a fresh load (page 1) from an appended one.
     */
    var page: Int = 1
    /**
     * Backing list for the adapter. It is handed over when the adapter is first built and
     * afterwards only changed in place, so notifyDataSetChanged sees the new rows.
     */
    var beanList:ArrayList<NeiZhuanOrderBean.NeiZhuanOrderRecordsBean> =ArrayList()
    /**
     * Committed stone filter. It is written only by the dialog's Sure button, from the selection
     * held while the dialog was open.
     */
    var stoneId: String = ""
    var stoneName: String = ""
    var plageNum: String = ""
    /**
     * Status code sent with each request: empty string, "1", "2", "3" or "-1", matching the
     * options in the status dialog. It is set as soon as an option is tapped, not on Sure.
     */
    private var status: String = ""
    private var statusName: String = ""
    /**
     * Holds the full string produced by the start picker until Sure overwrites it with the label
     * text.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    override fun initPresenter(): NeiZhuanOrderPresenter {
        return NeiZhuanOrderPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_neizhuan_order
    }

    /**
     * Wires the filter icon and the search box, then loads page 1 right away so the list is filled
     * on first display.
     */
    override fun init(savedInstanceState: Bundle?) {
        mRootView!!.findViewById<ImageView>(R.id.ivPlanSelector).setOnClickListener {
            initPhoneDialog()
        }
        mRootView!!.findViewById<EditText>(R.id.search_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires on every keystroke, so each character typed restarts from page 1 with the
            // current text and whatever filters are already stored in the fields.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreData()
            }

        })
        refreData()
    }

    /**
     * Builds the adapter and RecyclerView setup only on the first result; on later results it just
     * notifies, because the adapter already holds beanList.
     */
    private fun notifyAdapter() {
        if (mAdapter==null){
          mAdapter=NeiZhuanOrderAdapter(R.layout.item_neizhuan_order,beanList)

            mRootView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager=LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter=mAdapter
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).hasFixedSize()
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).setNestedScrollingEnabled(false)
            mAdapter!!.setOnItemClickListener { adapter, view, position ->

            }
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
                    when (view.id) {
                        R.id.btnOrderDetails -> {
                            val bundle = Bundle()
                            // The position indexes beanList directly, which holds because the
                            // adapter was built over that same list.
                            bundle.putSerializable("bean",beanList[position])
                            RxActivityTool.skipActivity(context, NeiZhuanOrderDetailsActivity::class.java,bundle)
                        }
                    }
                }
            })
            // Set after the adapter is attached, so an empty result shows the empty layout inside
            // the list.
            mAdapter!!.setEmptyView(R.layout.layout_empty,mRootView!!.findViewById<RecyclerView>(R.id.rclView))
        }else{
        mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Uses the current search text and the stored filters, so a page beyond 1 keeps the same query
     * as the load that started it.
     */
    override fun loadMore() {
        super.loadMore()
        // Incremented before the call. With page 1 loaded, the next request asks for page 2, and
        // getSuccess appends because page is no longer 1.
        page++
        mPresenter.getList(page,mRootView!!.findViewById<EditText>(R.id.search_et).text.toString(),startTime,endTime,plageNum,stoneId,status)
    }

    /**
     * Every refresh path goes through here. Setting page to 1 makes getSuccess clear beanList
     * before adding the new records.
     */
    override fun refreData() {
        super.refreData()
        page = 1
        mPresenter.getList(page,mRootView!!.findViewById<EditText>(R.id.search_et).text.toString(),startTime,endTime,plageNum,stoneId,status)
    }
    private var mStatusSelectorDialog: Dialog? = null
    /**
     * Builds a new bottom filter dialog on every tap. Stone choices are held in locals until Sure
     * commits them, while reset, status and time changes write some fields directly.
     */
    private fun initPhoneDialog() {
        // Working copy of the stone filter for this dialog. The RxBus callback and Reset change
        // it, and only Sure copies it into stoneId and stoneName.
        var selStoneId = ""
        var selStoneName = ""
        selStoneId =stoneId
        selStoneName =stoneName
        mSelectorDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mSelectorDialog!!.setCanceledOnTouchOutside(true)
        mSelectorDialog!!.setCancelable(true)
        val window = mSelectorDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)

        val root = View.inflate(requireContext(), R.layout.dialog_neizhuanorder_bootm, null)
        val plateNumTv = root.findViewById<View>(R.id.tv_plagenum) as EditText
        val tvStoneName = root.findViewById<View>(R.id.tvStoneName) as TextView
        val tvStartTime= root.findViewById<View>(R.id.tvStartTime) as TextView
        val tvEndTime = root.findViewById<View>(R.id.tvEndTime) as TextView
        val tvStatus = root.findViewById<View>(R.id.tvStatus) as TextView
        val tvReset = root.findViewById<View>(R.id.tv_reset) as TextView
        val tvSure = root.findViewById<View>(R.id.tv_sure) as TextView
        val tvClose = root.findViewById<View>(R.id.tvClose) as TextView
        val rlStatus = root.findViewById<View>(R.id.rlStatus) as RelativeLayout
        val rlChooseStone = root.findViewById<View>(R.id.rlChooseStone) as RelativeLayout
        // receives the stone picked in SelectorStoneActivity
        RxBus.getDefault().unregister(this)
        RxBus.getDefault().subscribe(this,object :RxBus.Callback<NeiZhuanStoneBean>(){
            override fun onEvent(t: NeiZhuanStoneBean) {
                tvStoneName.text=t.name
                selStoneName=t.name
                selStoneId=t.id
            }
        })
        // Fills the dialog from the committed fields so it opens showing the current filter.
        tvStoneName.text=stoneName
        tvStartTime.text=startTime
        tvEndTime.text=endTime
        tvStatus.text=statusName
        plateNumTv.setText(plageNum)
        if (!mSelectorDialog!!.isShowing)
            mSelectorDialog!!.show()

        // isFastClick gates the tap, so rapid repeated taps do not stack several status dialogs.
        rlStatus.setOnClickListener {
            if (MyUtilJava.isFastClick()){
                initStatusSelectorDialog(tvStatus)
                }
            }


        // Opens the selection screen without a result callback; the chosen stone comes back
        // through the RxBus subscription above.
        rlChooseStone.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectorStoneActivity::class.java)


        }
        tvClose.setOnClickListener {
            mSelectorDialog!!.dismiss()
        }
        // Clears the labels and, directly, the stored times, status, status label and plate
        // number. The stone ids are cleared only in the locals, so the stone filter changes only
        // if Sure is then tapped.
        tvReset.setOnClickListener {
            tvStartTime.text=""
            tvStoneName.text=""
            tvEndTime.text=""
            tvStatus.text=""
            tvEndTime.text=""
            tvEndTime.text=""
            tvStartTime.text=""
            plateNumTv.setText("")

            // These fields take effect on the next request even if the dialog is closed without
            // Sure, for example through the search box.
            startTime = ""
            endTime=""
             status= ""
             statusName = ""
             plageNum=""
            selStoneId=""
            selStoneName=""
        }
        // Commits the dialog's values and reloads from page 1. Status is not read here because the
        // status dialog already stored it.
        tvSure.setOnClickListener {
            stoneId =selStoneId
            stoneName=selStoneName
            // Reads the label text, so the stored start and end times become the 16-character form
            // shown in the label, not the full picker string.
            startTime=tvStartTime.text.toString()
            endTime=tvEndTime.text.toString()
            plageNum=plateNumTv.text.toString()

            refreData()
            mSelectorDialog!!.dismiss()
        }
        // A fresh picker is built on each tap and bound to this dialog's label.
        tvStartTime.setOnClickListener {
            initStartTimePicker(tvStartTime);
            pvStartTime!!.show()
        }
        tvEndTime.setOnClickListener {
            initEndTimePicker(tvEndTime);
            pvEndTime!!.show()
        }
        window.setContentView(root)


        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Modal bottom list of status options. With cancel and outside-touch disabled, it closes only
     * through an option or the close button.
     */
    private fun initStatusSelectorDialog(tvStatus: TextView) {
        mStatusSelectorDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mStatusSelectorDialog!!.setCanceledOnTouchOutside(false)
        mStatusSelectorDialog!!.setCancelable(false)
        val wmlp = mStatusSelectorDialog!!.getWindow()
        wmlp!!.setGravity(Gravity.BOTTOM)

        val root = View.inflate(requireContext(), R.layout.dialog_neizhuancar_bootm, null)
        val tvStart = root.findViewById<View>(R.id.tvStart) as TextView
        val tvAll = root.findViewById<View>(R.id.tvAll) as TextView
        val tvIn = root.findViewById<View>(R.id.tvIn) as TextView
        val tvStop = root.findViewById<View>(R.id.tvStop) as TextView
        val tvFinish = root.findViewById<View>(R.id.tvFinish) as TextView
        val tvClose = root.findViewById<View>(R.id.tvClose) as TextView
        if (!mStatusSelectorDialog!!.isShowing)
            mStatusSelectorDialog!!.show()
            // This runs whether or not the dialog was already showing: it greys all five options,
            // then the when below highlights the one matching the current status.
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
        // Maps the stored code to its option. With status "2", tvIn is highlighted. A code outside
        // these five leaves all options grey.
        when (status) {
            "" -> tvAll.setTextColor(Color.parseColor("#438EFF"))
            "1" -> tvStart.setTextColor(Color.parseColor("#438EFF"))
            "2" -> tvIn.setTextColor(Color.parseColor("#438EFF"))
            "3" -> tvStop.setTextColor(Color.parseColor("#438EFF"))
            "-1" -> tvFinish.setTextColor(Color.parseColor("#438EFF"))

        }
        // Each option writes both the code and its label into the fields at once and updates the
        // filter dialog's status text, then closes.
        tvStart.setOnClickListener {
            statusName="已登记"
            status="1"
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
            tvStart.setTextColor(Color.parseColor("#438EFF"))
            tvStatus.text=statusName
            mStatusSelectorDialog!!.dismiss()
        }
        tvAll.setOnClickListener {
            statusName="全部"
            // Choosing the all option stores an empty code, which is also the value Reset uses.
            status=""
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
            tvStatus.text=statusName
            mStatusSelectorDialog!!.dismiss()
            tvAll.setTextColor(Color.parseColor("#438EFF"))
        }
        tvIn.setOnClickListener {
            statusName="开始装车"
            status="2"
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
            tvIn.setTextColor(Color.parseColor("#438EFF"))
            tvStatus.text=statusName
            mStatusSelectorDialog!!.dismiss()
        }
        tvStop.setOnClickListener {
            statusName="结束装车"
            status="3"
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
            tvStop.setTextColor(Color.parseColor("#438EFF"))
            tvStatus.text=statusName
            mStatusSelectorDialog!!.dismiss()
        }

        tvFinish.setOnClickListener {
            statusName="作废"
            status="-1"
            setStatusColor(tvStart, tvAll, tvIn, tvStop, tvFinish)
            tvFinish.setTextColor(Color.parseColor("#438EFF"))
            tvStatus.text=statusName
            mStatusSelectorDialog!!.dismiss()
        }
        tvClose.setOnClickListener {
            mStatusSelectorDialog!!.dismiss()
        }
        wmlp.setContentView(root)


        wmlp.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Resets all five options to the unselected colour before one is highlighted again.
     */
    private fun setStatusColor(tvStart: TextView, tvAll: TextView, tvIn: TextView, tvStop: TextView, tvFinish: TextView) {
        tvStart.setTextColor(Color.parseColor("#969CAC"))
        tvAll.setTextColor(Color.parseColor("#969CAC"))
        tvIn.setTextColor(Color.parseColor("#969CAC"))
        tvStop.setTextColor(Color.parseColor("#969CAC"))
        tvFinish.setTextColor(Color.parseColor("#969CAC"))
    }
    /**
     * Rebuilds the start picker each time it is opened. On selection it stores the full formatted
     * string in startTime and shows the first 16 characters, which requires the formatted string
     * to be at least that long.
     */
    private fun initStartTimePicker(tvStartTime: TextView) {
        pvStartTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val time = RxTimeTool.date2String(date)
                startTime = time
                tvStartTime.text=time.substring(0,16)
            }

            override fun onTimeSelect(data: String) {
            }
        })
                .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒，默认全部显示
                .setRangDate(null, null)//最大最小日期限制
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setTitleText("请选择时间")
                .setTitleColor(-0xfa8201)
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()

        // Repositions the picker's dialog: full-width container pinned to the bottom with no side
        // margins, plus a slide animation and a light dim behind it.
        pvStartTime!!.let {
            val mDialog: Dialog = it.dialog
            if (mDialog != null) {

                val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
               it.dialogContainerLayout.layoutParams = params

                val dialogWindow = mDialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }
    /**
     * Same construction as the start picker, but the selection goes to endTime and to the end-time
     * label.
     */
    private fun initEndTimePicker(tvEndTime: TextView) {
        pvEndTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val time = RxTimeTool.date2String(date)
                endTime = time
                tvEndTime.text=time.substring(0,16)
            }

            override fun onTimeSelect(data: String) {
            }
        })
                .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒，默认全部显示
                .setRangDate(null, null)//最大最小日期限制
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label

                .setTitleText("请选择时间")
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .setTitleColor(-0xfa8201)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()

        pvEndTime!!.let {
            val mDialog: Dialog = it.dialog
            if (mDialog != null) {

                val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                it.dialogContainerLayout.layoutParams = params

                val dialogWindow = mDialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * Removes the RxBus subscription so no event reaches the callbacks of a destroyed fragment or
     * its dialog views.
     */
    override fun onDestroy() {
        RxBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Receives each page result. Page 1 replaces the list; any later page is appended after the
     * rows already shown.
     */
    override fun getSuccess(t: NeiZhuanOrderBean?) {
        if (page==1) {
            beanList.clear()
        }
        // Records are appended in the order returned, so loaded pages stack in request order.
        beanList.addAll(t!!.records)
        notifyAdapter()
    }
}
