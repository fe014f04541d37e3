/*
 * Routes taps on HomeFragment's inside menu by the tapped NavigationItem's clz. Some items open
 * their activity directly. Others choose the target from the selected customer, the AppConstant.My
 * flag or the camera permission, or hand off to HomeFragment's presenter. The position i indexes
 * the list given at construction, so that list has to match the adapter's rows.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.permissions.XXPermissions
import com.siberiadante.customdialoglib.EnsureDialog
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.activity.MyBalanceActivity
import com.pelterio.pay.activity.MyOrderActivity
import com.pelterio.pay.activity.NewQuickOrderActivity
import com.pelterio.pay.activity.NotFinishActivity
import com.pelterio.pay.activity.QuickOrderActivity
import com.pelterio.pay.activity.TruckListActivity
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity
import com.pelterio.pay.widget.menu.NavigationItem

import kotlin.jvm.internal.Ref

internal class InsideMenuClickListener(private val fragment: HomeFragment, itemList: MutableList<NavigationItem>) :BaseQuickAdapter.OnItemClickListener {
    /**
     * The Ref only wraps the same list object and element is never reassigned, so in-place changes
     * to itemList are seen here.
     */
    private val insideMenuList = Ref.ObjectRef<MutableList<*>>().apply { element = itemList }
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // Branches compare clz with an activity class in order; the first match wins, and an
        // unmatched item falls to the last branch, which opens clz as it is.
        if ((insideMenuList.element[i] as NavigationItem)?.clz == MyBalanceActivity::class.java)
        {
            RxActivityTool.skipActivity(fragment.activity, MyBalanceActivity::class.java)
        }
        else if ((insideMenuList.element[i] as NavigationItem)?.clz == MyOrderActivity::class.java)
        {
            val bundle = Bundle()
            // MyOrderActivity always opens with "current" set to 1.
            bundle.putInt("current", 1)
            RxActivityTool.skipActivity(fragment.activity, (insideMenuList.element[i] as NavigationItem)?.clz, bundle)
        }
        else if ((insideMenuList.element[i] as NavigationItem)?.clz == TruckListActivity::class.java) {
            // The newSaleVersion of the selected customer, or else of the first entry in
            // CustomerChooseList, picks the truck list: "2" opens TruckListActivity and any other
            // value opens JinXiaoTruckListActivity; with neither, TruckListActivity opens.
            if (AppConstant.selectorCustomer != null) {
                val c = AppConstant.selectorCustomer
                if (c.newSaleVersion=="2")
                {
                    RxActivityTool.skipActivity(fragment.activity, TruckListActivity::class.java)
                }
                else{
                    RxActivityTool.skipActivity(fragment.activity, JinXiaoTruckListActivity::class.java)
                }
            }
            else if(AppConstant.CustomerChooseList.size>0)
            {
                val c = AppConstant.CustomerChooseList[0]
                if (c.newSaleVersion=="2")
                {
                    RxActivityTool.skipActivity(fragment.activity, TruckListActivity::class.java)
                }
                else{
                    RxActivityTool.skipActivity(fragment.activity, JinXiaoTruckListActivity::class.java)
                }
            }
            else{
                RxActivityTool.skipActivity(fragment.activity, TruckListActivity::class.java)
            }
        } else if ((insideMenuList.element[i] as NavigationItem)?.clz == QuickOrderActivity::class.java) {
            // When My is true NewQuickOrderActivity opens at once; otherwise HomeFragment's
            // presenter takes over through selectCustomerType.
            if(AppConstant.My){
                RxActivityTool.skipActivity(fragment.context, NewQuickOrderActivity::class.java)
            }
            else
            {
                fragment.mPresenter.selectCustomerType()
            }

        } else if ((insideMenuList.element[i] as NavigationItem)?.clz == NotFinishActivity::class.java) {
            // Without the camera permission a confirm dialog asks first: only its positive button
            // calls startCode, and the negative one just closes it.
            if (!XXPermissions.hasPermission(fragment.context, "android.permission.CAMERA")) {
                val dialog = EnsureDialog(fragment.context).builder()
                dialog!!.setTitle("是否允许获取相机相册权限扫描二维码？")
                        .setPositiveButton("确定",object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                fragment.startCode()
                                dialog!!.dismiss()
                            }

                        })
                        .setNegativeButton("取消",object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                dialog!!.dismiss()
                            }

                        })
                        .show()
            } else {
                fragment.startCode()
            }
        }
        else if ((insideMenuList.element[i] as NavigationItem)?.clz == NeiZhuanActivity::class.java) {

            // NeiZhuanActivity is not opened here; the presenter's getMenuFromNet is called
            // instead.
            fragment.mPresenter.getMenuFromNet()

        }
        else {
            RxActivityTool.skipActivity(fragment.context, (insideMenuList.element[i] as NavigationItem)?.clz)
        }
    }

}
