/*
 * Collects the fields of a new plan and submits them through NeiZhuanAddPlanPresenter.addPlan. The
 * material, the two warehouse addresses and the car list are picked in other activities and come
 * back as RxBus events of matching type, which overwrite this activity's fields. The yunFei and
 * panliao types come from in-page bottom sheets, and the two times come from lazily built wheel
 * pickers. Submitting checks the visible text fields in a fixed order, maps the chosen cars to ids
 * and sends everything to the presenter; addSuccess then broadcasts ReFrePlanMsg and closes the
 * screen.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.google.gson.Gson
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
import com.pelterio.pay.neizhuan.bean.NeiZhuanStoneBean
import com.pelterio.pay.neizhuan.bean.ReFrePlanMsg
import com.pelterio.pay.neizhuan.presenter.NeiZhuanAddPlanPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanAddPlanView
import com.pelterio.pay.util.MyUtilJava

import kotlinx.android.synthetic.main.activity_nei_zhuan_add_plan.*
import kotlinx.android.synthetic.main.layout_list_choice.view.*

import java.util.Date

/**
 * The MVP base class takes the presenter from initPresenter, and the presenter reports back
 * through the NeiZhuanAddPlanView callbacks, of which only addSuccess does work here.
 */
class NeiZhuanAddPlanActivity : BaseActivity<NeiZhuanAddPlanView, NeiZhuanAddPlanPresenter>(), NeiZhuanAddPlanView {

    /**
     * Holds the most recently built sheet so that its cancel button and item clicks can dismiss
     * it; each call to showSecondBottom replaces it.
     */
    var secondBottomDialog: QMUIBottomSheet? = null
    var chooseHisCarApter: NeiZhuanAddPlanCarApter? = null
    var yunFeiTypeBean: NeiZhuanChooseBean? = null  //运费类型
    var panliaoTypeBean: NeiZhuanChooseBean? = null  //盘料类型

    /**
     * Filled with two options each in init; because the same bean objects are reused each time a
     * sheet opens, their isClick flags carry the last highlight across openings.
     */
    var yunFeiType: ArrayList<NeiZhuanChooseBean> = ArrayList()
    var panliaoType: ArrayList<NeiZhuanChooseBean> = ArrayList()
    /**
     * Starts as an empty bean and is replaced only by a NeiZhuanStoneBean event, so its id stays
     * at the bean's default until the user picks a material.
     */
    var stoneBean: NeiZhuanStoneBean = NeiZhuanStoneBean()

    var fromAddress: NeiZhuanAddressBean = NeiZhuanAddressBean()
    var toAddress: NeiZhuanAddressBean = NeiZhuanAddressBean()
    /**
     * Routes the next address event: "1" fills the source address, and any other value, in
     * practice "2", fills the destination.
     */
    var addressTag: String = ""

    override fun initPresenter(): NeiZhuanAddPlanPresenter {
        return NeiZhuanAddPlanPresenter()
    }

    /**
     * No paging or refresh is done on this screen, so both base hooks are left empty.
     */
    override fun loadMore() {

    }

    override fun refreData() {

    }


    override fun getTitleStr(): String {
        return "新增计划"
    }

    override fun getLayout(): Int {
        return R.layout.activity_nei_zhuan_add_plan
    }

    override fun init(savedInstanceState: Bundle?) {
        right_tv.visibility = View.VISIBLE
        right_tv.text = "确定"

        // The third argument is the id later passed to addPlan; the first is the label shown in
        // the sheet and in the text field.
        yunFeiType.add(NeiZhuanChooseBean("按净重", false, "1"))
        yunFeiType.add(NeiZhuanChooseBean("按车次", false, "2"))
        panliaoType.add(NeiZhuanChooseBean("厂内盘料", false, "1"))
        panliaoType.add(NeiZhuanChooseBean("厂外盘料", false, "2"))
        // Receives the full car selection posted on RxBus; the list is handed out under "carList"
        // by the llShouQuanCar click below.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ArrayList<NeiZhuanCarBean>>() {
            override fun onEvent(t: ArrayList<NeiZhuanCarBean>) {
                // Clearing first means each event replaces the whole current selection with the
                // incoming list.
                carChooseList.clear()
                if (carChooseList.size < 1) {
                    carChooseList.addAll(t)
                } else {
                    for (b in t) {
                        val string = Gson().toJson(carChooseList).toString()
                        if (!string.contains(b.plateNumber)) {
                            carChooseList.add(b)
                        }
                    }
                }
                // Rebuilds the RecyclerView adapter so the new selection is shown.
                notifyAdapter()
            }

        })
        // The `!!` throws if a null bean is posted; the name is shown, and the bean is kept so its
        // id can be submitted.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<NeiZhuanStoneBean>() {
            override fun onEvent(t: NeiZhuanStoneBean?) {
                tvWuLiao.text = t!!.name
                stoneBean = t
            }

        })
        // The tag must be set before the selector opens, otherwise the returned address lands in
        // whichever field the previous tap chose.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<NeiZhuanAddressBean>() {
            override fun onEvent(t: NeiZhuanAddressBean?) {
                if (addressTag == "1") {
                    tvFromAddress.text = t!!.warehouseName
                    fromAddress = t
                } else {
                    tvToAddress.text = t!!.warehouseName
                    toAddress = t
                }
            }

        })
        right_tv.visibility = View.VISIBLE
        right_tv.text = "提交"
        right_tv.setOnClickListener {

            // The submit only proceeds when MyUtilJava.isFastClick() returns true; otherwise the
            // tap is ignored silently.
            if (MyUtilJava.isFastClick()) {
                // Each check reads the visible text rather than the stored beans, and only the
                // first empty field is reported per tap; etCarNum and etRemark are not checked and
                // may be sent empty.
                if (TextUtils.isEmpty(tvWuLiao.text)) {
                    RxToast.info("请选择物料")
                } else if (TextUtils.isEmpty(tvFromAddress.text)) {
                    RxToast.info("请选择源地点")
                } else if (TextUtils.isEmpty(tvToAddress.text)) {
                    RxToast.info("请选择目的地")
                } else if (TextUtils.isEmpty(tvStartTime.text)) {
                    RxToast.info("请选择开始时间")
                } else if (TextUtils.isEmpty(tvEndTime.text)) {
                    RxToast.info("请选择结束时间")
                } else if (TextUtils.isEmpty(etYunFei.text)) {
                    RxToast.info("请输入运费")
                } else if (TextUtils.isEmpty(tvYunFeiType.text)) {
                    RxToast.info("请选择运费类型")
                } else if (TextUtils.isEmpty(tvPanLiaoType.text)) {
                    RxToast.info("请选择盘料方式")
                } else {

                    // Only car ids are sent, in the order they appear in carChooseList.
                    val strings = ArrayList<String>()
                    for (item in carChooseList) {
                        strings.add(item.id)
                    }
                    // Type ids are read with `?.`, but the text checks above pass only after the
                    // matching bean has been set with its label, so a picked type's id is sent.
                    mPresenter.addPlan(etCarNum.text.toString(), strings, etYunFei.text.toString(), toAddress.id,
                            tvStartTime.text.toString(), etRemark.text.toString(), "", tvEndTime.text.toString(), panliaoTypeBean?.id,
                            fromAddress.id, stoneBean.id, yunFeiTypeBean?.id)

                }

            }
        }
    }


    override fun initEventAndData() {
        llYunFeiType.setOnClickListener {
            showSecondBottom(yunFeiType, "运费类型")
        }
        llPanLiaoType.setOnClickListener {
            showSecondBottom(panliaoType, "盘料方式")
        }

        // Passes the current selection so the car screen can start from it; its result returns via
        // the ArrayList RxBus subscription in init.
        llShouQuanCar.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("carList", carChooseList)
            RxActivityTool.skipActivity(context, PlanAddCarActivity::class.java, bundle)
        }
        // The picker is created on the first tap and reused afterwards, so it keeps its last
        // scrolled position.
        llStartTime.setOnClickListener {
            initStartTimePicker()
            pvStartTime!!.show()
        }
        llEndTime.setOnClickListener {
            initEndTimePicker()

            pvEndTime!!.show()
        }
        llWuLiao.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectorStoneActivity::class.java)
        }
        llFromAddress.setOnClickListener {
            addressTag = "1"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)
        }
        llToAddress.setOnClickListener {
            addressTag = "2"
            RxActivityTool.skipActivity(context, SelectorAddressActivity::class.java)

        }

    }

    /**
     * 底部弹出单选列表
     */
    private fun showSecondBottom(datas: List<NeiZhuanChooseBean>, tag: String) {

        // A new sheet and adapter are built on every call; the previous dialog is not reused.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        val rootView = View.inflate(context, R.layout.layout_list_choice, null)
        rootView.titleTv.text = tag
        rootView.subTitleTv.text = ""
        rootView.cancelTv.setOnClickListener {

            secondBottomDialog!!.dismiss()
        }
        val listChoiceAdapter = NeiZhuanListChoiceAdapter(R.layout.item_list_choice, datas)
        rootView.rclView.layoutManager = LinearLayoutManager(context)
        rootView.rclView.adapter = listChoiceAdapter

        // The tag text decides the target field: exactly "运费类型" updates yunFei, and any other tag
        // updates panliao.
        listChoiceAdapter.setOnItemClickListener { adapter, view, position ->
            if (tag == "运费类型") {
                tvYunFeiType.text = datas[position].name
                yunFeiTypeBean = datas[position]
            } else {
                tvPanLiaoType.text = datas[position].name
                panliaoTypeBean = datas[position]
            }
            // Clearing every flag before setting the tapped one keeps at most one option
            // highlighted in the list.
            for (b in datas) {
                b.isClick = false
            }
            datas[position].isClick = true
            listChoiceAdapter.notifyDataSetChanged()
            secondBottomDialog!!.dismiss()

        }
        builder.addContentHeaderView(rootView)
        // Stored before show() so the listeners registered above can dismiss this instance.
        secondBottomDialog = builder.build()
        secondBottomDialog!!.show()

    }

    /**
     * Shared by the RxBus car callback, the delete handler in notifyAdapter and the submit, which
     * reads ids from it.
     */
    var carChooseList: ArrayList<NeiZhuanCarBean> = ArrayList()

    /**
     * Creates a fresh adapter on each change instead of notifying the old one, so every caller
     * only has to change carChooseList and call this.
     */
    private fun notifyAdapter() {
        chooseHisCarApter = NeiZhuanAddPlanCarApter(R.layout.item_plan_car, carChooseList)
        plateNumRcyView.layoutManager = LinearLayoutManager(context)
        plateNumRcyView.adapter = chooseHisCarApter
        plateNumRcyView.hasFixedSize()
        plateNumRcyView.isNestedScrollingEnabled = false
        chooseHisCarApter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivDeltel) {
                // Removes the car at the tapped position, then rebuilds the adapter so positions
                // match the list again.
                carChooseList.remove(carChooseList[position])
                notifyAdapter()
            }
        }
    }

    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null


    private fun initStartTimePicker() {
        if (pvStartTime == null) {//预先加载仿iOS滚轮控件
            // setType shows year, month, day, hour and minute but hides seconds, and
            // setRangDate(null, null) leaves the range open.
            pvStartTime = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调 
                    // Keeps the first 16 characters; with a yyyy-MM-dd HH:mm:ss pattern this drops
                    // the seconds, which the picker does not offer. A shorter string would make
                    // substring throw.
                    tvStartTime.text = RxTimeTool.date2String(date).substring(0, 16)
                }

                override fun onTimeSelect(data: String) {

                }
            })
                    .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                        override fun onTimeSelectChanged(date: Date?) {
                            Log.i("pvTime", "onTimeSelectChanged")
                        }
                    })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(null, null)
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("请选择时间")
                    .setTitleColor(-0xfa8201)
                    .isDialog(true)//是否显示为对话框样式 
                    .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
                    .build()
            // getDialog is non-null only in dialog mode, which isDialog(true) enables; the
            // container is then stretched full width and pinned to the bottom.
            val mDialog = pvStartTime!!.getDialog()
            if (mDialog != null) {

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                pvStartTime!!.getDialogContainerLayout().setLayoutParams(params)

                val dialogWindow = mDialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    // Lightens the dim behind the bottom-aligned picker.
                    dialogWindow.setDimAmount(0.1f)
                }
            }

        }
    }

    /**
     * Builds the same picker as initStartTimePicker except that it writes to tvEndTime; nothing
     * compares the end time with the start time.
     */
    private fun initEndTimePicker() {
        if (pvEndTime == null) {//预先加载仿iOS滚轮控件
            pvEndTime = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调

                    tvEndTime.text = RxTimeTool.date2String(date).substring(0, 16)
                }

                override fun onTimeSelect(data: String) {

                }
            })
                    .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                        override fun onTimeSelectChanged(date: Date?) {
                            Log.i("pvTime", "onTimeSelectChanged")
                        }
                    })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(null, null)
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("请选择时间")
                    .setTitleColor(-0xfa8201)
                    .isDialog(true)//是否显示为对话框样式 
                    .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
                    .build()
            val mDialog = pvEndTime!!.getDialog()
            if (mDialog != null) {

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                pvEndTime!!.getDialogContainerLayout().setLayoutParams(params)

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
     * Posts ReFrePlanMsg for any subscribers before finish(), so they receive it as this screen
     * closes.
     */
    override fun addSuccess() {
        RxToast.success("新增成功")
        RxBus.getDefault().post(ReFrePlanMsg())
        finish()
    }


}
