/*
 * Lets the user choose which menus a sub-account may use and saves the choice through the
 * presenter. init reads the sub-account and main-account ids, then asks for the full menu list.
 * subSuccess stores that list in perList and requests the sub-account's current menus.
 * getUserSuccess ticks the matching entries and draws the list. The checkboxes and tvRemark change
 * only perList, which the adapter shares; btnQuery sends the ticked menuIds, and setSuccess closes
 * the page.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.PermissionSetAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.PermissionSetBean
import com.pelterio.pay.xiayou.presenter.BuyerPermissionSetPresenter
import com.pelterio.pay.xiayou.view.BuyerPermissionSetView

/**
 * 描述 子账号权限设置页面
 */
class BuyerPermissionSetActivity : BaseActivity<BuyerPermissionSetView, BuyerPermissionSetPresenter>(), BuyerPermissionSetView{

    override fun getLayout(): Int {
        return R.layout.activity_permission_set
    }

    override fun getTitleStr(): String {
        return "子账户权限设置"
    }

    override fun initPresenter(): BuyerPermissionSetPresenter {
        return BuyerPermissionSetPresenter()
    }

    override fun initEventAndData() {

    }
    var subId=""//子账户ID
    var mainUserId = ""//主账号id
    override fun init(savedInstanceState: Bundle?) {
        // Both extras are force-unwrapped, so the launching screen must supply "subId" and
        // "mainUserId" or this line throws.
        subId=intent.getStringExtra("subId")!!
        mainUserId=intent.getStringExtra("mainUserId")!!
        // Only the menu list is requested here, because getUserSuccess can only tick entries that
        // are already in perList; subSuccess chains the second request.
        mPresenter.subMenulist()
        findViewById<TextView>(R.id.tvRemark).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Unticks every entry locally; nothing is saved until btnQuery is pressed.
                for (bean in perList){
                    bean.isClick = false
                }
                notifyApter()
            }

        })
        findViewById<QMUIButton>(R.id.btnQuery).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Collects the menuId of each ticked entry in list order; if none are ticked, an
                // empty list is sent.
                var list= ArrayList<String>()
                for (bean in perList){
                    if (bean.isClick){
                        list.add(bean.menuId)
                    }
                }
                mPresenter.setSub(subId, list as ArrayList<String>, mainUserId)
            }

        })
    }
    override fun loadMore() {

    }

    override fun refreData() {

    }

    /**
     * adapter
     */
    var mAdapter: PermissionSetAdapter? = null
    var perList=ArrayList<PermissionSetBean>()
    /**
     * The first call builds the adapter over perList, and later calls only redraw it, so every
     * change to perList needs a call here to show.
     */
    private fun notifyApter(){
        if (mAdapter == null) {
            mAdapter = PermissionSetAdapter(R.layout.item_permission_set,perList)
            val rclView = findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            mAdapter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.checkBoxPer -> {
                        // Flips the tapped entry's flag and then redraws the whole list.
                        perList[position].isClick = !perList[position].isClick
                        notifyApter()
                    }

                }
            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    //子账户菜单列表
    override fun subSuccess(t: List<PermissionSetBean>?) {
        perList.clear()
        // Replaces the list without drawing it; drawing waits for getUserSuccess.
        perList.addAll(t!!)
        mPresenter.getUserSub(subId, mainUserId)
    }


    //查询单个子账户权限
    override fun getUserSuccess(t: List<PermissionSetBean>?) {
        // Every returned menuId ticks each perList entry with the same menuId. For example,
        // returned ids [a, c] over menus [a, b, c] tick a and c and leave b as it was.
        for (bean in t!!){
            for (bean1 in perList){
                if (bean.menuId==bean1.menuId){
                    bean1.isClick=true
                }
            }
        }
        notifyApter() }
    //设置子账户权限成功
    override fun setSuccess() {
        RxToast.info("成功")
        // Closes the page once the server has accepted the new permissions.
        finish()
    }

}
