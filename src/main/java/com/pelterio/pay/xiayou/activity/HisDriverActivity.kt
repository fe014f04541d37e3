/*
 * Shows the driver history as a paged list. refreData and loadMore set page and ask the presenter
 * for that page. selecSuccess clears the list only for page 1, appends the records, then builds
 * the adapter once or refreshes it. Each row's call button dials that record's driver phone.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.xiayou.adapter.HisDriverApter
import com.pelterio.pay.xiayou.bean.HisDriverBean
import com.pelterio.pay.xiayou.bean.HisDriverBean.RecordsBean
import com.pelterio.pay.xiayou.presenter.HisDriverPresenter
import com.pelterio.pay.xiayou.view.HisDriverView
import kotlinx.android.synthetic.main.layout_ptr.*

/**
 * 历史记录
 */
class HisDriverActivity : BaseActivity<HisDriverView, HisDriverPresenter>(), HisDriverView {
    override fun initPresenter(): HisDriverPresenter {
        return HisDriverPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        refreData()
    }

    override fun getLayout(): Int {
        return R.layout.layout_ptr
    }

    override fun getTitleStr(): String {
        return "历史拉料车辆"
    }

    override fun initEventAndData() {

    }

    var chooseHisCarApter: HisDriverApter? = null;
    // Starts at 1; loadMore increments it before the request, so the first loadMore asks for page
    // 2.
    var page = 1
    var carChooseList = ArrayList<RecordsBean>()

    override fun refreData() {
        page = 1
        mPresenter.selectHistoryOrderByDriver(page)
    }

    override fun loadMore() {
        page++
        mPresenter.selectHistoryOrderByDriver(page)
    }


    private fun notifyAdapter() {
        // Only the first result builds the adapter; it keeps the same carChooseList, so later
        // pages just need notifyDataSetChanged.
        if (chooseHisCarApter == null) {
            chooseHisCarApter = HisDriverApter(R.layout.item_his_driver, carChooseList);
            rclView.layoutManager = LinearLayoutManager(context)
            rclView!!.adapter = chooseHisCarApter
            chooseHisCarApter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view?.id == R.id.btnCallPhone) {
                    //点击拨打电话
                    MyUtil.callPhone(context, carChooseList[position].driverPhone)
                }
            }
            // Shown while carChooseList has no records.
            chooseHisCarApter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            //刷新显示
            chooseHisCarApter!!.notifyDataSetChanged()
        }

    }

    override fun selecSuccess(t: HisDriverBean?) {
        // Page 1 replaces old rows; later pages append, so page 2's records follow page 1's.
        if (page == 1) {
            carChooseList.clear()
        }
        carChooseList.addAll(t!!.records);
        notifyAdapter()
    }
}
