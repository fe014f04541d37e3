/*
 * Lists the login devices for the current user and offers a cancel button per row. init shows the
 * avatar from AppConstant.USER_VO.head_img, circle-cropped, with ic_user as a thumbnail while it
 * loads, plus the user name. It then asks the presenter for the list and subscribes to ManageMsg
 * on RxBus so that each such event reloads it. The presenter answers through findSuccess, which
 * refills beanList and the device count before notifyAdapter shows the rows.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelterio.pay.R
import com.pelterio.pay.adapter.EquipmentAdapter
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.EquipmentBean
import com.pelterio.pay.bean.ManageMsg
import com.pelterio.pay.presenter.EquipmentManagePresenter
import com.pelterio.pay.view.EquipmentManageView
import com.pelterio.pay.widget.EquipmentManageDialog
import kotlinx.android.synthetic.main.activity_equipment_manage.*

class EquipmentManageActivity : BaseActivity<EquipmentManageView,EquipmentManagePresenter>(),EquipmentManageView{

    override fun refreData() {
        mPresenter.equipmentSelectPage()
    }

    override fun getLayout(): Int {
        return R.layout.activity_equipment_manage
    }

    override fun getTitleStr(): String {
        return "登录设备管理"
    }

    override fun loadMore() {

    }

    override fun initPresenter(): EquipmentManagePresenter {
        return EquipmentManagePresenter()
    }

    override fun initEventAndData() {

    }

    var mAdapter: EquipmentAdapter?=null
    // The adapter holds this same list, so findSuccess must change it in place rather than
    // reassign it.
    var beanList: ArrayList<EquipmentBean> = arrayListOf()

    override fun init(savedInstanceState: Bundle?) {
        val thumbnail = Glide.with(context).load(R.mipmap.ic_user).apply(
                RequestOptions().circleCrop()
        )
        Glide.with(context).load(AppConstant.USER_VO.head_img).circleCrop().thumbnail(thumbnail).into(ivManageHead)
        tvManageName.text = AppConstant.USER_VO.user_name
        mPresenter.equipmentSelectPage()

        // The subscription is keyed on context. Each ManageMsg triggers the same reload as
        // refreData.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<ManageMsg>() {
            override fun onEvent(t: ManageMsg) {
                mPresenter.equipmentSelectPage()
            }
        })
    }

    private fun notifyAdapter(){
        // The first call builds the adapter, layout manager, listeners and empty view. Later calls
        // only notify, since the adapter already holds beanList.
        if (null == mAdapter) {
            mAdapter = EquipmentAdapter(R.layout.item_equipment, beanList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            rclView.hasFixedSize()
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setOnItemClickListener { adapter, view, position ->

            }
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.btnCancel->{
                       var dialog = EquipmentManageDialog(context)
                        // This passes the tapped row's loginFacilityId. The list here refreshes
                        // only on a ManageMsg or refreData.
                        dialog.showDialog(beanList[position].loginFacilityId)
                    }
                }
            }

            // The adapter shows this layout while beanList is empty.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun findSuccess(t: List<EquipmentBean>?) {
        beanList.clear()
        // t must be non-null. Clearing first makes each response replace the list, e.g. 3 devices
        // then a reply of 2 shows a count of 2, not 5.
        beanList.addAll(t!!)
        tvManageNum.text = "登陆设备（${beanList.size}）"
        notifyAdapter()
    }

}
