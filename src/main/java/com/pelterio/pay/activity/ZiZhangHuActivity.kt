/*
 * Shows the signed-in user's sub-accounts in a paged list and lets each row toggle amount
 * visibility, open permission settings, unbind or check the account, with access limited by
 * membership level. The presenter reports each page through findSuccess. That call merges the
 * records into beanList, builds or refreshes the adapter, stores the returned total in account,
 * and then runs setVipTag to decide which rows are selectable. Row clicks read isCanChose from
 * beanList, so the membership rules take effect there. Successful updates post RefreZiZhangHuMsg,
 * which the subscription made in init turns into a reload from page 1.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.adapter.ZiZhangHuAdapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.ZiZhangHuBean
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.presenter.ZiZhangHuPresenter
import com.pelterio.pay.view.ZiZhangHuView

import kotlinx.android.synthetic.main.activity_zi_zhang_hu.*

class ZiZhangHuActivity :BaseActivity<ZiZhangHuView,ZiZhangHuPresenter>(),ZiZhangHuView{

    override fun getLayout(): Int {
        return R.layout.activity_zi_zhang_hu
    }

    override fun initPresenter(): ZiZhangHuPresenter {
        return ZiZhangHuPresenter()
    }

    // Stays null until the first findSuccess, when notifyAdapter creates it around beanList.
    var mAdapter: ZiZhangHuAdapter? = null
    private var mSelectorDialog: Dialog?=null

    // The adapter holds this same list instance, so it is cleared and appended in place and never
    // reassigned.
    var beanList: ArrayList<ZiZhangHuBean.RecordBean> = ArrayList()
    // A 1-based page counter. loadMore increments it, refreshes reset it to 1, and findSuccess
    // clears the list only when it is 1.
    var page = 1

    override fun getTitleStr(): String {
        return "子账户"
    }

    // Holds the total from the latest result. It stays empty until the first findSuccess, which
    // lets the sticky handler below skip setVipTag before any data exists.
    var account="";
    override fun init(savedInstanceState: Bundle?) {
        right_iv.setImageResource(R.mipmap.icon_addzizhanghu)
        right_iv.visibility =View.VISIBLE
        right_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RxActivityTool.skipActivity(context, AddZiZhangHuActivity::class.java)
            }
        })

        // Any RefreZiZhangHuMsg, including the one updateSuccess posts, restarts the list from
        // page 1.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<RefreZiZhangHuMsg>() {
            override fun onEvent(t: RefreZiZhangHuMsg) {
                page =1
                mPresenter.getZiZhangHu(page)
            }
        })

        // A sticky subscription also receives the last RefreshMyInfoMsg posted before this screen
        // opened. The non-empty check keeps setVipTag from parsing an empty count.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreshMyInfoMsg>() {
            override fun onEvent(refreshMyInfoMsg: RefreshMyInfoMsg) {
                 if (account.isNotEmpty()) setVipTag(account)
            }
        });

        tvCanUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RxActivityTool.skipActivity(context,OpenVipActivity::class.java)
            }
        })

        // Initial request; its result arrives in findSuccess.
        mPresenter.getZiZhangHu(page)
    }

    override fun initEventAndData() {
    }

    // Requires a non-null memberLevel and a numeric account, because toInt throws otherwise. It
    // only ever sets isCanChose to true, so rows outside the allowed range keep whatever value the
    // bean already has.
    private fun setVipTag(account: String?) {
        if (AppConstant.USER_VO.memberLevel!!.configInfoId==0){
            for (bean in beanList){
                bean.isCanChose = true
            }
            rlVipGo.visibility =View.GONE
        }else{
            rlVipGo.visibility = View.VISIBLE
            // Caps the shown count at the level's childAccount. For example, account "5" with
            // childAccount 3 gives "3", so the label reads "可绑定子客户3/3".
            var finalAccount = if (account!!.toInt() > AppConstant.USER_VO.memberLevel!!.childAccount!!.toInt()) ""+AppConstant.USER_VO.memberLevel!!.childAccount.toString() else ""+account

            if (AppConstant.USER_VO.memberLevel!!.configInfoId==1){
                tvVipTag.text = "普通会员  ·  "
                tvCanBindUser.text = "可绑定子客户"+finalAccount+"/"+AppConstant.USER_VO.memberLevel!!.childAccount
            }else if (AppConstant.USER_VO.memberLevel!!.configInfoId==2){
                tvVipTag.text = "银矿会员  ·  "
                tvCanBindUser.text = "可绑定子客户"+finalAccount+"/"+AppConstant.USER_VO.memberLevel!!.childAccount
            }else if (AppConstant.USER_VO.memberLevel!!.configInfoId==3){
                tvVipTag.text = "金矿会员  ·  "
                tvCanBindUser.text = "可绑定子客户"+finalAccount+"/"+AppConstant.USER_VO.memberLevel!!.childAccount
            }else if (AppConstant.USER_VO.memberLevel!!.configInfoId==4){
                tvVipTag.text = "钻石会员  ·  "
                tvCanUp.visibility = View.GONE
                tvCanBindUser.text = "已绑定子客户"+account
            }

            // Level 4 unlocks every loaded row. Lower levels unlock only the first finalAccount
            // rows, so with finalAccount "3" only rows 0 to 2 become selectable.
            if (AppConstant.USER_VO.memberLevel!!.configInfoId==4){
                for (i in 0 until beanList.size){
                    beanList[i].isCanChose = true
                }
            }else{
                // only the loaded items can be marked
                for (i in 0 until minOf(finalAccount.toInt(), beanList.size)){
                    beanList[i].isCanChose = true
                }
            }
        }
    }

    // Appends the next page; findSuccess keeps the existing rows because page is no longer 1.
    override fun loadMore() {
        page++
        mPresenter.getZiZhangHu(page)
    }

    // Resetting to page 1 makes findSuccess replace the list instead of appending.
    override fun refreData() {
        page =1
        mPresenter.getZiZhangHu(page)
    }

    // The first call wires the adapter, layout manager and click handlers once. Later calls only
    // notify it that beanList changed.
    private fun notifyAdapter() {
        if (mAdapter == null) {
            mAdapter = ZiZhangHuAdapter(R.layout.item_zizhanghu, beanList)

            rclView.setLayoutManager(LinearLayoutManager(context))
            rclView.setAdapter(mAdapter)
            rclView.hasFixedSize()
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position -> })

            // Every child action is refused with a toast when the row's isCanChose is false, which
            // setVipTag controls.
            mAdapter!!.setOnItemChildClickListener { quickAdapter, v, i ->
                if (!beanList[i].isCanChose){
                    RxToast.info("会员权益不足")
                    return@setOnItemChildClickListener
                }
                when (v.id){
                    // Both the checkbox and its container open the same confirmation dialog,
                    // passing the row's current isShowAmount.
                    R.id.cbShowMoney,R.id.llShowMoney->{
                        initPhoneDialog(beanList[i].isShowAmount,beanList[i].subAccountId)
                    }
                    R.id.btnPermission->{
                        val bundle = Bundle()
                        bundle.putString("subId",beanList[i].subUserId)
                        bundle.putString("mainUserId",beanList[i].mainUserId)
                        RxActivityTool.skipActivity(context, PermissionSetActivity::class.java,bundle)
                    }
                    // Unbinding runs only after the user confirms in the dialog.
                    R.id.btnCancel->{
                        val rxDialogSureCancel = RxDialogSureCancel(context)
                        rxDialogSureCancel.titleView.text="提示"
                        rxDialogSureCancel.contentView.text="确定解绑该账户？"
                        rxDialogSureCancel.setSureListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mPresenter.delZiZhangHu(beanList[i].subAccountId)
                                rxDialogSureCancel.dismiss()
                            }
                        })
                        rxDialogSureCancel.setCancelListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                rxDialogSureCancel.dismiss()
                            }
                        })
                        rxDialogSureCancel.show()
                    }
                    R.id.btnCheck->{
                        mPresenter.updateZiZhangHu(beanList[i].subAccountId)
                    }
                    else ->{

                    }
                }
            }

            // Shown by the adapter whenever beanList holds no items.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    // Expects a non-null result. setVipTag runs after the list is filled so that its flags cover
    // the newly added rows.
    override fun findSuccess(t: ZiZhangHuBean?) {
        if (page == 1)
            beanList.clear()
        beanList.addAll(t!!.records)
        notifyAdapter()
        account = t.total
        setVipTag(account)
    }

    // Triggers the reload through the bus subscription instead of calling the presenter directly.
    override fun updateSuccess() {
        RxBus.getDefault().post(RefreZiZhangHuMsg())
        RxToast.success("操作成功")
    }

    // Builds a new bottom dialog on every call, replacing any earlier reference in
    // mSelectorDialog.
    internal fun initPhoneDialog(showMoney:String,subAccountId:String) {
        mSelectorDialog = Dialog(context, R.style.dialog_bottom_full)
        mSelectorDialog!!.setCanceledOnTouchOutside(true)
        mSelectorDialog!!.setCancelable(true)
        val window = mSelectorDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val view = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)
        if (!mSelectorDialog!!.isShowing) {
            mSelectorDialog!!.show()
        }
        // "1" shows the amount, "2" hides it
        var isShowAmount = "0"
        // The request always asks for the opposite state: a current "1" sends "2", and any other
        // value sends "1".
        if (showMoney == "1"){
            view.findViewById<TextView>(R.id.tvTitle).text = "确认取消显示金额？"
            isShowAmount = "2"
        }else{
            view.findViewById<TextView>(R.id.tvTitle).text = "确认显示金额？"
            isShowAmount = "1"
        }

        view.findViewById<QMUIButton>(R.id.btnQuery).setOnClickListener(View.OnClickListener {
            mPresenter.updateIsShowAmount(subAccountId,isShowAmount)
            mSelectorDialog!!.dismiss()
        })
        view.findViewById<QMUIButton>(R.id.btnCancel).setOnClickListener(View.OnClickListener {
            mSelectorDialog!!.dismiss()
        })
        // The content view and full-width layout are applied to the window after show(). The
        // button listeners above are already attached by then.
        window.setContentView(view)
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
