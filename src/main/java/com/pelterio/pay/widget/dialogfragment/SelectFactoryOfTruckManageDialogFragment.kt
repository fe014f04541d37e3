/*
 * A full-screen dialog lets the user pick one factory from a list that newInstance passes in as
 * JSON. onCreateView styles the window and calls initView. initView decodes the list into
 * factoryAllList, copies it into factoryShowList, marks entries choosable through setVipTag and
 * binds the adapter. The adapter holds factoryShowList itself, so searches and refreshes change
 * that list in place and then call notifyFacAdapter. A tap on a choosable row stores it in
 * AppConstant.orderFactoryChoose, posts it as a sticky RxBus event and dismisses the dialog.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxKeyboardTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.adapter.FactoryOfManageSelectAdapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.util.GsonBinder

import kotlinx.android.synthetic.main.dialog_fragment_select_fac.view.*

class SelectFactoryOfTruckManageDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * The list is stored as a JSON string under "sysDatas" in the fragment arguments, and
         * initView reads it back with the same key.
         */
        fun newInstance(factoryList: List<CustomerChooseVo> ): SelectFactoryOfTruckManageDialogFragment {
            val fragment = SelectFactoryOfTruckManageDialogFragment()
            val bundle = Bundle()
            bundle.putString("sysDatas", GsonBinder.toJsonStr(factoryList))
            fragment.arguments = bundle
            return fragment
        }
    }
    private var activity: Activity? = null
    // Holds the full decoded list, which is never filtered. Every search rebuilds the shown list
    // from it.
    var factoryAllList: List<CustomerChooseVo> = mutableListOf()
    // The adapter receives this exact instance, so it must be cleared and refilled in place and
    // never reassigned, or the adapter would keep showing the old list.
    var factoryShowList: MutableList<CustomerChooseVo> = mutableListOf()
    var selectFacAdapter: FactoryOfManageSelectAdapter? = null
    var mRootView: View? = null
    internal var windowWidth: Int = 360
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with a full-screen light theme without
        // an action bar.
        setStyle(0, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_select_fac, container)
        // Touching outside does not close the dialog. Only the back icon or a selection dismisses
        // it.
        dialog!!.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog!!.window
        // semi-transparent black backdrop
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        initView(mRootView)
        return mRootView
    }

    private fun initView(view: View?) {
        // Limits the search input to 10 characters.
        val filter = InputFilter.LengthFilter(10)
        mRootView!!.search_et.filters = arrayOf<InputFilter>(filter)
        factoryAllList= GsonBinder.toList(requireArguments().getString("sysDatas"), CustomerChooseVo::class.java)
        factoryShowList.addAll(factoryAllList)
        mRootView!!.tvCanUp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
        })
        setVipTag()
        // Because the subscription is sticky, the last posted RefreshMyInfoMsg is delivered as
        // well as later ones. Each delivery recomputes the choosable flags and redraws the list.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreshMyInfoMsg>() {
            override fun onEvent(emptyEvent: RefreshMyInfoMsg) {
                notifyFacAdapter()
                setVipTag()
            }
        })
        // On this first call selectFacAdapter is still null, so this creates and attaches the
        // adapter.
        notifyFacAdapter()
        mRootView!!.backx_iv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mRootView!!.search_et!!.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search runs on the search action or when a key event accompanies the action.
                // Otherwise false is returned and the default IME handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                    this@SelectFactoryOfTruckManageDialogFragment.view!!.search_et.clearFocus()
                    RxKeyboardTool.hideSoftInput(context, this@SelectFactoryOfTruckManageDialogFragment.view!!.search_et)
                    factoryShowList.clear()
                    val sSearch = mRootView!!.search_et.text.toString()
                    // An empty query restores the full list. Otherwise a case-sensitive substring
                    // match on facCusName is used: "Ab" matches "xAbc" but not "xabc".
                    if (sSearch.isEmpty()){
                        factoryShowList.addAll(factoryAllList)
                    }else{
                        factoryAllList.forEach{
                            val factoryName = it.facCusName
                            if(factoryName.contains(mRootView!!.search_et.text.toString())){
                                factoryShowList.add(it)
                            }
                        }
                    }
                    notifyFacAdapter()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
    }

    // Shows the member label and binding count in the header and sets isCanChose on the shown
    // entries according to the current member level.
    private fun setVipTag(){
        var canTCount = 0
        // At level 0 the binding row is hidden and every currently shown entry becomes choosable.
        if(AppConstant.USER_VO.memberLevel.configInfoId == 0){
            mRootView!!.rlCanBind!!.visibility = View.GONE
            factoryShowList.forEach { it.isCanChose = true}
        }else{
            mRootView!!.rlCanBind!!.visibility = View.VISIBLE
            // canTCount is the smaller of the chosen-customer count and bindingCustomer. For
            // example, 5 chosen customers with bindingCustomer 3 gives 3, and the text reads
            // "…3/3".
            canTCount = if(AppConstant.CustomerChooseList.size > AppConstant.USER_VO.memberLevel.bindingCustomer){
                AppConstant.USER_VO.memberLevel.bindingCustomer
            }else{
                AppConstant.CustomerChooseList.size
            }
            when(AppConstant.USER_VO.memberLevel.configInfoId){
                1->{
                    mRootView!!.tvVipTag.text = "普通会员  ·  "
                    mRootView!!.tvCanBindUser.text = "可绑定客户"+canTCount+"/"+AppConstant.USER_VO.memberLevel.bindingCustomer
                }
                2->{
                    mRootView!!.tvVipTag.text = "银矿会员  ·  "
                    mRootView!!.tvCanBindUser.text = "可绑定客户"+canTCount+"/"+AppConstant.USER_VO.memberLevel.bindingCustomer
                }
                3->{
                    mRootView!!.tvVipTag.text = "金矿会员  ·  "
                    mRootView!!.tvCanBindUser.text = "可绑定客户"+canTCount+"/"+AppConstant.USER_VO.memberLevel.bindingCustomer
                }
                4->{
                    mRootView!!.tvVipTag.text = "钻石会员  ·  "
                    // Level 4 shows only the bound count, with no limit, and hides the upgrade
                    // link.
                    mRootView!!.tvCanBindUser.text = "已绑定客户"+AppConstant.CustomerChooseList.size
                    mRootView!!.tvCanUp.visibility = View.GONE
                }
            }
            // Flags are only ever set to true here and are never reset to false. An entry stays
            // choosable after a refresh or a search.
            if (AppConstant.USER_VO.memberLevel.configInfoId == 4){
                for(i in 0 until factoryShowList.size){
                    factoryAllList[i].isCanChose = true
                    factoryShowList[i].isCanChose = true
                }
            }else{
                // Only the first canTCount positions of the shown list become choosable. With
                // canTCount 3, rows 0 to 2 can be tapped.
                for(i in 0 until canTCount){
                    factoryShowList[i].isCanChose = true
                }
            }

        }


    }

    private fun notifyFacAdapter() {
        // The count label always reflects the size of the shown list, not the full list.
        mRootView!!.facCountTv!!.text = String.format("共%s家矿场", factoryShowList.size)
        // The adapter is created once. Later calls only notify it, because it already holds the
        // same list instance.
        if (selectFacAdapter == null)
        {
            selectFacAdapter = FactoryOfManageSelectAdapter(R.layout.adapter_select_factory, factoryShowList)
            mRootView!!.facRcyView!!.layoutManager = LinearLayoutManager(context)
            mRootView!!.facRcyView!!.adapter = selectFacAdapter
            selectFacAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Taps on entries whose isCanChose is false are ignored and the dialog stays
                    // open.
                    if(!factoryShowList[position].isCanChose){
                        return
                    }
                    AppConstant.orderFactoryChoose = factoryShowList[position]
                    // The choice is posted as sticky, so subscribers that register after the
                    // dialog closes still receive it.
                    RxBus.getDefault().postSticky(AppConstant.orderFactoryChoose)
                    dismissAllowingStateLoss()
                }
            }
        }else{
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }
}
