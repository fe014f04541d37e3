/*
 * Shows one plan record taken from the launching intent, lets the user change its status through a
 * popup or delete it through a bottom dialog, and opens a vehicle screen for the plan. The record
 * is read in init and drawn by setBean. A status change is sent to the presenter, and only the
 * changeSuccess callback writes the chosen status into the record and redraws it. Both success
 * callbacks post a ReFrePlanMsg on RxBus, and deletion also closes the screen. Status "0" is
 * handled as final: the status icon ignores taps, and the vehicle and delete buttons are hidden.
 */
package com.pelterio.pay.neizhuan.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean
import com.pelterio.pay.neizhuan.bean.ReFrePlanMsg
import com.pelterio.pay.neizhuan.presenter.NeiZhuanPlanFragmentPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanPlanFragmentView

class NeiZhuanPlanDetailsActivity : BaseActivity<NeiZhuanPlanFragmentView, NeiZhuanPlanFragmentPresenter>(),
    NeiZhuanPlanFragmentView {
    /**
     * Set in init and then dereferenced with !! everywhere, so any code that reads it before init
     * has run would throw.
     */
    var bean: NeiZhuanPlanBean.NeiZhaunPlanRecordBean? = null
    /**
     * Status picked in the popup but not yet confirmed. It is set just before each changStatus
     * call and cleared in changeSuccess.
     */
    private var pendingStatus: String? = null
    /**
     * refreData, findPlanSuccess and loadMore are required by the view interface and do nothing on
     * this screen.
     */
    override fun refreData() {
    }

    override fun initPresenter(): NeiZhuanPlanFragmentPresenter {
        return NeiZhuanPlanFragmentPresenter()
    }

    override fun findPlanSuccess(t: NeiZhuanPlanBean?) {
    }

    override fun loadMore() {
    }

    override fun changeSuccess() {
        // If no status is pending, the record keeps its old status, but the screen is still
        // redrawn and the message is still posted.
        pendingStatus?.let { bean!!.status = it }
        pendingStatus = null
        setBean()
        RxToast.success("成功")
        // Subscribers to ReFrePlanMsg on RxBus are told the plan changed.
        RxBus.getDefault().post(ReFrePlanMsg())
    }

    override fun delSuccess() {
        RxToast.success("成功")
        RxBus.getDefault().post(ReFrePlanMsg())
        // The message is posted before the screen closes, so subscribers hear of the deletion even
        // though this activity is gone.
        finish()
    }

    override fun getTitleStr(): String {
        return "计划详情"
    }

    override fun getLayout(): Int {
        return R.layout.activity_neizhuan_plandetails
    }

    override fun init(savedInstanceState: Bundle?) {
        // The cast throws if the "bean" extra is missing or has another type, so whoever starts
        // this screen must pass the record under that key.
        bean = intent.getSerializableExtra("bean") as NeiZhuanPlanBean.NeiZhaunPlanRecordBean

        setBean()
        findViewById<ImageView>(R.id.ivChangeStatus).setOnClickListener {
            // For status "0" the tap is ignored and no popup opens.
            if (bean!!.status == "0"){
                return@setOnClickListener
            }
            initPopWindow(it, bean!!.status, bean!!.id)
        }

        findViewById<QMUIButton>(R.id.btnDel).setOnClickListener {
            showDelCarDia(bean!!.id)
        }
    }

    private fun setBean() {

        // Codes other than "0" to "3" match no branch and leave the icon unchanged.
        when(bean!!.status){
            "0"->{
                findViewById<ImageView>(R.id.ivChangeStatus).setImageResource(R.mipmap.icon_plan_finfish)
            }
            "1"->{
                findViewById<ImageView>(R.id.ivChangeStatus).setImageResource(R.mipmap.icon_plan_not)
            }
            "2"->{
                findViewById<ImageView>(R.id.ivChangeStatus).setImageResource(R.mipmap.icon_plan_in)
            }
            "3"->{
                findViewById<ImageView>(R.id.ivChangeStatus).setImageResource(R.mipmap.icon_plan_stop)
            }
        }

        findViewById<TextView>(R.id.tvName).text = bean!!.stoneName
        findViewById<TextView>(R.id.tvPlanNum).text = bean!!.preformNo
        findViewById<TextView>(R.id.tvFromAddress).text = bean!!.fromWarehouseName
        findViewById<TextView>(R.id.tvToAddress).text = bean!!.toWarehouseName
        findViewById<TextView>(R.id.tvStartTime).text = bean!!.startTime
        findViewById<TextView>(R.id.tvEndTime).text = bean!!.endTime
        findViewById<TextView>(R.id.tvCarNum).text = bean!!.planNum
        findViewById<TextView>(R.id.tvFreight).text = bean!!.freight
        findViewById<TextView>(R.id.tvYunFeiType).text = bean!!.freightTypeTxt
        findViewById<TextView>(R.id.tvPanLiaoType).text = bean!!.trayModeTxt
        findViewById<TextView>(R.id.tvRemark).text = bean!!.remark
        // An empty remark shows "---" instead of a blank field.
        findViewById<TextView>(R.id.tvRemark).hint = "---"
        findViewById<TextView>(R.id.tvCreatTime).text = bean!!.createTime

        // The buttons are only ever hidden here. After a change to "0" through changeSuccess, they
        // disappear at once because setBean runs again.
        if (bean!!.status == "0"){
            findViewById<QMUIButton>(R.id.btnDetailsCar).visibility = View.GONE
            findViewById<QMUIButton>(R.id.btnDel).visibility = View.GONE
        }
    }

    private fun initPopWindow(v: View, status: String, id: String) {
        //设置contentView
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_change_status, null, false)
        val tvInput = contentView.findViewById(R.id.tvInput) as TextView
        val tvIn = contentView.findViewById(R.id.tvIn) as TextView
        val tvStop = contentView.findViewById(R.id.tvStop) as TextView
        val tvFinish = contentView.findViewById(R.id.tvFinish) as TextView
        // The last argument makes the popup focusable.
        val popWindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popWindow.animationStyle = R.anim.enter_animation
        popWindow.isTouchable = true
        // Returning false passes every touch on to the popup's normal handling.
        popWindow.setTouchInterceptor { _, _ ->
            false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Drops the popup below the tapped icon, shifted 120 pixels to the left.
        popWindow.showAsDropDown(v, -120, 0, Gravity.BOTTOM)

        // The option matching the current status is drawn in blue. For example, status "2" colours
        // tvIn.
        when (status) {
            "0" -> {
                tvFinish.setTextColor(Color.parseColor("#438EFF"))
            }
            "1" -> {
                tvInput.setTextColor(Color.parseColor("#438EFF"))
            }
            "2" -> {
                tvIn.setTextColor(Color.parseColor("#438EFF"))
            }
            "3" -> {
                tvStop.setTextColor(Color.parseColor("#438EFF"))
            }
        }

        // The requested status is held until the request succeeds. On success, changeSuccess
        // saves it to bean.status and redraws the screen, so this value is what the icon then shows. If the
        // request never succeeds, nothing is changed or redrawn.
        tvInput.setOnClickListener {
            pendingStatus = "1"
            mPresenter.changStatus(id, "1")
            popWindow.dismiss()
        }

        tvIn.setOnClickListener {
            pendingStatus = "2"
            mPresenter.changStatus(id, "2")
            popWindow.dismiss()
        }

        tvStop.setOnClickListener {
            pendingStatus = "3"
            mPresenter.changStatus(id, "3")
            popWindow.dismiss()
        }

        tvFinish.setOnClickListener {
            pendingStatus = "0"
            mPresenter.changStatus(id, "0")
            popWindow.dismiss()
        }
    }

    /**
     * A new Dialog is created and stored here on each call to showDelCarDia.
     */
    var delCarDialog: Dialog? = null

    private fun showDelCarDia(id: String) {
        delCarDialog = Dialog(this, R.style.fullscreen_dialog)
        delCarDialog!!.setCanceledOnTouchOutside(true)
        delCarDialog!!.setCancelable(true)
        val window = delCarDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val delCarDialogView = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)
        if (!delCarDialog!!.isShowing) {
            delCarDialog!!.show()
        }


        delCarDialogView.findViewById<QMUIButton>(R.id.btnQuery).setOnClickListener {
            // The dialog closes at once. The outcome arrives later through delSuccess.
            mPresenter.delPlan(id)
            delCarDialog!!.dismiss()
        }

        delCarDialogView.findViewById<QMUIButton>(R.id.btnCancel).setOnClickListener {
            delCarDialog!!.dismiss()
        }

        // The content view is attached after the first show(). setLayout then stretches the dialog
        // to full width, and the gravity set above keeps it at the bottom.
        window.setContentView(delCarDialogView)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        delCarDialog!!.show()
    }

    override fun initEventAndData() {

        // Opens PlanCarActivity and passes the plan's id under the key "id".
        findViewById<QMUIButton>(R.id.btnDetailsCar).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", bean!!.id)
            RxActivityTool.skipActivity(context,PlanCarActivity::class.java,bundle)
        }
    }

}
