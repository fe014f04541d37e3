/*
 * A screen that keeps two lists: factoryAllList holds the last server answer, and factoryShowList
 * holds the rows matching the search box, which the adapter displays. init wires up the search box
 * and calls loadFactories. The default loadFactories waits for a device location before it
 * requests, while a subclass may request without one. Every answer and every edit of the search
 * text go through filter, which rebuilds the shown list in place and creates the adapter on first
 * use.
 */
package com.pelterio.pay.widget.dialogfragment

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactorySelectOrderAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.BDLocationUtils

/**
 * Full-screen factory chooser for the quick-order screens, started as an Activity. It lists the
 * factories near the device (nearest first), filters them by name as the user types, and posts the
 * tapped FactoryVo on RxBus (not sticky: the opener is subscribed) before closing.
 */
open class SelectFactoryOrderDialogFragment : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    private var selectFacAdapter: FactorySelectOrderAdapter? = null
    private val factoryAllList: MutableList<FactoryVo> = ArrayList()

    /** The adapter keeps this list, so it is changed in place. */
    private val factoryShowList: MutableList<FactoryVo> = ArrayList()

    override fun getLayout(): Int = R.layout.dialog_fragment_select_fac

    override fun getTitleStr(): String = ""

    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        val searchEt = findViewById<EditText>(R.id.search_et)
        // The search text is capped at 10 characters, so filter never sees a longer query.
        searchEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filter(s.toString())
            }
        })
        findViewById<View>(R.id.backx_iv).setOnClickListener { finish() }
        // Requested after the watcher is attached, so text typed before the answer arrives is
        // still applied when the answer lands.
        loadFactories()
    }

    /** Fills the list through setFactories. */
    protected open fun loadFactories() {
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                // Sends the latitude as positionX and the longitude as positionY, and reuses
                // factoryCallBack so the answer is handled the same way as the subclass's.
                OkHttp.get(ServiceManager.getFactoryListUrl)
                    .add("positionX", location.latitude)
                    .add("positionY", location.longitude)
                    .add("sort", 1)
                    .add("isEnter", 0)
                    .buildByJson(factoryCallBack())
            }
        })
    }

    protected fun factoryCallBack() = object : HttpCallBack<List<FactoryVo>>() {
        override fun success(t: List<FactoryVo>?) {
            factoryAllList.clear()
            // A null list counts as empty and clears the previous results.
            factoryAllList.addAll(t ?: emptyList())
            // Re-applies whatever is in the search box, so a reload keeps the user's filter.
            filter(findViewById<EditText>(R.id.search_et).text.toString())
        }

        override fun error(err: String?) {
            // A null message shows an empty toast, and the lists keep their previous contents.
            RxToast.info(err ?: "")
        }
    }

    /** Case-sensitive substring match on facName; an empty query shows every factory. */
    private fun filter(query: String) {
        factoryShowList.clear()
        // Example: with factories named North and Northeast, the query North shows both rows and
        // east shows only Northeast; a factory with no name matches only the empty query.
        factoryAllList.filterTo(factoryShowList) { query.isEmpty() || (it.facName ?: "").contains(query) }
        // The count line shows the filtered size, not the full size.
        findViewById<TextView>(R.id.facCountTv).text = String.format("共%s家矿场", factoryShowList.size)
        // The adapter is built on the first filter call, which may come from typing before any
        // answer arrives; it wraps factoryShowList itself, so later calls only refresh it.
        if (selectFacAdapter == null) {
            selectFacAdapter = FactorySelectOrderAdapter(R.layout.adapter_select_factory, factoryShowList)
            val rcyView = findViewById<RecyclerView>(R.id.facRcyView)
            rcyView.layoutManager = LinearLayoutManager(context)
            rcyView.adapter = selectFacAdapter
            // Posts from the shown list, so the position matches the tapped row even while a
            // filter is active.
            selectFacAdapter!!.setOnItemClickListener { _, _, position ->
                RxBus.getDefault().post(factoryShowList[position])
                finish()
            }
        } else {
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initEventAndData() {}

    override fun refreData() {}

    override fun loadMore() {}
}
