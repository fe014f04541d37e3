/*
 * Shows the records returned by the presenter, lets the user check one and posts the chosen
 * RedBackBean on RxBus before finishing. It also runs a countdown in tvEndTime that updates once a
 * second until a fixed end time. init reads the vipTag and red extras, starts the countdown, sets
 * up the confirm button and calls findRecords. findSuccess fills beanList and sets each check
 * flag, then notifyAdapter builds the list once and refreshes it on later calls. Handler message 0
 * is removed in onPause and onDestroy, and it is restarted in onResume.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.CheckRecordsAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.presenter.CheckRecordPresenter
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.view.CheckRecordView

/**
 * Describe：选择国庆限时优惠券
 *
 */
class CheckRecordActivity : BaseActivity<CheckRecordView, CheckRecordPresenter>(), CheckRecordView {
    /**
     * Stays null until the first notifyAdapter call, which uses that null state to choose between
     * building the list and refreshing it.
     */
    private var mAdapter: CheckRecordsAdapter? = null

    /**
     * Each message recomputes the remaining time from the current clock and queues the next
     * message 1000 ms later, which forms a one-second loop on message 0.
     */
    private var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val timeMillis = System.currentTimeMillis()
            // The current time is formatted to whole seconds and parsed back, so both timestamps
            // go through the same TimeUtil conversion before they are subtracted.
            val sd = DateFormat.format("yyyy-MM-dd HH:mm:ss", timeMillis).toString()
            val timeStamp = TimeUtil.getStringTimestamp(sd)
            val timeStamp1 = TimeUtil.getStringTimestamp("2022-10-07 23:59:59")
            val remaTime = timeStamp1 - timeStamp
            // Once the end is reached, no further message is queued, so tvEndTime keeps its last
            // text.
            if (remaTime <= 0) {
                removeMessages(0)
                return
            }
            val ss = TimeUtil.timeConversion(remaTime)
            val textView = findViewById<TextView>(R.id.tvEndTime)
            textView.text = ss
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun initPresenter() = CheckRecordPresenter()

    override fun getLayout() = R.layout.activity_check_record

    override fun initEventAndData() {
    }

    /**
     * The record whose luckyDrawRecordId equals this value starts out checked in findSuccess.
     */
    var redId: String? = ""
    /**
     * Int extra as a string that defaults to "0", e.g. 3 becomes "3". The value "5" hides confirm
     * and sends btnChoose to OpenVipActivity.
     */
    var vipTag = ""
    var beanList: ArrayList<RedBackBean> = ArrayList()
    override fun init(savedInstanceState: Bundle?) {
        vipTag = intent.getIntExtra("vipTag", 0).toString()
        redId = intent.getStringExtra("red")
        // Starts the countdown at once. onResume restarts it as well.
        handler.sendEmptyMessage(0)
        if (vipTag == "5") {
            right_tv.visibility = View.GONE
        } else {
            right_tv.visibility = View.VISIBLE
            right_tv.text = "确定"
        }

        // When several beans are checked, the last one in list order wins. When none is checked,
        // the previous redBackBean is posted, which starts as a new RedBackBean.
        right_tv.setOnClickListener {
            for (bean in beanList) {
                if (bean.isCheck) {
                    redBackBean = bean
                }
            }
            RxBus.getDefault().post(redBackBean)
            finish()
        }

        mPresenter.findRecords()
    }

    override fun getTitleStr() = "国庆限时优惠券"

    var redBackBean: RedBackBean = RedBackBean()
    private fun notifyAdapter() {
        // The first call creates the adapter and wires the RecyclerView. Later calls only call
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = CheckRecordsAdapter(
                R.layout.item_choose_records,
                beanList, vipTag
            ).also { recordsAdapter ->
                findViewById<RecyclerView>(R.id.rclView).let {
                    it.layoutManager = LinearLayoutManager(context)
                    it.adapter = recordsAdapter
                    it.hasFixedSize()
                    it.isNestedScrollingEnabled = false
                }
            }
            mAdapter?.setOnItemClickListener { adapter, view, position ->
            }
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.cbChooseCar -> {
                        // Several beans can be checked at the same time. Because the adapter
                        // exists by now, notifyAdapter only redraws.
                        beanList[position].isCheck = !beanList[position].isCheck
                        notifyAdapter()
                    }

                    R.id.btnChoose -> {
                        if (vipTag == "5") {
                            RxActivityTool.skipActivityAndFinish(context, OpenVipActivity::class.java)
                        } else {
                            // Posts the tapped bean whether or not it is checked.
                            RxBus.getDefault().post(beanList[position])
                            finish()
                        }
                    }
                }
            }
            mAdapter!!.setEmptyView(R.layout.layout_empty, findViewById<RecyclerView>(R.id.rclView))
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun refreData() {

    }

    override fun loadMore() {
    }

    /**
     * For a non-"0" vipTag, a bean whose awardScope is above that level is forced unchecked and
     * cannot match redId. For example, vipTag "2" with awardScope "3" stays unchecked. Other beans
     * keep their incoming flag unless they match redId.
     */
    override fun findSuccess(t: List<RedBackBean>) {
        beanList.clear()
        beanList.addAll(t)
        for (bean in beanList) {
            if (vipTag != "0") {
                val vipInt: Int = RxDataTool.stringToInt(vipTag)
                if (vipInt < RxDataTool.stringToInt(bean.awardScope)) {
                    bean.isCheck = false
                    continue
                }
            }
            if (bean.luckyDrawRecordId == redId) {
                bean.isCheck = true
            }
        }
        notifyAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending message and callback, so no tick runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(0);
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps two one-second loops from running at once when a message is still
        // pending.
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }

}
