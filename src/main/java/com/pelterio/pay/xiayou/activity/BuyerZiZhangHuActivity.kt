/*
 * Shows the buyer's sub-accounts as a paged list and handles the actions on each row. The
 * presenter fetches a page, findSuccess merges it into beanList, and notifyAdapter shows it. The
 * page field is shared state: loadMore raises it, while refreData and the RxBus event set it back
 * to 1. Row buttons either unbind the account after a confirm dialog, update it, or open the
 * permission screen. updateSuccess posts RefreZiZhangHuMsg, which the subscription made in init
 * catches to reload from page 1.
 */
package com.pelterio.pay.xiayou.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.ZiZhangHuBean
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg
import com.pelterio.pay.xiayou.adapter.BuyerZiZhangHuAdapter
import com.pelterio.pay.xiayou.presenter.BuyerZiZhangHuPresenter
import com.pelterio.pay.xiayou.view.BuyerZiZhangHuView
import kotlinx.android.synthetic.main.activity_zi_zhang_hu.*

class BuyerZiZhangHuActivity : BaseActivity<BuyerZiZhangHuView, BuyerZiZhangHuPresenter>(), BuyerZiZhangHuView {
    override fun initPresenter(): BuyerZiZhangHuPresenter {
        return BuyerZiZhangHuPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        right_iv.setImageResource(R.mipmap.icon_addzizhanghu)
        right_iv.visibility = View.VISIBLE
        right_iv.setOnClickListener {
            RxActivityTool.skipActivity(context, BuyerAddZiZhangHuActivity::class.java)
        }
        // The subscription is keyed to context. Any RefreZiZhangHuMsg, including the one this
        // screen posts in updateSuccess, resets paging and refetches the first page.
        RxBus.getDefault().subscribe<RefreZiZhangHuMsg>(context, object : RxBus.Callback<RefreZiZhangHuMsg>() {
            override fun onEvent(refreZiZhangHuMsg: RefreZiZhangHuMsg?) {
                page = 1
                mPresenter.getZiZhangHu(page)
            }
        })
        // The first load uses page 1, so findSuccess clears the list before filling it.
        mPresenter.getZiZhangHu(page)
    }

    // Stays null until the first findSuccess; notifyAdapter uses that null to decide whether to
    // build the adapter.
    var mAdapter: BuyerZiZhangHuAdapter? = null
    // The adapter gets this same list, so changes made here appear after notifyDataSetChanged.
    var beanList: ArrayList<ZiZhangHuBean.RecordBean> = ArrayList()
    // Holds the page last requested; a value of 1 makes findSuccess replace the list instead of
    // appending.
    var page = 1

    var account = ""


    override fun loadMore() {
        // For example, after pages 1 and 2 this requests page 3, and findSuccess appends its
        // records.
        page += 1
        mPresenter.getZiZhangHu(page)
    }

    override fun refreData() {
        page = 1
        mPresenter.getZiZhangHu(page)
    }

    // The first call builds and wires the adapter, listeners and empty view once. Each later call
    // only refreshes the rows already bound to beanList.
    private fun notifyAdapter() {
        if (null == mAdapter) {
            mAdapter = BuyerZiZhangHuAdapter(R.layout.item_buyer_zizhanghu, beanList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            rclView.hasFixedSize()
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setOnItemClickListener { _, _, _ ->
            }
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btnCancel -> {
                        val dialog = RxDialogSureCancel(context)
                        dialog.titleView.text = "提示"
                        dialog.contentView.text = "确定解绑该账户？"
                        dialog.setSureListener {
                            // position indexes beanList directly, because the adapter was built on
                            // that list.
                            mPresenter.delZiZhangHu(beanList[position].subAccountId)
                            dialog.dismiss()
                        }
                        dialog.setCancelListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                    R.id.btnCheck -> {
                        mPresenter.updateZiZhangHu(beanList[position].subAccountId)
                    }
                    R.id.btnPermission -> {
                        val bundle = Bundle()
                        // The permission screen reads these two ids from the bundle extras "subId"
                        // and "mainUserId".
                        bundle.putString("subId", beanList[position].subUserId)
                        bundle.putString("mainUserId", beanList[position].mainUserId)
                        RxActivityTool.skipActivity(context, BuyerPermissionSetActivity::class.java, bundle)
                    }
                }
            }
            // This layout shows whenever beanList holds no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else
            mAdapter!!.notifyDataSetChanged()
    }

    override fun findSuccess(resultBean: ZiZhangHuBean?) {
        // For example, page 1 drops the old rows, while page 2 keeps page 1's rows and adds its
        // own after them.
        if (page == 1) {
            beanList.clear()
        }
        beanList.addAll(resultBean!!.records)
        // Sets the flag on every row in the list, including rows from earlier pages.
        for (msg in beanList) {
            msg.isShowMoney = true
        }
        notifyAdapter()

        account = resultBean.total
    }

    // The post comes back through the subscription in init, which reloads from page 1.
    override fun updateSuccess() {
        RxBus.getDefault().post(RefreZiZhangHuMsg())
        RxToast.success("操作成功")
    }

    private var mSelectorDialog: Dialog? = null

    // Builds a bottom-anchored dialog that toggles amount display. If isShow is "1" it asks to
    // hide and sends "2"; any other value asks to show and sends "1".
    private fun initPhoneDialog(isShow: String, subAccountId: String) {
        mSelectorDialog = Dialog(context, R.style.dialog_bottom_full)
        mSelectorDialog!!.setCanceledOnTouchOutside(true)
        mSelectorDialog!!.setCancelable(true)
        val window = mSelectorDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)
        if (!mSelectorDialog!!.isShowing) {
            mSelectorDialog!!.show()
        }
        var isShowAmount = "0"
        if (isShow == "1") {
            view.findViewById<TextView>(R.id.tvTitle).text = "确认取消显示金额？"
            isShowAmount = "2"
        } else {
            view.findViewById<TextView>(R.id.tvTitle).text = "确认显示金额？"
            isShowAmount = "1"
        }
        view.findViewById<QMUIButton>(R.id.btnQuery).setOnClickListener {
            mPresenter.updateIsShowAmount(subAccountId, isShowAmount)
            mSelectorDialog!!.dismiss()
        }
        view.findViewById<QMUIButton>(R.id.btnCancel).setOnClickListener { mSelectorDialog!!.dismiss() }
        // The content view goes onto the window after show(), and the full-width layout is applied
        // last.
        window.setContentView(view)
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayout(): Int {
        return R.layout.activity_zi_zhang_hu
    }

    override fun getTitleStr(): String {
        return "子账户"
    }

    override fun initEventAndData() {

    }
}
