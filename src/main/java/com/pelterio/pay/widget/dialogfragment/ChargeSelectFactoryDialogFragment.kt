/*
 * Shows a full-screen list of factories near the device: it waits for a location, fetches the
 * factories for that point and filters them by name as the user types. factoryAllList keeps every
 * factory received, while factoryShowList holds the subset on display. The request callback fills
 * both lists, and the text watcher rebuilds the second from the first. notifyAdapter builds the
 * RecyclerView adapter over factoryShowList on first use and refreshes it afterwards; the back
 * icon dismisses the dialog.
 */
package com.pelterio.pay.widget.dialogfragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class ChargeSelectFactoryDialogFragment : BaseDialogFragment() {

    private var activity: Activity? = null
    var mRootView: View? = null
    internal var windowWidth = 360
    /**
     * Only ever grows, through the request callback, and is the source the search filter copies
     * from.
     */
    var factoryAllList: MutableList<FactoryVo> = ArrayList()
    /**
     * Cleared and refilled in place by the filter, never reassigned in this class, so it stays the
     * list the adapter was built with.
     */
    var factoryShowList: MutableList<FactoryVo> = ArrayList()
    var selectFacAdapter: FactorySelectOrderAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_fragment_select_fac, container)
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        //取消边框
        window.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))
        val params = window.attributes
        params.gravity = Gravity.CENTER      //设置居中 --这一段
        params.width = ViewGroup.LayoutParams.MATCH_PARENT      //注意，只有设置这一段，才能达到全屏
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        initView(mRootView)
        return mRootView
    }

    private fun initView(view: View?) {
        // Caps the search text at 10 characters.
        val lengthFilter = InputFilter.LengthFilter(10)
        mRootView!!.findViewById<EditText>(R.id.search_et).filters = arrayOf(lengthFilter)
        // Each location reported to the listener starts a new factory request; a null location
        // throws at location!!.
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location?) {
                getFactoryList(location!!)
            }
        })
        mRootView!!.findViewById<ImageView>(R.id.backx_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismissAllowingStateLoss()
            }

        })
        mRootView!!.findViewById<EditText>(R.id.search_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Rebuilds the visible list from the full one. An empty query restores every
                // factory; otherwise contains does a case-sensitive substring match on facName, so
                // "Mill" matches "North Mill" but not "north mill".
                factoryShowList.clear()
                if (p0.toString().isEmpty()) {
                    factoryShowList.addAll(factoryAllList)
                } else {
                    for (vo in factoryAllList) {
                        if (vo.facName.contains(p0.toString())) {
                            factoryShowList.add(vo)
                        }
                    }
                }
                // If text changes before any data has arrived, this call creates the adapter over
                // an empty list.
                notifyAdapter()
            }
        })
    }

    /** The list is built on factoryShowList once, then told of each change. */
    private fun notifyAdapter() {
        // Because factoryShowList is mutated rather than replaced, a plain notifyDataSetChanged is
        // enough to show the new contents.
        if (selectFacAdapter == null) {
            selectFacAdapter = FactorySelectOrderAdapter(R.layout.adapter_select_factory, factoryShowList)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.facRcyView).adapter = selectFacAdapter
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    private fun getFactoryList(location: Location) {
        // Latitude is sent as positionX and longitude as positionY; sort 2 and isEnter 0 are sent
        // as fixed values on every request.
        OkHttp.get(ServiceManager.getFactoryListUrl)
                .add("positionX", location.latitude)
                .add("positionY", location.longitude)
                .add("sort", 2)
                .add("isEnter", 0)
                .buildByJson(object : HttpCallBack<List<FactoryVo>>() {
                    override fun success(t: List<FactoryVo>?) {
                        // Appends each result to both lists without applying the current search
                        // text, so all results show until the text next changes; a null result
                        // throws at t!!.
                        for (vo in t!!) {
                            factoryAllList.add(vo)
                            factoryShowList.add(vo)
                        }
                        notifyAdapter()
                    }

                    override fun error(err: String?) {
                        // The server or network message is shown as a toast, and the lists stay
                        // unchanged.
                        RxToast.info(err!!)

                    }
                })
    }
}
