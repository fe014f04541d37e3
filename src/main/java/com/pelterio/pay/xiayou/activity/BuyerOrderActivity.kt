/*
 * Shows the buyer's orders as a paged list, filtered by a status tab and by a bottom filter
 * dialog, and sends each row's buttons to the presenter. Every query goes through refreData or
 * loadMore, which pass all filter fields to buyerSelectPage. findSuccess then replaces or appends
 * to carChooseList and builds the adapter the first time a page arrives. The filter dialog is
 * built once and keeps its own pending choices until confirm copies them into the activity fields.
 * Track, location and parking results open other screens with the returned data.
 */
package com.pelterio.pay.xiayou.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.labels.LabelsView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.CarStopTimeActivity
import com.pelterio.pay.activity.LineMapActivity
import com.pelterio.pay.activity.MarkerMapActivity
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.LocationBean
import com.pelterio.pay.bean.ParkLocationBean
import com.pelterio.pay.bean.RouterPathBean
import com.pelterio.pay.xiayou.adapter.BuyerOrderApter
import com.pelterio.pay.xiayou.bean.BuyerOrderBean
import com.pelterio.pay.xiayou.bean.ReFreOrderBean
import com.pelterio.pay.xiayou.presenter.BuyerOrderPresenter
import com.pelterio.pay.xiayou.view.BuyerOrderView
import kotlinx.android.synthetic.main.activity_buyer_order.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 买家订单列表
 */
class BuyerOrderActivity : BaseActivity<BuyerOrderView, BuyerOrderPresenter>(), BuyerOrderView {
    /**
     * Built on the first tap of the top-right icon and reused afterwards, so its inputs,
     * checkboxes and pending period survive between openings.
     */
    private var mSelectorDialog: Dialog? = null
    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null
    /**
     * Shared with the adapter, which only gets notified. findSuccess changes this list in place,
     * and assigning a new list here would leave the adapter showing the old one.
     */
    var carChooseList = ArrayList<BuyerOrderBean.BuyerOrderDataBean>()
    var chooseHisCarApter: BuyerOrderApter? = null
    /**
     * Page numbers start at 1. refreData resets to 1, loadMore increments before requesting, and
     * findSuccess clears the list only on page 1.
     */
    var page: Int = 1
    var size: Int = 10
    /**
     * plateNum, stoneName, factoryName, orderType, startTime and endTime go with every request and
     * change only when the filter dialog is confirmed.
     */
    var plateNum: String = ""
    var stoneName: String = ""
    var factoryName: String = ""
    /**
     * "1", "2" or "3" come from the three preset period checkboxes. It is empty when custom dates
     * or nothing is chosen.
     */
    var orderType: String = ""
    /**
     * Sent as one more than the selected label index: index 0 gives "1" and index 2 gives "3".
     */
    var orderStatus: String = "1"
    private var startTime = ""
    private var endTime = ""
    override fun initPresenter(): BuyerOrderPresenter {
        return BuyerOrderPresenter()
    }

    /**
     * The "tag" extra is required. `tag!!` throws if it is absent, and toInt throws if it is not
     * numeric.
     */
    override fun init(savedInstanceState: Bundle?) {
        right_iv.setImageResource(R.mipmap.icon_selector_neizhuan)
        right_iv.visibility = View.VISIBLE
        right_iv.setOnClickListener {

            initPhoneDialog()
        }
        val tag = intent.getStringExtra("tag")
        val labels = findViewById<LabelsView>(R.id.labels)
        val data = ArrayList<String>()
        data.add("已下单")
        data.add("运输中")
        data.add("已送达")
        labels.setLabels(data)
        // Only a selection triggers a refetch; deselect events are ignored.
        labels.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                orderStatus = (position + 1).toString()
                refreData()
            }
        }
        labels.setSelects(tag!!.toInt())
        // Derives the status from the same index the label was set to, so tag "2" selects the
        // third label and sends orderStatus "3".
        orderStatus = (tag.toInt() + 1).toString()
        refreData()
    }

    override fun initEventAndData() {
    }

   /**
    * Requests the next page with the current filters. Because page is no longer 1, findSuccess
    * appends instead of replacing.
    */
   override fun loadMore() {
        page++
       mPresenter.buyerSelectPage(page, size, orderStatus, orderType, startTime, endTime, plateNum, stoneName, factoryName)

    }

    /**
     * Page 1 makes findSuccess clear the list before adding the result.
     */
    override fun refreData() {
       page=1
       mPresenter.buyerSelectPage(page, size, orderStatus, orderType, startTime, endTime, plateNum, stoneName, factoryName)
    }

    /**
     * On the first call it creates the adapter, layout manager, child-click handler and empty
     * view; later calls only notify. Positions index carChooseList directly because the adapter
     * holds the same list.
     */
    private fun notifyAdapter() {
        if (chooseHisCarApter == null) {
            chooseHisCarApter = BuyerOrderApter(R.layout.item_buyer_order, carChooseList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = chooseHisCarApter
            chooseHisCarApter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                when (view?.id) {
                    R.id.btnCall -> { //确认送达
                        mPresenter.confirmDelivery(carChooseList[position].id)

                    }
                    R.id.tv_act_name -> { //拨打电话
                        MyUtil.callPhone(context, carChooseList[position].driverPhone)
                    }
                    R.id.tvCarLine -> { //轨迹
                        // Track, live location and parking each send the row's settlementTime,
                        // plateNumber and factoryId. Their results return through
                        // getRouterPathSuccess, getLocationSuccess and getParkLocationSuccess.
                        mPresenter.getRouterPath(carChooseList[position].settlementTime, carChooseList[position].plateNumber, carChooseList[position].factoryId)
                    }
                    R.id.tvCarNow -> { //实时位置
                        mPresenter.getLearnCarLocation(carChooseList[position].settlementTime, carChooseList[position].plateNumber, carChooseList[position].factoryId)
                    }
                    R.id.btnQuicklyOrder -> { //停车位置
                        mPresenter.getGetParkLocation(carChooseList[position].settlementTime, carChooseList[position].plateNumber, carChooseList[position].factoryId)
                    }
                }
            }
            // Shown by the adapter when the list is empty, for example when page 1 returns no
            // records.
            chooseHisCarApter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            chooseHisCarApter!!.notifyDataSetChanged()
        }
    }

    /**
     * Builds the dialog and its listeners only once; later taps just show the same instance again.
     */
    private fun initPhoneDialog() {
        if (mSelectorDialog == null) {
            // 创建dialog并设置样式主题
            mSelectorDialog = Dialog(context, R.style.dialog_bottom_full)
            mSelectorDialog!!.setCanceledOnTouchOutside(true)//外部点击取消
            mSelectorDialog!!.setCancelable(true)//可以用“返回键”取消
            val window = mSelectorDialog!!.window
            //底部显示
            window!!.setGravity(Gravity.BOTTOM)
            // Shadows the field and holds the pending period choice. Because the listeners capture
            // it and the dialog is reused, it persists across openings until confirm copies it
            // out.
            var orderType = ""
            val rootView = View.inflate(context, R.layout.dialog_buyerorder_selector, null)
            val plateNumTv = rootView.findViewById<EditText>(R.id.plateNumTv)
            val tvStoneName = rootView.findViewById<EditText>(R.id.etStoneName)
            val etFactoryName = rootView.findViewById<EditText>(R.id.etFactoryName)
            val tv_reset = rootView.findViewById<TextView>(R.id.tv_reset)
            val tv_sure = rootView.findViewById<TextView>(R.id.tv_sure)
            val tvOne = rootView.findViewById<CheckBox>(R.id.tvOne)
            val tvThree = rootView.findViewById<CheckBox>(R.id.tvThree)
            val tvSix = rootView.findViewById<CheckBox>(R.id.tvSix)
            val tvClose = rootView.findViewById<TextView>(R.id.tvClose)
            val tvStartTime = rootView.findViewById<CheckBox>(R.id.tvStartTime)
            val tvEndTime = rootView.findViewById<CheckBox>(R.id.tvEndTime)
            // Only runs at the first build, so it shows the field values as they were then.
            tvStartTime.text = startTime
            tvEndTime.text = endTime
            // Choosing a preset period drops any custom dates on screen; the fields follow on confirm.
            tvOne.setOnClickListener {
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
                tvOne.isChecked = true
                orderType = "1"
                tvStartTime.text = ""
                tvEndTime.text = ""
            }
            tvThree.setOnClickListener {
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
                tvThree.isChecked = true
                orderType = "2"
                tvStartTime.text = ""
                tvEndTime.text = ""
            }
            tvSix.setOnClickListener {
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
                tvSix.isChecked = true
                orderType = "3"
                tvStartTime.text = ""
                tvEndTime.text = ""
            }
            if (!mSelectorDialog!!.isShowing) {
                mSelectorDialog!!.show()
            }
            // A new picker bound to this field is built on every tap. Choosing a custom date
            // clears the pending preset period.
            tvStartTime.setOnClickListener {
                initStartTimePicker(tvStartTime)
                pvStartTime!!.show()
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
                tvStartTime.isChecked = true
                orderType = ""
            }
            tvEndTime.setOnClickListener {
                initEndTimePicker(tvEndTime)
                pvEndTime!!.show()
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
                tvEndTime.isChecked = true
                orderType = ""
            }
            tvClose.setOnClickListener {
                mSelectorDialog!!.dismiss()
            }
            // Clears only the dialog's inputs. The activity fields and the list keep their values
            // until confirm.
            tv_reset.setOnClickListener {
                tvEndTime.text = ""
                tvStartTime.text = ""
                plateNumTv.setText("")
                etFactoryName.setText("")
                tvStoneName.setText("")
                orderType = ""
                setCheck(tvOne, tvThree, tvSix, tvStartTime, tvEndTime)
            }
            tv_sure.setOnClickListener {
                // Rejects the input only when both dates are filled and MyUtil.getTimeCompareSize
                // returns 1 for start against end. If either date is empty, the check is skipped.
                if (!RxDataTool.isEmpty(tvStartTime.text.toString()) && !RxDataTool.isEmpty(tvEndTime.text.toString()) && MyUtil.getTimeCompareSize(tvStartTime.text.toString(), tvEndTime.text.toString()) == 1) {
                    RxToast.info("请选择结束时间大于开始时间")
                    return@setOnClickListener
                }
                plateNum = plateNumTv.text.toString()
                stoneName = tvStoneName.text.toString()
                factoryName = etFactoryName.text.toString()
                // The preset period takes priority over dates. With a start date, the range runs
                // from "yyyy-MM-dd 00:00:00" to the end date's "23:59:59", or has an open end. An
                // end date without a start date sends no times at all.
                this.orderType = orderType
                if (this.orderType!!.isNotEmpty()) {
                    startTime = ""
                    endTime = ""
                } else if (tvStartTime.text.toString().isNotEmpty()) {
                    startTime = tvStartTime.text.toString() + " 00:00:00"
                    endTime = if (tvEndTime.text.toString().isNotEmpty()) tvEndTime.text.toString() + " 23:59:59" else ""
                } else {
                    startTime = ""
                    endTime = ""
                }
                // The new filters are applied from page 1 and the dialog closes; if validation
                // failed above, neither happens.
                refreData()
                mSelectorDialog!!.dismiss()
            }
            window.setContentView(rootView)
            //设置对话框大小
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        } else {
            mSelectorDialog!!.show()
        }
    }

    /**
     * Unchecks all five options so the caller can then check exactly one.
     */
    fun setCheck(tvOne: CheckBox, tvThree: CheckBox, tvSix: CheckBox, tvStartTime: CheckBox, tvEndTime: CheckBox) {
        tvOne.isChecked = false
        tvThree.isChecked = false
        tvSix.isChecked = false
        tvStartTime.isChecked = false
        tvEndTime.isChecked = false
    }

    /**
     * Builds a picker with year, month and day columns only, no range limits and dialog mode. It
     * writes the chosen date as yyyy-MM-dd into the given field.
     */
    private fun initStartTimePicker(tvStartTime: TextView) {//Dialog 模式下，在底部弹出
        pvStartTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val mformat = SimpleDateFormat("yyyy-MM-dd")
                val string_data = RxTimeTool.date2String(date, mformat)
                tvStartTime.text = string_data
            }

            override fun onTimeSelect(data: String) {
            }
        }).setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(null, null)
                .isCenterLabel(true)
                .setTitleText("请选择时间")
                .setTitleColor(-0xfa8201)
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }.build()

        // The picker's container is stretched to full width and anchored to the bottom, with a
        // slide animation and a light dim behind it.
        val mDialog_day = pvStartTime!!.getDialog()
        if (mDialog_day != null) {

            val params_day = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            params_day.leftMargin = 0
            params_day.rightMargin = 0
            pvStartTime!!.getDialogContainerLayout().setLayoutParams(params_day)

            val dialogWindow_hour_day = mDialog_day.getWindow()
            if (dialogWindow_hour_day != null) {
                dialogWindow_hour_day.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow_hour_day.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow_hour_day.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Same setup as initStartTimePicker, except that the result goes into the end-date field.
     */
    private fun initEndTimePicker(tvEndTime: TextView) {//Dialog 模式下，在底部弹出
        pvEndTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val mformat = SimpleDateFormat("yyyy-MM-dd")
                val string_data = RxTimeTool.date2String(date, mformat)
                tvEndTime.text = string_data
            }

            override fun onTimeSelect(data: String) {
            }
        }).setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(null, null)
                .isCenterLabel(true)
                .setTitleText("请选择时间")
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .setTitleColor(-0xfa8201)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }.build()

        val mDialog_day = pvEndTime!!.getDialog()
        if (mDialog_day != null) {

            val params_day = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            params_day.leftMargin = 0
            params_day.rightMargin = 0
            pvEndTime!!.getDialogContainerLayout().setLayoutParams(params_day)

            val dialogWindow_hour_day = mDialog_day.getWindow()
            if (dialogWindow_hour_day != null) {
                dialogWindow_hour_day.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow_hour_day.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow_hour_day.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Page 1 replaces the list and any later page appends, so a refresh after scrolling drops the
     * earlier pages.
     */
    override fun findSuccess(t: BuyerOrderBean) {
        if (page == 1) {
            carChooseList.clear()
        }
        carChooseList.addAll(t.records)
        notifyAdapter()
    }

    /**
     * The route data is passed to LineMapActivity as a Serializable under key "data".
     */
    override fun getRouterPathSuccess(info: RouterPathBean) {
        val bundle = Bundle()
        bundle.putSerializable("data", info)
        RxActivityTool.skipActivity(context, LineMapActivity::class.java, bundle)
    }

    /**
     * Posts ReFreOrderBean on the default RxBus so that subscribers elsewhere can refresh, then
     * reloads page 1 here. The delivered order can then drop out of the current status tab.
     */
    override fun confirSuccess() {
        RxBus.getDefault().post(ReFreOrderBean())
        refreData()
    }

    /**
     * The location is passed to MarkerMapActivity as a Serializable under key "data".
     */
    override fun getLocationSuccess(info: LocationBean) {
        val bundle = Bundle()
        bundle.putSerializable("data", info)
        RxActivityTool.skipActivity(context, MarkerMapActivity::class.java, bundle)
    }

    /**
     * Opens CarStopTimeActivity with the row's settlementTime, plateNum and factoryId as string
     * extras under those keys.
     */
    override fun getParkLocationSuccess(info: ParkLocationBean, settlementTime: String, plateNum: String, factoryId: String) {
        val bundle = Bundle()
        bundle.putString("settlementTime", settlementTime)
        bundle.putString("plateNum", plateNum)
        bundle.putString("factoryId", factoryId)
        RxActivityTool.skipActivity(context, CarStopTimeActivity::class.java, bundle)
    }

    override fun getLayout(): Int {
        return R.layout.activity_buyer_order
    }

    override fun getTitleStr(): String {
        return "我的订单"
    }


}
