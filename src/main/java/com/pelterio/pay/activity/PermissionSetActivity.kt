/*
 * Lets a user choose which menus a sub-account may use. init reads subId and mainUserId from the
 * intent and asks the presenter for the menu list. subSuccess replaces perList with that list and
 * only then requests the sub-account's current menus. getUserSuccess ticks each matching entry and
 * renders the list. perList is the one list shared by the adapter and every click handler, so
 * toggles change isClick in place. The confirm button sends the ticked menuIds, and setSuccess
 * shows a toast and closes the screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.PermissionSetAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.PermissionSetBean
import com.pelterio.pay.presenter.PermissionSetPresenter
import com.pelterio.pay.view.PermissionSetView

class PermissionSetActivity : BaseActivity<PermissionSetView, PermissionSetPresenter>(), PermissionSetView {
    override fun initPresenter(): PermissionSetPresenter {
        return PermissionSetPresenter()
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    //子账户权限
    var subId: String = ""
    var mainUserId: String = ""


    override fun init(savedInstanceState: Bundle?) {
        // Both extras are asserted non-null, so a launch without subId or mainUserId throws here
        // before any request is made.
        subId = intent.getStringExtra("subId")!!
        mainUserId = intent.getStringExtra("mainUserId")!!
        mPresenter.subMenulist()

        // Clears every tick locally; nothing reaches the presenter until the confirm button is
        // pressed.
        findViewById<TextView>(R.id.tvRemark).setOnClickListener {
            for (b in perList) {
                b.isClick = false
            }
            notifyApter()

        }

        findViewById<QMUIButton>(R.id.btnQuery).setOnClickListener {
            // Collects menuIds in perList order; an empty list is still sent when nothing is
            // ticked.
            val perIds = ArrayList<String>()
            for (b in perList) {
                if (b.isClick) {
                    perIds.add(b.menuId)
                }
            }
            mPresenter.setSub(subId, perIds, mainUserId)
        }


    }

    var mAdapter: PermissionSetAdapter? = null


    /**
     * The same instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    var perList = ArrayList<PermissionSetBean>()

    /**
     * The first call builds the adapter, layout manager and empty view; later calls only refresh
     * the whole list.
     */
    private fun notifyApter() {
        if (mAdapter == null) {
            mAdapter = PermissionSetAdapter(R.layout.item_permission_set, perList)
            val rclView = findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    when (view.id) {
                        R.id.checkBoxPer -> {
                            // Flips the tapped row's flag in perList and then redraws every row.
                            perList[position].isClick = !perList[position].isClick!!
                            notifyApter()
                        }
                    }

                }

            }


        } else {
            mAdapter!!.notifyDataSetChanged()

        }
    }


    override fun subSuccess(t: List<PermissionSetBean>?) {
        perList.clear()
        perList.addAll(t!!)

        // Requested only once perList holds the menu list, so getUserSuccess has every entry to
        // match against.
        mPresenter.getUserSub(subId, mainUserId)


    }

    override fun getUserSuccess(t: List<PermissionSetBean>?) {
        // Each granted entry is compared with every menu; a granted menuId absent from perList is
        // ignored, and ticks are only set here, never cleared.
        for (b in t!!) {
            for (k in perList) {
                if (b.menuId == k.menuId) {
                    k.isClick = true
                }
            }

        }
        this.notifyApter()
    }

    override fun setSuccess() {
        RxToast.info("成功")
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_permission_set

    }

    override fun getTitleStr(): String {
        return "子账户权限设置"
    }

    override fun initEventAndData() {


    }

}
