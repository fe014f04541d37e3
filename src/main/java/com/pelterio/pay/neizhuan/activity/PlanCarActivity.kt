/*
 * Shows the cars authorised on one plan, whose id comes from the "id" intent extra, in a paged
 * list, and lets the user add, delete or change the status of each. Loading goes through
 * PlanCarPresenter.getPlanCarList with the current page, and getPlanCarSuccess merges the result
 * into beanList before notifyAdapter shows it. Adding starts at SelectorPlanCarActivity and comes
 * back as a NeiZhuanCarBean on RxBus. Deleting goes through a confirm dialog and ends in
 * delPlanCarSuccess, which reloads from page 1.
 */
package com.pelterio.pay.neizhuan.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanPlanCarAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanCarBean
import com.pelterio.pay.neizhuan.presenter.PlanCarPresenter
import com.pelterio.pay.neizhuan.view.PlanCarView

class PlanCarActivity : BaseActivity<PlanCarView, PlanCarPresenter>(), PlanCarView {

    override fun getLayout(): Int = R.layout.activity_plan_car

    var mAdapter: NeiZhuanPlanCarAdapter? = null
    /**
     * The plan id sent with the list and add requests.
     */
    var id = ""
    /**
     * The last page asked for; it decides whether the next result replaces or extends beanList.
     */
    var page = 1
    var beanList = ArrayList<NeiZhuanPlanCarBean.NeiZhuanPlanCarRecordsBean>()

    override fun initPresenter(): PlanCarPresenter {
        return PlanCarPresenter()
    }

    override fun getTitleStr(): String = "授权车辆"
    override fun init(savedInstanceState: Bundle?) {

        // A missing extra becomes the text "null" through toString on a null String.
        id = intent.getStringExtra("id").toString()

        right_tv.visibility = View.VISIBLE
        right_tv.text = "添加车辆"
        right_tv.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectorPlanCarActivity::class.java)
        }

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<NeiZhuanCarBean>() {
            override fun onEvent(t: NeiZhuanCarBean?) {
                // Each car received on the bus is added to this plan, using its id together with
                // the plan id.
                mPresenter.neiZhuanplplTrkAdd(t!!.id, id)
            }
        })
        mPresenter.getPlanCarList(page, id)

    }

    private fun notifyAdapter() {
        // The adapter and RecyclerView are set up only once; later calls just redraw from the
        // shared beanList.
        if (mAdapter == null) {
            mAdapter = NeiZhuanPlanCarAdapter(R.layout.item_neizhuan_plan_car, beanList)

            val rclView = findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setOnItemClickListener { _, _, _ -> }
            mAdapter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivDelCar -> showDelCarDia(beanList[position].id)
                    R.id.btnPayhistory -> {
                        // The status and id of the tapped row decide which option the pop-up
                        // highlights and which car it changes.
                        initPopWindow(view, beanList[position].status, beanList[position].id)
                    }
                }
            }
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else
            mAdapter!!.notifyDataSetChanged()
    }

    override fun loadMore() {
        // Moves to the next page; the result is appended because page is no longer 1.
        page++
        mPresenter.getPlanCarList(page, id)
    }

    override fun refreData() {
        // Page 1 makes getPlanCarSuccess clear beanList before adding, so the list is rebuilt.
        page = 1
        mPresenter.getPlanCarList(page, id)
    }

    var delCarDialog: Dialog? = null
    @SuppressLint("InflateParams")
    private fun showDelCarDia(truId: String) {
        val dialog = Dialog(context, R.style.fullscreen_dialog)
        // Kept in a field so the button listeners can dismiss the dialog just created.
        delCarDialog = dialog
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val inflate = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)

        if (!dialog.isShowing) {
            dialog.show()
        }
        val scancle = inflate.findViewById<QMUIButton>(R.id.btnCancel)
        val scdetele = inflate.findViewById<QMUIButton>(R.id.btnQuery)
        scancle.setOnClickListener {
            delCarDialog!!.dismiss()
        }
        scdetele.setOnClickListener {
            // Only the confirm button sends the delete; delPlanCarSuccess then shows a toast and
            // reloads.
            mPresenter.neiZhuanplDelPage(truId)
            delCarDialog!!.dismiss()
        }
        window.setContentView(inflate)
        // Full width and content height, anchored at the bottom by the gravity set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun initPopWindow(v: View, status: String, truckId: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_changecar_status, null, false)
        val tv1 = view.findViewById<View>(R.id.tvNoDepart) as TextView
        val tv3 = view.findViewById<View>(R.id.tvStop) as TextView

        val popWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popWindow.animationStyle = R.anim.enter_animation
        popWindow.isTouchable = true
        // Returning false lets every touch go on to the pop-up's normal handling.
        popWindow.setTouchInterceptor { _, _ ->
            false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        // Drops below the tapped button, shifted 120 pixels left.
        popWindow.showAsDropDown(v, -120, 0, Gravity.BOTTOM)

        // Status "1" highlights the waiting option and "0" the paused one; any other value
        // highlights neither.
        when (status) {
            "1" -> {
                tv1.setTextColor(Color.parseColor("#438EFF"))
            }
            "0" -> {
                tv3.setTextColor(Color.parseColor("#438EFF"))
            }
        }

        /**
         * 待发车
         */
        tv1.setOnClickListener {
            mPresenter.neiZhuanplplTrkStatus(truckId, "1")
            popWindow.dismiss()
        }

        /**
         * 暂停
         */
        tv3.setOnClickListener {
            mPresenter.neiZhuanplplTrkStatus(truckId, "0")
            popWindow.dismiss()
        }
    }

    override fun getSuccess(t: List<NeiZhuanCarBean>) {

    }

    override fun getPlanCarSuccess(t: List<NeiZhuanPlanCarBean.NeiZhuanPlanCarRecordsBean>) {
        // For example, after loadMore moves to page 2, the new rows follow the page 1 rows; on
        // page 1 they replace them.
        if (page == 1)
            this.beanList.clear()
        this.beanList.addAll(t)
        notifyAdapter()
    }

    override fun delPlanCarSuccess() {
        RxToast.success("成功")
        refreData()
    }

    override fun initEventAndData() {

    }
}
