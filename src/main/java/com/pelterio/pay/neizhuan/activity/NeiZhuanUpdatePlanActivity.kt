/*
 * Edits an existing plan record that arrives in the intent, then submits the changes through the
 * presenter. init fills the form from that record and registers RxBus callbacks that receive the
 * selector screens' choices. initEventAndData wires the rows to the selector screens, the time
 * pickers and the option bottom sheets. Each choice updates both a label and an id on the shared
 * bean; submit validates the labels but sends the ids from bean. When the presenter reports
 * success through addSuccess, a refresh message is posted and the screen closes.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanAddPlanCarApter
import com.pelterio.pay.adapter.NeiZhuanListChoiceAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanAddressBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanChooseBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.bean.ReFrePlanMsg
import com.pelterio.pay.neizhuan.presenter.NeiZhuanAddPlanPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanAddPlanView
import java.util.Date

/**
 * Implements NeiZhuanAddPlanView so the presenter can report back through addSuccess; loadMore and
 * refreData do nothing on this screen.
 */
class NeiZhuanUpdatePlanActivity : BaseActivity<NeiZhuanAddPlanView, NeiZhuanAddPlanPresenter>(), NeiZhuanAddPlanView {
    override fun initPresenter(): NeiZhuanAddPlanPresenter {
        return NeiZhuanAddPlanPresenter()
    }


    override fun getTitleStr(): String {
        return "新增计划"
    }

    /**
     * The record being edited, loaded in init. Every picker writes its chosen id here and submit
     * reads ids from it, so each label and its id are kept in step by hand; the handlers
     * dereference it with !!, so it must be loaded before any of them fire.
     */
    var bean: NeiZhuanPlanBean.NeiZhaunPlanRecordBean? = null
    var chooseHisCarApter: NeiZhuanAddPlanCarApter? = null


    override fun init(savedInstanceState: Bundle?) {
        // The viewShouQuan and llShouQuanCar parts of the shared layout are hidden on this screen.
        findViewById<View>(R.id.viewShouQuan).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llShouQuanCar).visibility = View.GONE
        // The screen requires a "bean" extra of this type; if it is missing, the cast to a
        // non-null type throws.
        bean = intent.getSerializableExtra("bean") as NeiZhuanPlanBean.NeiZhaunPlanRecordBean
        // Labels show the record's display texts, while the matching ids stay in bean. Submit
        // sends those ids unchanged unless a picker replaces them.
        findViewById<TextView>(R.id.tvWuLiao).setText(bean!!.stoneName)
        findViewById<TextView>(R.id.tvFromAddress).setText(bean!!.fromWarehouseName)
        findViewById<TextView>(R.id.tvToAddress).setText(bean!!.toWarehouseName)
        findViewById<TextView>(R.id.tvStartTime).setText(bean!!.startTime)
        findViewById<TextView>(R.id.tvEndTime).setText(bean!!.endTime)
        findViewById<EditText>(R.id.etCarNum).setText(bean!!.planNum)
        findViewById<EditText>(R.id.etYunFei).setText(bean!!.freight)
        findViewById<EditText>(R.id.etRemark).setText(bean!!.remark)
        findViewById<TextView>(R.id.tvYunFeiType).setText(bean!!.freightTypeTxt)
        findViewById<TextView>(R.id.tvPanLiaoType).setText(bean!!.trayModeTxt)

        right_tv.visibility = View.VISIBLE
        right_tv.text = "确定"

        // Options for the two bottom sheets; the third argument is the id copied into
        // bean.freightType or bean.trayMode. All start unmarked, so a sheet opens with nothing
        // selected even though the label shows the record's current value.
        yunFeiType.add(NeiZhuanChooseBean("按净重", false, "1"))
        yunFeiType.add(NeiZhuanChooseBean("按车次", false, "2"))
        panliaoType.add(NeiZhuanChooseBean("厂内盘料", false, "1"))
        panliaoType.add(NeiZhuanChooseBean("厂外盘料", false, "2"))

        // Receives the result of SelectorStoneActivity: it shows the material name and stores its
        // id for submit.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<NeiZhuanStoneBean>() {
            override fun onEvent(t: NeiZhuanStoneBean?) {
                findViewById<TextView>(R.id.tvWuLiao).setText(t!!.name)
                bean!!.stoneId = t.id
            }

        })
        // Both address selections arrive as the same event type, so addressTag decides the target.
        // It is set by the row that opened SelectorAddressActivity. "1" fills the source
        // warehouse; any other value, including the initial empty string, fills the destination.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<NeiZhuanAddressBean?>() {
            override fun onEvent(t: NeiZhuanAddressBean?) {
                if (addressTag == "1") {
                    findViewById<TextView>(R.id.tvFromAddress).setText(t!!.warehouseName)
                    bean!!.fromWarehouseId = t.id
                } else {
                    findViewById<TextView>(R.id.tvToAddress).setText(t!!.warehouseName)
                    bean!!.toWarehouseId = t.id
                }
            }

        })
        // This second setup replaces the text set a few lines earlier, so the button reads 提交 and
        // carries the submit handler.
        right_tv.visibility = View.VISIBLE
        right_tv.text = "提交"
        // Checks run top to bottom and stop at the first empty field, with a toast naming it. The
        // car count and remark are not checked and are sent as typed, possibly empty.
        right_tv.setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvWuLiao).text)) {
                RxToast.info("请选择物料")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvFromAddress).text)) {
                RxToast.info("请选择源地点")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvToAddress).text)) {
                RxToast.info("请选择目的地")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvStartTime).text)) {
                RxToast.info("请选择开始时间")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvEndTime).text)) {
                RxToast.info("请选择结束时间")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etYunFei).text)) {
                RxToast.info("请输入运费")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvYunFeiType).text)) {
                RxToast.info("请选择运费类型")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvPanLiaoType).text)) {
                RxToast.info("请选择盘料方式")
                return@OnClickListener
            }
            // Times and free text are read from the views, while warehouses, material, freight
            // type and tray mode come from bean ids. For example, after a new source is picked,
            // both the label and bean.fromWarehouseId change, and only the id is sent. bean.id
            // identifies the record being updated.
            mPresenter!!.updatePlan(findViewById<EditText>(R.id.etCarNum).text.toString(), findViewById<EditText>(R.id.etYunFei).text.toString(), bean!!.toWarehouseId,
                    findViewById<TextView>(R.id.tvStartTime).text.toString(), findViewById<EditText>(R.id.etRemark).text.toString(), bean!!.id, findViewById<TextView>(R.id.tvEndTime).text.toString(), bean!!.trayMode, bean!!.fromWarehouseId
                    , bean!!.stoneId, bean!!.freightType
            )
        })

    }


    /**
     * Wires the form rows. Each row either opens a local picker that writes straight into the
     * form, or starts a selector screen whose answer comes back through the RxBus callbacks
     * registered in init.
     */
    override fun initEventAndData() {

        findViewById<LinearLayout>(R.id.llYunFeiType).setOnClickListener(View.OnClickListener {
            showSecondBottom(yunFeiType, "运费类型")
        })
        findViewById<LinearLayout>(R.id.llPanLiaoType).setOnClickListener(View.OnClickListener {
            showSecondBottom(panliaoType, "盘料方式")
        })
        // initStartTimePicker builds the picker on the first tap and keeps it, so pvStartTime is
        // non-null when show is called.
        findViewById<LinearLayout>(R.id.llStartTime).setOnClickListener(View.OnClickListener {
            initStartTimePicker()
            pvStartTime!!.show()
        })
        findViewById<LinearLayout>(R.id.llEndTime).setOnClickListener(View.OnClickListener {
            initEndTimePicker()
            pvEndTime!!.show()
        })
        findViewById<LinearLayout>(R.id.llWuLiao).setOnClickListener {
            // The selector's choice comes back through the RxBus subscription registered in init,
            // not through an activity result.
            RxActivityTool.skipActivity(context, SelectorStoneActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.llFromAddress).setOnClickListener {
            // This is set before the selector is launched, because the address callback reads it
            // only when the event arrives.
            addressTag = "1"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.llToAddress).setOnClickListener {
            addressTag = "2"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)
        }
    }

    /**
     * Holds the most recently built sheet so the cancel button and item clicks can dismiss it;
     * each showSecondBottom call replaces it.
     */
    var secondBottomDialog: QMUIBottomSheet? = null
    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null
    var yunFeiType = ArrayList<NeiZhuanChooseBean>()
    var panliaoType = ArrayList<NeiZhuanChooseBean>()
    /**
     * Builds a new bottom sheet on every call, with tag as its title and datas as its rows. A tap
     * writes the chosen name to a label and the chosen id to bean, then closes the sheet.
     */
    private fun showSecondBottom(datas: List<NeiZhuanChooseBean>, tag: String) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        val header = View.inflate(context, R.layout.layout_list_choice, null)
        val titleTv: TextView = header.findViewById(R.id.titleTv)
        titleTv.text = tag
        val subTitleTv: TextView = header.findViewById(R.id.subTitleTv)
        subTitleTv.text = ""
        val cancelTv: TextView = header.findViewById(R.id.cancelTv)
        cancelTv.setOnClickListener { secondBottomDialog!!.dismiss() }
        val listChoiceAdapter = NeiZhuanListChoiceAdapter(R.layout.item_list_choice, datas)
        header.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
        header.findViewById<RecyclerView>(R.id.rclView).adapter = listChoiceAdapter
        // The title also chooses the target: only the exact freight-type title writes freightType,
        // and any other title writes trayMode.
        listChoiceAdapter.setOnItemClickListener { adapter, view, position ->
            when (tag) {
                "运费类型" -> {
                    findViewById<TextView>(R.id.tvYunFeiType).text = datas[position].name
                    bean!!.freightType = datas[position].id
                }
                else -> {
                    findViewById<TextView>(R.id.tvPanLiaoType).text = datas[position].name
                    bean!!.trayMode = datas[position].id
                }
            }
            // Marks only the tapped entry. datas is the shared yunFeiType or panliaoType list, so
            // the mark is still there the next time that sheet opens.
            for (bean in datas) {
                bean.click = false
            }
            datas[position].click = true
            listChoiceAdapter.notifyDataSetChanged()
            secondBottomDialog!!.dismiss()
        }
        builder.addContentHeaderView(header)

        secondBottomDialog = builder.build()
        secondBottomDialog!!.show()
    }

    var carChooseList = ArrayList<NeiZhuanCarBean>()

    private fun notifyAdapter() {
        chooseHisCarApter = NeiZhuanAddPlanCarApter(R.layout.item_plan_car, carChooseList)
        findViewById<RecyclerView>(R.id.plateNumRcyView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.plateNumRcyView).adapter = chooseHisCarApter
        findViewById<RecyclerView>(R.id.plateNumRcyView).hasFixedSize()
        findViewById<RecyclerView>(R.id.plateNumRcyView).isNestedScrollingEnabled = false
        chooseHisCarApter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivDeltel) {
                carChooseList.remove(carChooseList[position])
                notifyAdapter()
            }
        }
    }

    /**
     * Builds the start-time picker once; later calls return at once because pvStartTime is already
     * set. It shows year through minute, with no range limit on the dates.
     */
    private fun initStartTimePicker() {
        if (pvStartTime == null) {

            pvStartTime = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    // Keeps the first 16 characters of the formatted date; with a yyyy-MM-dd
                    // HH:mm:ss string, that drops the seconds and leaves yyyy-MM-dd HH:mm.
                    findViewById<TextView>(R.id.tvStartTime).text = RxTimeTool.date2String(date).substring(0, 16)
                }

                override fun onTimeSelect(data: String) {

                }
            })
                    .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                    .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒
                    .setRangDate(null, null)
                    .isCenterLabel(true)
                    .setTitleText("请选择时间")
                    .setTitleColor(-0xfa8201)
                    .isDialog(true) //是否显示为对话框样式
                    .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                    .build()
            // A dialog is present when the picker is built with isDialog(true). Its container is
            // stretched to full width, and its window is anchored to the bottom with a slide
            // animation and a light dim.
            if (pvStartTime!!.dialog != null) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                pvStartTime!!.dialogContainerLayout.layoutParams = params
                val dialogWindow: Window? = pvStartTime!!.dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * Same construction as initStartTimePicker, but this picker is cached in pvEndTime and writes
     * to tvEndTime.
     */
    private fun initEndTimePicker() {
        if (pvEndTime == null) {

            pvEndTime = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    findViewById<TextView>(R.id.tvEndTime).text = RxTimeTool.date2String(date).substring(0, 16)
                }

                override fun onTimeSelect(data: String) {

                }
            })
                    .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                    .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒
                    .setRangDate(null, null)
                    .isCenterLabel(true)
                    .setTitleText("请选择时间")
                    .setTitleColor(-0xfa8201)
                    .isDialog(true) //是否显示为对话框样式
                    .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                    .build()
            if (pvEndTime!!.dialog != null) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                pvEndTime!!.dialogContainerLayout.layoutParams = params
                val dialogWindow: Window? = pvEndTime!!.dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * Called by the presenter after the update succeeds. Posting ReFrePlanMsg lets subscribers
     * reload their data before this screen finishes.
     */
    override fun addSuccess() {
        RxToast.success("修改成功")
        RxBus.getDefault().post(ReFrePlanMsg())
        finish()
    }

    /**
     * Written by the source and destination rows and read by the address callback.
     */
    var addressTag = ""
    /**
     * The layout is shared with plan creation, which is why init hides some of its rows.
     */
    override fun getLayout(): Int {
        return R.layout.activity_nei_zhuan_add_plan
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }
}
