/*
 * Runs the new individual-business account screen on BaseActivity, supplying its layout, a fixed
 * title and a new SelfEmployedPresenter, while the paging, refresh and setup hooks stay empty. It
 * also holds a bottom-sheet date-time picker, built once by initEndTimePicker, that stores the
 * chosen moment in delivery_time as epoch milliseconds.
 */
package com.pelterio.pay.activity.newaccount

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.SelfEmployedPresenter
import com.pelterio.pay.view.SelfEmployerView

import java.util.Calendar
import java.util.Date

/**
 *  @描述：  新建个体开户
 */
class SelfEmployedActivity : BaseActivity<SelfEmployerView, SelfEmployedPresenter>() {

    /**
     * Stays null until initEndTimePicker builds it, then is kept and reused.
     */
    private var pvEndTime: TimePickerView? = null
    /**
     *  时间戳
     */
    private var delivery_time: Long = 0

    override fun getLayout(): Int = R.layout.activity_self_employed

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun getTitleStr(): String = "个体工商户"

    override fun initPresenter(): SelfEmployedPresenter = SelfEmployedPresenter()

    override fun initEventAndData() {

    }


    /** 初始化送货时间 */
    private fun initEndTimePicker() { //Dialog 模式下，在底部弹出
        // This guard lets the builder run at most once, so later calls leave the existing picker
        // and its dialog settings unchanged.
        if (pvEndTime == null) {
            // context!! throws if context is null. The builder shows year, month, day, hour and
            // minute columns and hides seconds. It sets the earliest selectable time to the moment
            // the picker is built. The title colour is written as a Long literal because it is
            // above Int range, and toInt keeps its 32 ARGB bits.
            pvEndTime = TimePickerBuilder(context!!, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                    RxTimeTool.date2String(date)
                    // Stores the selected time as milliseconds since the epoch; a null date throws
                    // here instead of being stored.
                    delivery_time = date!!.time
                }

                // Selections delivered as a string are ignored.
                override fun onTimeSelect(data: String) {
                }
            })
                    .setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(Calendar.getInstance(), null)
                    .isCenterLabel(false)
                    .setTitleText("请选择时间").setTitleColor(0xff057dff.toInt())
                    .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
                    .build()
            // The picker has a dialog only in dialog mode, so the bottom-sheet layout below is
            // applied only when one is present.
            val mDialog = pvEndTime!!.dialog
            if (mDialog != null) {
                // The sheet is full width, as tall as its content and pinned to the bottom, with
                // zero side margins so it runs edge to edge.
                val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                pvEndTime!!.dialogContainerLayout.layoutParams = params
                // The window can be null, which is why there is a second check. When present, it
                // gets the slide animation, bottom gravity and a light 0.1 background dim.
                val dialogWindow = mDialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)//背景变暗程度

                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
    }
}
