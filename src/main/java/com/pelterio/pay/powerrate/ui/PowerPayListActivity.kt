/*
 * Shows a paged list of power-fee payment orders, filtered by year-month and by account number,
 * and fetched ten records at a time through the presenter. The time picker and the account picker
 * each set monthDate or cardNum, reset page to 1 and request data. loadMore, refreData, RxBus
 * refresh events and a successful delete all go through the same powerOrderSelectPage call with
 * the current filters. selectorSuccess fills the shared powerPayList, which the adapter displays.
 * getAllCardNumSuccess builds the account picker's labels, which are offset by one from
 * carChooseList.
 */
package com.pelterio.pay.powerrate.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.powerrate.adapter.PowerPayApter
import com.pelterio.pay.powerrate.bean.AllCardNumList
import com.pelterio.pay.powerrate.bean.PowerPayListBean
import com.pelterio.pay.powerrate.bean.ReFrePowerListBean
import com.pelterio.pay.powerrate.presenter.PowerPayListPresenter
import com.pelterio.pay.powerrate.view.PowerPayListView
import kotlinx.android.synthetic.main.activity_power_pay_list.*
import java.util.Calendar

class PowerPayListActivity : BaseActivity<PowerPayListView, PowerPayListPresenter>(), PowerPayListView {

    var poewePayApter: PowerPayApter? = null
    private var pvOptions: OptionsPickerView<Any>? = null
    private var yearItems = ArrayList<String>()
    private var monthItems = ArrayList<String>()
    /**
     * Empty means no time filter. Otherwise it holds year digits, a dash and a two-digit month,
     * built in showPickerView's select listener.
     */
    var monthDate = ""
    var cardNum = ""
    /**
     * One-based page number. Every filter change resets it to 1 so that selectorSuccess replaces
     * the list instead of appending to it.
     */
    var page = 1

    var powerPayList: ArrayList<PowerPayListBean.PowerPayDetailsBean> = ArrayList()
    var allCardNumList: ArrayList<String> = ArrayList()
    /**
     * Entry i here matches label i+1 in allCardNumList, because the labels start with the
     * all-accounts entry.
     */
    var carChooseList = ArrayList<AllCardNumList>()

    override fun initPresenter(): PowerPayListPresenter {
        return PowerPayListPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_power_pay_list
    }

    override fun getTitleStr(): String {
        return "缴费订单"
    }


    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
        yearItems.add("全部时间")
        // Adds the current year and the twelve years before it, so yearItems holds 14 entries
        // including the all-time entry at index 0.
        for (i in 0..12) {
            yearItems.add((Calendar.getInstance()[Calendar.YEAR] - i).toString() + "年")
        }
        monthItems.clear()
        llTimeChoose.setOnClickListener {
            // Empties the month column before each picker is built. The selection-change listener
            // in showPickerView fills it again.
            monthItems.clear()
            showPickerView()
        }
        llCardNumChoose.setOnClickListener {
            showCardNumChoose()
        }

        // Any ReFrePowerListBean event reloads the first page with the filters currently chosen.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<ReFrePowerListBean>() {
            override fun onEvent(refrePowerListBean: ReFrePowerListBean) {
                page = 1
                mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
            }
        })

        // The account list is requested alongside the first order page. It only feeds the account
        // picker and does not gate the order request.
        mPresenter.getAllCardNum()
        mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
    }

    private fun showPickerView() {
        RxKeyboardTool.hideSoftInput(this)
        pvOptions = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                // Choosing the all-time year clears the month filter whatever the second column
                // shows.
                if (yearItems[options1].contains("全部时间")) {
                    monthDate = ""
                    tvTime.text = "全部时间"
                } else {
                    // The year and month suffixes are stripped. A year item paired with "05月"
                    // gives the year digits followed by "-05".
                    monthDate = yearItems[options1].replace("年", "") + "-" + monthItems[option2].replace("月", "")
                    tvTime.text = yearItems[options1] + "-" + monthItems[option2]
                }
                page = 1
                mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
            }
        }).setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
            override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                // For the all-time row the month column gets twelve blank entries, so its size
                // stays at 12 and the option2 index stays in range.
                if (yearItems[options1].contains("全部时间")) {
                    monthItems.clear()
                    for (i in 12 downTo 1) {
                        monthItems.add("")
                    }
                    // Reapplies the current selection after the month list contents have been
                    // replaced.
                    pvOptions!!.setSelectOptions(options1, options2)
                } else {
                    monthItems.clear()
                    // Months run from 12 down to 1 and are zero-padded below 10. Index 0 is "12月"
                    // and index 11 is "01月".
                    for (i in 12 downTo 1) {
                        if (i < 10) {
                            monthItems.add("0" + i + "月")
                        } else {
                            monthItems.add(i.toString() + "月")
                        }
                    }
                    pvOptions!!.setSelectOptions(options1, options2)
                }
            }
        }).setTitleText("选择时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(28)
                .isRestoreItem(false)
                .build()
        pvOptions!!.setNPicker(yearItems, monthItems, null)
        pvOptions!!.show()
    }

    private fun showCardNumChoose() {
        val singlePicker = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                // Index 0 is the all-accounts label and maps to an empty filter. Any other index
                // reads carChooseList one position earlier, so options1 = 2 uses carChooseList[1].
                cardNum = when (allCardNumList[options1]) {
                    "全部户号" -> {
                        ""
                    }
                    else -> {
                        carChooseList[options1 - 1].cardNum
                    }
                }
                tvHuHao.text = allCardNumList[options1]
                page = 1
                mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
            }
        })
                .setTitleText("选择户号")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(28)
                .build<Any>()
        singlePicker.setPicker(allCardNumList)
        singlePicker.show()
    }

    override fun loadMore() {
        // The page is advanced before the request, so selectorSuccess appends the results rather
        // than replacing the list.
        page += 1
        mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
    }

    override fun refreData() {
        page = 1
        mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
    }

    /**
     * The first call creates the adapter over the powerPayList instance and wires its listeners
     * and empty view. Later calls only notify, because the adapter holds that same list.
     */
    fun notifyFactoyAdapter() {
        if (poewePayApter == null) {
            poewePayApter = PowerPayApter(R.layout.item_power_pay, powerPayList)
            val layoutManager = LinearLayoutManager(context)
            rclView.layoutManager = layoutManager
            rclView.adapter = poewePayApter
            /*条目项的点击事件*/
            poewePayApter!!.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                // position indexes powerPayList directly to pass the order id to the details
                // screen.
                bundle.putString("powerId", powerPayList[position].powerId)
                RxActivityTool.skipActivity(context, PowerPayDetailsActivity::class.java, bundle)
            }
            poewePayApter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivDelete -> {
                        // Asks the presenter to delete the order. upDateSuccess then reloads from
                        // page 1.
                        mPresenter.delPower(powerPayList[position].powerId)
                    }
                    else -> {

                    }
                }
            }
            poewePayApter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            poewePayApter!!.notifyDataSetChanged()
        }
    }

    override fun selectorSuccess(bean: PowerPayListBean?) {
        // Page 1 replaces the current contents and later pages are appended. A null bean throws at
        // the !! below.
        if (page == 1) {
            powerPayList.clear()
        }
        powerPayList.addAll(bean!!.records)
        notifyFactoyAdapter()
    }

    override fun getAllCardNumSuccess(t: MutableList<AllCardNumList>?) {
        carChooseList.clear()
        carChooseList.addAll(t!!)
        // The all-accounts label is added first, and each account follows as cardName/cardNum in
        // carChooseList order.
        allCardNumList.add("全部户号")
        carChooseList.forEach {
            allCardNumList.add(it.cardName + "/" + it.cardNum)
        }
    }

    override fun upDateSuccess() {
        RxToast.success("删除成功")
        // After a delete, the list restarts from page 1 with the current filters, so the removed
        // order disappears.
        page = 1
        mPresenter.powerOrderSelectPage(monthDate, cardNum, 10, page)
    }
}
