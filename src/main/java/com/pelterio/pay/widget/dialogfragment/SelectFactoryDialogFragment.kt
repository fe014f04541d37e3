/*
 * A full-screen dialog that lists customer entries fetched from the server, lets the user narrow
 * them by substring search and pick one. factoryAllList holds every loaded entry, and
 * factoryShowList is the filtered subset that backs the adapter. notifyFacAdapter builds the
 * adapter on its first call and only refreshes it afterwards. Loading starts when the location
 * callback fires. setVipTag then updates the membership header from AppConstant.USER_VO or, when
 * the fragment tag is "PAIDAN", marks entries choosable. It runs on resume, after a load and on
 * each sticky RefreshMyInfoMsg, each time followed by notifyFacAdapter. A tapped entry is posted
 * as a sticky RxBus event and the dialog closes.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.adapter.FactorySelectAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.BDLocationUtils

class SelectFactoryDialogFragment constructor() : BaseDialogFragment() {

    /**
     * Set in onCreateView, and every view lookup below goes through it, so initView, setVipTag and
     * notifyFacAdapter must run only after the view has been inflated.
     */
    var mRootView: View? = null
    internal var windowWidth = 360
    private lateinit var activity: Activity
    var selectFacAdapter: FactorySelectAdapter? = null
    var factoryAllList = mutableListOf<CustomerChooseVo>()
    /**
     * The adapter is constructed on this very list object, so searches clear and refill it in
     * place. Assigning a new list here would leave the adapter showing the old one.
     */
    var factoryShowList = mutableListOf<CustomerChooseVo>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = context as BaseActivity<*, *>

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_select_fac, container)
        // Taps outside do not close the dialog; only the back icon or a selection does.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        // Half-transparent black (alpha 0x80 in ARGB) fills the window behind the layout.
        window!!.setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wl
        initView(mRootView)
        return mRootView
    }

    private fun initView(view: View?) {
        // Search input is capped at 10 characters.
        val inputFilter = InputFilter.LengthFilter(10) as InputFilter
        mRootView!!.findViewById<EditText>(R.id.search_et).setFilters(arrayOf(inputFilter))
        // The customer request is issued only when this listener delivers a location, and a null
        // location throws on the !! before any request.
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location?) {
                getCusoumerList(location!!)
            }

        })
        mRootView!!.findViewById<TextView>(R.id.tvCanUp).setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java);
        }

        // Sticky subscription, so a RefreshMyInfoMsg posted before this dialog opened is delivered
        // as soon as it subscribes, not only later ones.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreshMyInfoMsg>() {
            override fun onEvent(refreshMyInfoMsg: RefreshMyInfoMsg) {
                setVipTag()
                notifyFacAdapter()

            }
        })
        mRootView!!.findViewById<ImageView>(R.id.backx_iv).setOnClickListener {
            dismissAllowingStateLoss()

        }
        mRootView!!.findViewById<EditText>(R.id.search_et).setOnEditorActionListener(
        object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Accepts a hardware Enter, which arrives as IME_ACTION_UNSPECIFIED with a
                // non-null event, as well as the keyboard's search key. Other actions return false
                // so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action passes a null KeyEvent and still filters.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        mRootView!!.findViewById<EditText>(R.id.search_et).clearFocus()
                        RxKeyboardTool.hideSoftInput(context, this@SelectFactoryDialogFragment.view!!.findViewById<EditText>(R.id.search_et))
                        factoryShowList.clear()
                        val searchString = mRootView!!.findViewById<EditText>(R.id.search_et).text
                        // An empty query restores every loaded entry. Otherwise matching is a
                        // case-sensitive substring test, e.g. "ab" keeps "xabc" but drops "XAB".
                        if (searchString.toString().length == 0) {
                            factoryShowList.addAll(factoryAllList)
                        } else {
                            for (item in factoryAllList) {
                                val facFulName = item.facCusName
                                if (facFulName.contains(mRootView!!.findViewById<EditText>(R.id.search_et).text.toString())) {
                                    factoryShowList.add(item)
                                }
                            }
                        }
                        notifyFacAdapter()
                        return true
                    }
                }
                return false
            }
        })


    }

    override fun onResume() {
        super.onResume()
        setVipTag()
        notifyFacAdapter()
    }

    private fun setVipTag() {
        if (tag != "PAIDAN") {
            val memberLevel = AppConstant.USER_VO.memberLevel

            // A configInfoId of 0 hides the whole bind panel; ids outside 1–4 show the panel but
            // leave its texts as they were.
            if (memberLevel.configInfoId == 0) {
                mRootView!!.findViewById<RelativeLayout>(R.id.rlCanBind).visibility = View.GONE

            } else {
                mRootView!!.findViewById<RelativeLayout>(R.id.rlCanBind).visibility = View.VISIBLE
                var canBindSize = 0
                // canBindSize is the smaller of the stored list size and the level's limit, e.g. 7
                // stored with a limit of 5 shows "5/5", and 3 stored shows "3/5".
                if (AppConstant.CustomerChooseList.size > memberLevel.bindingCustomer) {
                    canBindSize = memberLevel.bindingCustomer
                } else {
                    canBindSize = AppConstant.CustomerChooseList.size
                }
                when (memberLevel.configInfoId) {
                    1 -> {
                        mRootView!!.findViewById<TextView>(R.id.tvVipTag).setText("普通会员  ·  ")
                        val bindTagStr: String =
                            "可绑定客户" + canBindSize + "/" + memberLevel.bindingCustomer
                        mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).setText(bindTagStr)

                    }
                    2 -> {
                        mRootView!!.findViewById<TextView>(R.id.tvVipTag).setText("银矿会员  ·  ")
                        val bindTagStr: String =
                            "可绑定客户" + canBindSize + "/" + memberLevel.bindingCustomer
                        mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).setText(bindTagStr)

                    }
                    3 -> {
                        mRootView!!.findViewById<TextView>(R.id.tvVipTag).setText("金矿会员  ·  ")
                        val bindTagStr: String =
                            "可绑定客户" + canBindSize + "/" + memberLevel.bindingCustomer
                        mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).setText(bindTagStr)
                    }
                    // The top level shows only the count of bound customers, with no limit, and
                    // hides the upgrade link.
                    4 -> {
                        mRootView!!.findViewById<TextView>(R.id.tvVipTag).setText("钻石会员  ·  ")
                        mRootView!!.findViewById<TextView>(R.id.tvCanBindUser).setText("已绑定客户" + AppConstant.CustomerChooseList.size)
                        mRootView!!.findViewById<TextView>(R.id.tvCanUp).visibility = View.GONE
                    }
                }
            }
        } else {
            // With the "PAIDAN" tag the membership header is left untouched and entries are marked
            // choosable instead.
            for (i in factoryAllList.indices) {
                factoryAllList[i].setCanChose(true)
                // the shown list may be a filtered, shorter subset
                if (i < factoryShowList.size) {
                    factoryShowList[i].setCanChose(true)
                }
            }
        }


    }

    fun getCusoumerList(location: Location) {
        OkHttp.get(ServiceManager.getCustomerByUserId).buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
            override fun success(customerVos: List<CustomerChooseVo>) {
                // Items are appended without clearing either list, so a second successful callback
                // adds the same entries again.
                for (item in customerVos) {
                    factoryAllList.add(item)
                    factoryShowList.add(item)

                }
                setVipTag()
                notifyFacAdapter()
            }

            // On failure the server message is shown as a toast and both lists stay as they were.
            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

    private fun notifyFacAdapter() {
        // The count label reflects the filtered list, not the full one.
        mRootView!!.findViewById<TextView>(R.id.facCountTv).text = String.format("共%s家矿场", factoryShowList.size)
        if (selectFacAdapter == null) {
            selectFacAdapter = FactorySelectAdapter(R.layout.adapter_select_factory, factoryShowList)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter
            // The listener is attached once, together with the adapter, so later refreshes do not
            // stack listeners.
            selectFacAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // position indexes factoryShowList directly because the adapter renders that
                    // same list. Entries not marked choosable ignore taps.
                    if (!factoryShowList!![position].isCanChose) {
                        return
                    }
                    // Posted sticky, so a subscriber that registers after this dialog closes still
                    // receives the chosen entry.
                    RxBus.getDefault().postSticky(factoryShowList!![position])
                    this@SelectFactoryDialogFragment.dismissAllowingStateLoss()
                }
            }

        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    private fun showVipUpDia() {
        // A separate full-screen Dialog, not part of this fragment's own window. The close icon
        // and outside taps dismiss it, while the continue button opens OpenVipActivity and leaves
        // it showing.
        val dialog = Dialog(requireContext(), R.style.fullscreen_dialog)
        val view2 = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
        val iv = view2.findViewById<ImageView>(R.id.ivPopClose)
        val goOn = view2.findViewById<Button>(R.id.btnGoon)
        dialog.setContentView(view2)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true) // 设置弹窗外点击消失
        dialog.setCancelable(true)
        val p = dialogWindow.attributes // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = p
        iv.setOnClickListener { v -> dialog.dismiss() }

        goOn.setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        // The isShowing check guards against calling show twice on the same instance.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

}
