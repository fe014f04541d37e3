/*
 * Shows a full-screen dialog that lists factories fetched from the server, lets the user filter
 * them by name, and hands the chosen entry to the rest of the app as a sticky RxBus event before
 * closing. Two lists share the data: factoryAllList keeps every fetched entry, and factoryShowList
 * is what the adapter displays and what a search rebuilds. setZiZhangHu marks which entries may be
 * chosen from the member level, and notifyFacAdapter then refreshes the count label and the list,
 * so the flags are set before the adapter is notified.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.adapter.ZiZhangHuFactorySelectAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.SelectFactoryBean
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class ZiZhangHuSelectFactoryDialogFragment : BaseDialogFragment() {
    var mRootView: View? = null
    /**
     * Set in onAttach by casting the context to BaseActivity, so attaching to any other kind of
     * context throws ClassCastException.
     */
    private var activity: Activity? = null
    var selectFacAdapter: ZiZhangHuFactorySelectAdapter? = null
    internal var windowWidth = 360
    var factoryAllList: ArrayList<SelectFactoryBean> = ArrayList()
    /**
     * The adapter is built on this same list instance, so searches and fetches clear and refill it
     * rather than assign a new list.
     */
    var factoryShowList: ArrayList<SelectFactoryBean> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_select_fac, container)
        // Taps outside the dialog do not close it; the back icon or a successful pick dismisses
        // it.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams

        initView(mRootView!!)
        return mRootView
    }


    private fun initView(view: View) {
        // Search input is capped at 10 characters.
        val inputFilters = InputFilter.LengthFilter(10)
        mRootView!!.findViewById<EditText>(R.id.search_et).filters = arrayOf(inputFilters)
        // Starts the asynchronous fetch; the lists stay empty until success runs.
        getCusoumerList()

        mRootView!!.findViewById<TextView>(R.id.tvCanUp).setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        // A sticky subscription also receives the last posted RefreshMyInfoMsg right away if one
        // exists, so the choosable flags are re-applied both now and on each later post.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreshMyInfoMsg>() {

            override fun onEvent(msg: RefreshMyInfoMsg) {
                notifyFacAdapter()
                setZiZhangHu()
            }
        })
        mRootView!!.findViewById<ImageView>(R.id.backx_iv).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The search runs on the search or enter action, with or without a key event. Empty text restores the
        // full list. Otherwise the match is a case-sensitive substring match on facName.
        mRootView!!.findViewById<EditText>(R.id.search_et).setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                mRootView!!.findViewById<EditText>(R.id.search_et).clearFocus()
                RxKeyboardTool.hideSoftInput(context,
                        this@ZiZhangHuSelectFactoryDialogFragment.view!!.findViewById<EditText>(R.id.search_et))
                factoryShowList.clear()
                val finalView: CharSequence = mRootView!!.findViewById<EditText>(R.id.search_et).text.toString()

                if (finalView.isEmpty()) {
                    factoryShowList.addAll(factoryAllList)
                } else {
                    // map serves only as a loop and its result is discarded; matches keep their
                    // original order, so the text "A" over names "A1", "B2", "CA" shows "A1" and
                    // "CA".
                    factoryAllList.map {
                        val finalMap = (mRootView!!.findViewById<EditText>(R.id.search_et).text.toString())
                        if (it.facName.contains(finalMap)) {
                            factoryShowList.add(it)
                        }
                    }
                }
                notifyFacAdapter()
                // Returning true consumes the action, while every other action id returns false
                // and keeps the default handling.
                return@setOnEditorActionListener true
            }
            false
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-applies the flags when the dialog becomes visible again, for example after returning
        // from OpenVipActivity.
        setZiZhangHu()
        notifyFacAdapter()
    }

    fun getCusoumerList() {
        OkHttp.get(ServiceManager.selectFactoryList)
                .buildByJson(object : HttpCallBack<List<SelectFactoryBean>>() {
                    override fun start() {
                        super.start()
                    }

                    override fun success(t: List<SelectFactoryBean>?) {
                        // Entries are appended, not replaced, so a second successful fetch would
                        // list each factory twice; a null body throws at t!!.
                        t!!.map {
                            factoryAllList.add(it)
                            factoryShowList.add(it)
                        }
                        setZiZhangHu()
                        notifyFacAdapter()
                    }

                    override fun error(err: String?) {
                        // On failure only a toast appears and both lists keep their previous
                        // contents.
                        err?.let { RxToast.error(it) }
                    }
                })
    }

    // Members of a limited level may only choose as many factories as their level allows
    private fun setZiZhangHu() {
        // Levels 0 and 4 enable every shown index, while other levels enable only the first
        // bindingCustomer indices: with bindingCustomer 3 and 5 shown entries, indices 0 to 2
        // become choosable and 3 and 4 keep their old flag. Flags are only ever set to true here,
        // and the same index is applied to both lists.
        if (AppConstant.USER_VO.memberLevel.configInfoId != 0 && AppConstant.USER_VO.memberLevel.configInfoId != 4) {
            if (factoryShowList.size > AppConstant.USER_VO.memberLevel.bindingCustomer) {
                for (i in 0 until AppConstant.USER_VO.memberLevel.bindingCustomer) {
                    factoryAllList[i].isCanChose = true
                    factoryShowList[i].isCanChose = true
                }
            } else {
                for (i in 0 until factoryShowList.size) {
                    factoryAllList[i].isCanChose = true
                    factoryShowList[i].isCanChose = true
                }
            }
        } else {
            for (i in 0 until factoryShowList.size) {
                factoryAllList[i].isCanChose = true
                factoryShowList[i].isCanChose = true
            }
        }
    }

    private fun notifyFacAdapter() {
        // The label counts displayed entries, so 5 matches after a search print 5.
        mRootView!!.findViewById<TextView>(R.id.facCountTv).text = String.format("共%s家矿场", factoryShowList.size)
        if (selectFacAdapter == null) {
            // The first call creates the adapter and wires the RecyclerView, and later calls only
            // redraw the shared list.
            selectFacAdapter = ZiZhangHuFactorySelectAdapter(R.layout.adapter_select_factory, factoryShowList)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter

            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (!factoryShowList[position].isCanChose) {
                    RxToast.info("当前会员权益不足")
                } else {
                    // Posting sticky lets subscribers that register after the dialog closes still
                    // receive the chosen factory.
                    RxBus.getDefault().postSticky(factoryShowList[position])
                    dismissAllowingStateLoss()
                }
            }

        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }
}
