/*
 * Shows a list of factory notice settings and sends a setting change whenever a row's check state
 * is toggled. init asks the presenter for the list, and the presenter returns it through
 * setFacNoticeListVo, which hides the loading indicator and copies the items into dataList.
 * noticeAdapter builds the RecyclerView adapter on dataList only once. Each later toggle shows
 * loading and sends the presenter one UpdateFacNoticeVo for that factory.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FacNoticeAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FacNoticeListVo
import com.pelterio.pay.bean.UpdateFacNoticeVo
import com.pelterio.pay.presenter.FacNoticeActivityPresenter
import com.pelterio.pay.view.FacNoticeActivityView
import kotlinx.android.synthetic.main.activity_fac_notice.*

class FacNoticeActivity : BaseActivity<FacNoticeActivityView, FacNoticeActivityPresenter>(), FacNoticeActivityView {
    var facNoticeAdapter:FacNoticeAdapter?=null
    // The adapter is handed this exact list instance, so results are copied into it in place and
    // the list is never reassigned.
    var dataList:MutableList<FacNoticeListVo> = mutableListOf()


    override fun initPresenter(): FacNoticeActivityPresenter {
        return FacNoticeActivityPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getFacNoticeList()
    }

    override fun setFacNoticeListVo(t: List<FacNoticeListVo>?) {
        hideLoading()
        // A null result keeps the previous rows and adapter as they are, but loading is still
        // hidden.
        if (t!=null) {
            dataList.clear()
            dataList.addAll(t)
            noticeAdapter()
        }
    }

    private fun noticeAdapter(){
        // The adapter and its toggle listener are only created when the first non-null result
        // arrives.
        if (facNoticeAdapter==null){
            facNoticeAdapter = FacNoticeAdapter(R.layout.adapter_fac_notice,dataList)
            facNoticeRclView.layoutManager = LinearLayoutManager(context)
            facNoticeRclView.adapter = facNoticeAdapter
            facNoticeAdapter!!.onFacNoticeChangeListener = object :FacNoticeAdapter.OnFacNoticeChangeListener{
                override fun onCheckChangeListener(item: FacNoticeListVo?, isChecked: Boolean) {
                    showLoading()
                    var vo = UpdateFacNoticeVo()
                    vo.factory_id = item!!.factoryId.toString()
                    // Turning a row's switch on sends notice_state "1" for that row's factoryId,
                    // and turning it off sends "0".
                    vo.notice_state = if (isChecked) "1" else "0"
                    mPresenter.updateFacNotice(vo)
                }

            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_fac_notice
    }

    override fun getTitleStr(): String {
        return "厂区消息管理"
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

}
