/*
 * Shows a full-screen, semi-transparent dialog listing transfer account history and returns the
 * entry the user picks through a sticky RxBus event. onCreateView styles the dialog window, then
 * initView requests the history and sets up the list adapter on factoryAllList. The request's
 * success callback refills that same list and refreshes the adapter. Tapping an item posts it and
 * closes the dialog, and the left back area also closes it.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.adapter.TransferAccountHisAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.TransferAccountHisVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class TransferAccountHisDialogFragment : BaseDialogFragment() {

    private var activity: Activity? = null
    var mRootView: View? = null
    var selectFacAdapter: TransferAccountHisAdapter? = null
    var factoryAllList: MutableList<TransferAccountHisVo> = ArrayList()
    internal var windowWidth = 360

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be a BaseActivity; any other context throws
        // ClassCastException here.
        activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_transfer_account_his, container)

        // Touches outside the content do not close the dialog, so only the left area or an item
        // tap dismisses it.
        dialog!!.setCanceledOnTouchOutside(false)

        val window = dialog!!.window
        // Alpha 0x80 is 128 of 255, about half-opaque black, dimming the screen behind the list.
        window!!.setBackgroundDrawable(ColorDrawable(Color.argb(0x80, 0, 0, 0)))

        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp

        initView(mRootView)
        return mRootView
    }

    private fun initView(view: View?) {

        // notifyFacAdapter builds the adapter if the callback has not done so yet; both paths use
        // factoryAllList, so whichever call runs second only refreshes.
        getTransferAccountHis()
        notifyFacAdapter()

        mRootView!!.findViewById<LinearLayout>(R.id.left_ll).setOnClickListener { view1 -> dismissAllowingStateLoss() }
    }

    private fun getTransferAccountHis() {

        OkHttp.post(ServiceManager.getTransferAccountHisUrl).build(object : HttpCallBack<List<TransferAccountHisVo>>() {
            override fun success(t: List<TransferAccountHisVo>?) {
                // Clearing first means a repeated load replaces the entries rather than appending
                // to them.
                factoryAllList.clear()
                factoryAllList.addAll(t!!)
                notifyFacAdapter()
            }

            // A failed request is ignored and leaves the list as it was.
            override fun error(err: String?) {

            }
        })
    }

    private fun notifyFacAdapter() {
        if (selectFacAdapter == null) {
            selectFacAdapter = TransferAccountHisAdapter(R.layout.item_transfer_account_his, factoryAllList)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter

            // Position i indexes factoryAllList, the list the adapter was built with; posting it
            // sticky lets a subscriber that registers later still receive the chosen entry.
            selectFacAdapter!!.setOnItemClickListener { adapter, view, i ->
                RxBus.getDefault().postSticky(factoryAllList[i])
                dismissAllowingStateLoss()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Passes an empty arguments Bundle, since the dialog reads no arguments.
         */
        fun newInstance(): TransferAccountHisDialogFragment {

            val args = Bundle()

            val fragment = TransferAccountHisDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
