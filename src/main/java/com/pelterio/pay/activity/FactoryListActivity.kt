/*
 * Lists factories found from the device location, with two sort tabs and a keyword search. In init
 * and in refreData, a BDLocationUtils callback stores the location and asks the presenter for the
 * list. The presenter sends the result back to setFactoryList, which refills factoryVoList,
 * updates the count label and refreshes or creates the adapter. page, sortType, location and the
 * search text are kept on the activity and read by every request. Tapping a row opens the detail
 * screen with the factory id.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactoryAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.presenter.FactoryListPresenter
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.view.FactoryListView
import kotlinx.android.synthetic.main.activity_factory_list.*

class FactoryListActivity:BaseActivity<FactoryListView,FactoryListPresenter>(),FactoryListView
{
    var factoryAdapter:FactoryAdapter?=null
    var location: Location?=null
    // The adapter holds this same list, so each result clears it and adds the new items rather
    // than replacing the list.
    var factoryVoList: MutableList<FactoryVo> = ArrayList()

    // Every place in the shown code that sets page sets it to 1, and loadMore is empty, so each
    // request asks for the first page.
    var page=1
    // The tapped tab sets this to 1 for orderByTv or 2 for tvClear, and search and location
    // requests reuse the current value.
    var sortType=1

    override fun setFactoryList(t: List<FactoryVo>) {
        this.hideLoading()
        factoryVoList.clear();
        factoryVoList.addAll(t);

        // With three factories in the result, the label reads "共 3 家矿场".
        facCountTv.text=String.format("共 %s 家矿场",factoryVoList.size)
        notifyFactoyAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_factory_list
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {
        orderByTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sort type 1 or 2 always restarts at page 1, and the tapped label is highlighted.
                // location is still null if the tab is tapped before the first location callback.
                sortType=1
                page=1
                orderByTv.setTextColor(Color.parseColor("#43A6FF"));
                tvClear.setTextColor(Color.parseColor("#969CAC"));
                mPresenter.getFactoryList(location,page,sortType,search_et.text.toString());
            }
        })
        tvClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sortType=2
                page=1
                tvClear.setTextColor(Color.parseColor("#43A6FF"));
                orderByTv.setTextColor(Color.parseColor("#969CAC"));
                mPresenter.getFactoryList(location,page,sortType,search_et.text.toString());
            }
        })
        search_et.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action triggers a request, but returning true consumes every
                // editor action, including non-search ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search keeps the current page and sortType and sends whatever location is
                    // stored, which may be null.
                    mPresenter.getFactoryList(location,page,sortType,search_et.text.toString());
                }
                return true;
            }
        })
        backx_iv.setOnClickListener {
            RxActivityTool.finishActivity(this)
        }
    }

    override fun loadMore() {

    }

    override fun refreData() {
        page=1
        // A new BDLocationUtils is created on each refresh, and each location it reports stores
        // that location and triggers a first-page request.
        BDLocationUtils(context, object:BDLocationUtils.OnLocationChangeListener{
            override fun setLocation(bdLocation: Location?) {
                location=bdLocation
                mPresenter.getFactoryList(bdLocation,page,sortType,search_et.text.toString());
            }

        })
    }

    override fun initPresenter(): FactoryListPresenter {
        return FactoryListPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Loading is hidden in setFactoryList, so it stays visible until the first location
        // callback has led to a result.
        showLoading();
        BDLocationUtils(context, object:BDLocationUtils.OnLocationChangeListener{
            override fun setLocation(bdLocation: Location?) {
                location=bdLocation
                mPresenter.getFactoryList(bdLocation,page,sortType,search_et.text.toString());
            }

        })


        // Search text is limited to 10 characters.
        val filter = InputFilter.LengthFilter(10)
        search_et.filters = arrayOf<InputFilter>(filter)

        // Load-more is turned off, in line with the empty loadMore.
        refreshLayout.isEnableLoadMore=false
    }

    fun notifyFactoyAdapter(){
        if(factoryAdapter==null){
            factoryAdapter=FactoryAdapter(R.layout.adapter_hot_factory_new,factoryVoList)
            rclView.layoutManager=LinearLayoutManager(context)
            rclView.adapter=factoryAdapter
            // The footer view is added only once, when the adapter is first created.
            factoryAdapter!!.addFooterView(View.inflate(context, R.layout.layout_hot_factory_foot_view, null))
            // position indexes factoryVoList directly, and the id is converted with toInt() before
            // it is passed as the "facId" extra.
            factoryAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/home/FactoryDetailActivity").
                        withInt("facId",factoryVoList[position].id.toInt()).navigation()
            }
        }else{
            // Later results reuse the adapter and redraw the whole list.
            factoryAdapter!!.notifyDataSetChanged()
        }
    }
}
