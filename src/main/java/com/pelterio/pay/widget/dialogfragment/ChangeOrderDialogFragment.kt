/*
 * Shows a full-screen dialog listing unfinished orders that arrive as a JSON string, and hands the
 * tapped order back through a sticky RxBus event. newInstance stores the string under "sysDatas".
 * onCreateView sizes the window, then initView parses that argument into factoryAllList and builds
 * the adapter over it. Tapping a row posts that list element and dismisses the dialog; the left
 * bar dismisses without posting anything.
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
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.adapter.ChangeOrderAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.MyUnCompleteOrderVo
import com.pelterio.pay.util.GsonBinder

class ChangeOrderDialogFragment : BaseDialogFragment() {

    /**
     * Set in onAttach by casting the context to BaseActivity, so attaching to any other kind of
     * host throws ClassCastException.
     */
    private var activity: Activity? = null
    var mRootView: View? = null
    internal var windowWidth = 360
    /**
     * Replaced by the parsed argument in initView before the adapter is built; the click handler
     * indexes this same list by adapter position.
     */
    var factoryAllList: MutableList<MyUnCompleteOrderVo> = ArrayList()
    var selectFacAdapter: ChangeOrderAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全屏样式的Dialog
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_change_order, container)
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        //取消边框
        window.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))
        // Centre gravity with MATCH_PARENT width and height stretches the window over the screen,
        // on top of the fullscreen theme chosen in onCreate.
        val params = window.attributes
        params.gravity = Gravity.CENTER      //设置居中 --这一段
        params.width = ViewGroup.LayoutParams.MATCH_PARENT      //注意，只有设置这一段，才能达到全屏
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        // Must run after mRootView is assigned, because initView and notifyFacAdapter look up
        // their views through mRootView!!.
        initView(mRootView)
        return mRootView
    }

    private fun initView(view: View?) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so instances should come from newInstance.
        factoryAllList = GsonBinder.toList(requireArguments().getString("sysDatas"), MyUnCompleteOrderVo::class.java)
        notifyFacAdapter()
        mRootView!!.findViewById<LinearLayout>(R.id.left_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun notifyFacAdapter() {
        // The first call creates the adapter and wires the RecyclerView and click handler; a later
        // call only reports a data change.
        if (selectFacAdapter == null) {
            selectFacAdapter = ChangeOrderAdapter(R.layout.item_change_order, factoryAllList)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter
            selectFacAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // A sticky post is kept for subscribers that register later, so a screen
                    // subscribing after the dialog closes can still receive the chosen order.
                    RxBus.getDefault().postSticky(factoryAllList[position])
                    dismissAllowingStateLoss()
                }
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The string is read back as the "sysDatas" argument and parsed as a list of
         * MyUnCompleteOrderVo.
         */
        fun newInstance(datas: String): ChangeOrderDialogFragment {
            val bundle = Bundle()
            val fragment = ChangeOrderDialogFragment()
            bundle.putString("sysDatas", datas)
            fragment.arguments = bundle
            return fragment
        }
    }

}
