/*
 * Shows a full-screen dialog that lists the bank cards held in the shared AppConstant.BankList and
 * lets the user pick one. Tapping a row posts that card as a sticky RxBus event and closes the
 * dialog; the right-hand text opens AddBankActivity. A RefreBankMsg arriving on RxBus re-fetches
 * the cards from the server, stores them in AppConstant, picks the default card and rebuilds the
 * list. initView and notifyFacAdapter read mRootView rather than their parameter, so the view must
 * be inflated first.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.AddBankActivity
import com.pelterio.pay.adapter.BankSelectAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.eventmsg.RefreBankMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

/**
 * Description: 选择银行卡
 */
class SelectBankDialogFragment : BaseDialogFragment() {
    private var activity: Activity? = null

    var mRootView: View? = null
    var selectBankAdapter: BankSelectAdapter? = null

    internal var windowWidth = 360

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast means the host must be a BaseActivity; attaching to any other context throws
        // ClassCastException.
        this.activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the full-screen theme takes effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_select_bank, container)
        //触摸屏幕，不会移除dialog
        dialog!!.setCanceledOnTouchOutside(false)

        //设置背景灰色
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))

        val layoutParams = window.attributes
        //设置居中
        layoutParams.gravity = Gravity.CENTER
        // With both dimensions MATCH_PARENT the window covers the whole screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        // Assigning the attributes back is what applies the changed gravity and size to the
        // window.
        window.attributes = layoutParams

        // Must follow the inflate above, because initView looks views up through mRootView.
        initView(mRootView)

        return mRootView
    }

    private fun initView(view: View?) {
        mRootView!!.findViewById<ImageView>(R.id.backx_iv).setOnClickListener {
            this@SelectBankDialogFragment.dismissAllowingStateLoss()
        }

        mRootView!!.findViewById<TextView>(R.id.right_tv).setOnClickListener {
            RxActivityTool.skipActivity(context, AddBankActivity::class.java)
        }

        // The subscription is keyed on this fragment, and every RefreBankMsg triggers a fresh
        // request for the card list.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBankMsg>() {
            override fun onEvent(t: RefreBankMsg?) {
                OkHttp.post(ServiceManager.getBankListZJUrl).buildByJson(object : HttpCallBack<List<MyBankCardVo>>() {
                    override fun success(myBankCardVos: List<MyBankCardVo>) {
                        // The shared list is overwritten first, because notifyFacAdapter below
                        // builds its adapter from AppConstant.BankList.
                        AppConstant.BankList = myBankCardVos

                        // The first card with isDefault above zero becomes the default. For flags
                        // [0, 2, 1], index 1 is chosen. If no card has a positive flag,
                        // DefaultBankVo keeps its old value.
                        for (i in myBankCardVos.indices) {
                            if (myBankCardVos[i].isDefault > 0) {
                                AppConstant.DefaultBankVo = myBankCardVos[i]
                                break
                            }
                        }

                        notifyFacAdapter()
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
            }
        })
        // Fills the list right away from whatever AppConstant.BankList holds, so that list must
        // already be non-null when the dialog opens.
        notifyFacAdapter()
    }

    private fun notifyFacAdapter() {
        // A new adapter and click listener are built on every call, so a refresh replaces the
        // whole adapter instead of notifying the old one.
        selectBankAdapter = BankSelectAdapter(R.layout.adapter_select_bank, AppConstant.BankList!!)
        //RecyclerView布局设置为线性布局
        mRootView!!.findViewById<RecyclerView>(R.id.bankRcyView).layoutManager = LinearLayoutManager(context)
        //设置适配器
        mRootView!!.findViewById<RecyclerView>(R.id.bankRcyView).adapter = selectBankAdapter

        selectBankAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Index i maps straight into AppConstant.BankList because the adapter was built
                // from that list. postSticky keeps the card available to subscribers that register
                // after the dialog is gone.
                RxBus.getDefault().postSticky(AppConstant.BankList!![i])
                dismissAllowingStateLoss()
            }
        }
    }
}
