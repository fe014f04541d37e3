/*
 * Shows the user's accounts in a list and lets the user add one or call setMyHome, delPower or
 * powerRest on a row. On start it asks HomeManagePresenter for the account page.
 * findPowerPageSuccess refills the shared homeList in place, and notifyFactoyAdapter either builds
 * the adapter once or refreshes it. Row button clicks become presenter calls keyed by that row's
 * powerId. A successful update broadcasts a ReFrePowerBean on RxBus and reloads the list, and the
 * same event posted from anywhere also triggers a reload here.
 */
package com.pelterio.pay.powerrate.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.siberiadante.customdialoglib.EditDialog
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.powerrate.adapter.HomeManageApter
import com.pelterio.pay.powerrate.bean.PowerHomeBean
import com.pelterio.pay.powerrate.bean.PowerHomeFirstBean
import com.pelterio.pay.powerrate.bean.ReFrePowerBean
import com.pelterio.pay.powerrate.presenter.HomeManagePresenter
import com.pelterio.pay.powerrate.view.HomeManageView

/**
 * 户号管理界面
 */
class HomeManageActivity : BaseActivity<HomeManageView, HomeManagePresenter>(), HomeManageView {
    var homePowerApter: HomeManageApter? = null
    /**
     * The single list instance handed to the adapter. It is cleared and refilled rather than
     * reassigned, so the adapter always sees current data and click positions index the same rows.
     */
    var homeList: ArrayList<PowerHomeBean> = ArrayList<PowerHomeBean>()
    override fun getLayout(): Int {
        return R.layout.activity_home_manage
    }

    override fun initPresenter(): HomeManagePresenter {
        return HomeManagePresenter()
    }

    override fun getTitleStr(): String {
        return "户号管理"
    }

    override fun initEventAndData() {}
    override fun refreData() {}
    override fun loadMore() {}
    override fun init(savedInstanceState: Bundle?) {
        // Starts the first load; the list appears only when findPowerPageSuccess runs.
        mPresenter.findPowerPage()
        right_tv.setText("添加账户")
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RxActivityTool.skipActivity(context, PowerPayActivity::class.java)
            }
        })
        // Any ReFrePowerBean posted on the bus makes this screen query the list again, so other
        // screens can trigger a refresh without a reference to this one.
        RxBus.getDefault().subscribe(
            context,
            object : RxBus.Callback<ReFrePowerBean?>() {
                override fun onEvent(t: ReFrePowerBean?) {
                    mPresenter.findPowerPage()
                }
            })
    }

    /**
     * 刷新适配器
     */
    fun notifyFactoyAdapter() {
        // The adapter, layout manager, click listener and empty view are set up only for the first
        // result. Later results just notify the existing adapter, which already holds homeList.
        if (homePowerApter == null) {
            homePowerApter = HomeManageApter(R.layout.item_homemanage, homeList)
            val manager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rclView).layoutManager = manager
            findViewById<RecyclerView>(R.id.rclView).adapter = homePowerApter
            //set item childView click event
            homePowerApter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // position comes from the adapter backed by homeList, so homeList[position] is
                    // the tapped row.
                    when (view!!.id) {
                        R.id.btnSetMyHome -> {
                            mPresenter.setMyHome(homeList[position].powerId)
                        }
                        R.id.btnCancelBinding -> {
                            mPresenter.delPower(homeList[position].powerId)
                        }
                        R.id.tvHomeName -> {
                            val dialog = EditDialog(context)
                                .builder()
                            dialog.setTitle("修改备注")
                            dialog.setPositiveButton(
                                    "确定",
                                    object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            // A remark is rejected if it is empty, or if it is
                                            // longer than 25 characters after trimming. For
                                            // example, "  Home  " trims to "Home" (4) and passes,
                                            // while 26 letters are refused.
                                            if (RxDataTool.isEmpty(dialog.msg)) {
                                                RxToast.info("备注不能为空")
                                                return
                                            } else if (dialog.msg.trim { it <= ' ' }.length >25) {
                                                RxToast.info("备注过长，请修改")
                                                return
                                            }
                                            // The trimmed remark is written into the list item
                                            // first, so the object passed to powerRest already
                                            // carries the new value.
                                            homeList[position].remark =
                                                dialog.msg.trim { it <= ' ' }
                                            mPresenter.powerRest(homeList[position])
                                        }
                                    })
                                .setNegativeButton(
                                    "取消",
                                    object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            dialog.dismiss()
                                        }
                                    })
                                .show()
                        }
                    }
                }
            })
            // Attached after the adapter is set on the RecyclerView, so an empty result shows
            // layout_empty.
            homePowerApter!!.setEmptyView(R.layout.layout_empty, findViewById<RecyclerView>(R.id.rclView))
        } else {
            homePowerApter!!.notifyDataSetChanged()
        }
    }

    override fun findPowerPageSuccess(t: PowerHomeFirstBean?) {
        // Clearing before adding makes each load replace the rows instead of appending to them.
        homeList.clear()
        homeList.addAll(t!!.getRecords())
        notifyFactoyAdapter()
    }

    override fun upDateSuccess() {
        RxToast.success("成功")
        // Broadcasts the refresh event to RxBus subscribers, then reloads this screen's list
        // directly.
        RxBus.getDefault().post(ReFrePowerBean())
        mPresenter.findPowerPage()
    }
}
