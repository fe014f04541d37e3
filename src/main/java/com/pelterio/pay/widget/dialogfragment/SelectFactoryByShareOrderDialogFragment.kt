/*
 * Shows a full-screen dialog for choosing a factory, filled from a server request made once
 * BDLocationUtils reports a location. Results are kept in two lists: factoryAllList holds
 * everything fetched, and factoryShowList is the filtered view that backs the adapter. Pressing
 * search on the keyboard rebuilds factoryShowList from factoryAllList by matching facName. Every
 * change ends in notifyFacAdapter, which updates the count label and the list. Tapping a row only
 * closes the dialog.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactorySelectOrderAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.BDLocationUtils

/**
 * Description: 选择矿厂
 */
class SelectFactoryByShareOrderDialogFragment : BaseDialogFragment() {
    private var activity: Activity? = null

    var mRootView: View? = null
    var selectFacAdapter: FactorySelectOrderAdapter? = null

    internal var windowWidth = 360

    /**
     * factoryShowList is handed to the adapter by reference. It is changed in place with clear and
     * add, and must never be reassigned, or the adapter would keep showing the old list.
     */
    var factoryAllList: MutableList<FactoryVo> = ArrayList()
    var factoryShowList: MutableList<FactoryVo> = ArrayList()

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
        //触摸屏幕，不会移除dialog
        dialog!!.setCanceledOnTouchOutside(false)

        //设置背景灰色
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))

        val layoutParams = window.attributes
        //设置居中
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = layoutParams

        initView(mRootView)

        return mRootView
    }

    private fun initView(view: View?) {
        // Limits the search text to 10 characters. Assigning filters replaces any filters that
        // were set in the layout.
        val filter = InputFilter.LengthFilter(10)
        mRootView!!.findViewById<EditText>(R.id.search_et).filters = arrayOf(filter)
        // The location callback calls getFactoryList. Each call appends its results to both lists
        // without clearing them first.
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener{
            override fun setLocation(location: Location?) {
                getFactoryList(location!!)
            }
        })
        mRootView!!.findViewById<ImageView>(R.id.backx_iv).setOnClickListener {
            this@SelectFactoryByShareOrderDialogFragment.dismissAllowingStateLoss()
        }

        mRootView!!.findViewById<EditText>(R.id.search_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {

                // 0 and 3 are EditorInfo IME_ACTION_UNSPECIFIED and IME_ACTION_SEARCH. Handled
                // when a KeyEvent comes with the action or the action is a search; otherwise
                // false lets default handling run.
                if (actionId == 0 || actionId == 3) {
                    if (keyEvent != null || actionId == 3) {
                        mRootView!!.findViewById<EditText>(R.id.search_et).clearFocus()
                        RxKeyboardTool.hideSoftInput(context, this@SelectFactoryByShareOrderDialogFragment.view!!.findViewById<EditText>(R.id.search_et))

                        // Rebuilds the shown list from the full list on every search. An empty
                        // query restores all entries.
                        factoryShowList.clear()
                        if (mRootView!!.findViewById<EditText>(R.id.search_et).text.toString().length == 0) {
                            factoryShowList.addAll(factoryAllList)
                        } else {
                            factoryAllList.forEach {
                                // Case-sensitive substring match on facName. For names "东山矿" and
                                // "西山矿", the query "山" keeps both and "东" keeps one.
                                if (it.facName.contains(mRootView!!.findViewById<EditText>(R.id.search_et).text.toString())) {
                                    factoryShowList.add(it)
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

    private fun getFactoryList(location: Location) {
        // Latitude is sent as positionX and longitude as positionY.
        OkHttp.get(ServiceManager.getFactoryListUrl)
                .add("positionX", location.latitude)
                .add("positionY", location.longitude)
                .add("sort",1)
                .add("isEnter",0)
                .buildByJson(object : HttpCallBack<List<FactoryVo>>() {
                    override fun success(t: List<FactoryVo>?) {
                        // New results go into both lists. Any search text already typed is not
                        // applied to them until the next search.
                        for (factoryVo in t!!) {
                            factoryAllList.add(factoryVo)
                            factoryShowList.add(factoryVo)
                        }
                        notifyFacAdapter()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    private fun notifyFacAdapter() {
        // The label counts the shown list, not the full one. For example, 3 matches out of 10
        // gives "共3家矿场".
        mRootView!!.findViewById<TextView>(R.id.facCountTv).text = String.format("共%s家矿场", factoryShowList.size)
        // The adapter is created only once. Later calls just notify it, which works because it
        // holds the same factoryShowList object.
        if (selectFacAdapter == null) {
            selectFacAdapter = FactorySelectOrderAdapter(R.layout.adapter_select_factory, factoryShowList)
            //RecyclerView布局设置为线性布局
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            //设置适配器
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter

            selectFacAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                    // The click passes no factory anywhere; it only closes the dialog.
                    dismissAllowingStateLoss()
                }
            }
        }else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }
}
