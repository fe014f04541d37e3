/*
 * Shows the screen for the order-reward campaign. It displays the received and pending amounts and
 * a list of past entries. init requests both from the presenter, which answers through
 * setOrderGetRedPackageMoneyVo and setOrderGetRedPackageHisVo. History entries collect in
 * dataList, and the list adapter keeps a reference to that list. The first answer therefore builds
 * the RecyclerView, and later answers only tell it to redraw. The click handlers either start an
 * order screen or open RedPackageHisActivity with a different "item" value.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterOrderRedPackageHis
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.OrderGetRedPackageMoneyVo
import com.pelterio.pay.bean.OrderRedPackageHisVo
import com.pelterio.pay.presenter.OrderGetRedPackageActivityPresenter
import com.pelterio.pay.view.OrderGetRedPackageActivityView

class OrderGetRedPackageActivity: BaseActivity<OrderGetRedPackageActivityView, OrderGetRedPackageActivityPresenter>(),
    OrderGetRedPackageActivityView{
    var hisAdapter: AdapterOrderRedPackageHis? = null
    /**
     * Shared by reference with hisAdapter, so appending here is what the list shows; it is
     * appended to and never cleared.
     */
    var dataList: MutableList<OrderRedPackageHisVo.DataBean> = mutableListOf()

    override fun getLayout(): Int  = R.layout.activity_order_get_package

    override fun getTitleStr(): String  = "下单领红包活动"

    override fun initPresenter(): OrderGetRedPackageActivityPresenter? = OrderGetRedPackageActivityPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter!!.getRedPackageMoney()
        mPresenter!!.getRedPackageHis()

    }

    override fun refreData() {}

    override fun loadMore() {}

    override fun initEventAndData() {
        findViewById<ImageView>(R.id.orderBtn).setOnClickListener{
            // When AppConstant.My is true, NewQuickOrderActivity is opened; otherwise
            // QuickOrderActivity is opened.
            if (AppConstant.My) {
                RxActivityTool.skipActivity(context, NewQuickOrderActivity::class.java)
            } else {
                RxActivityTool.skipActivity(context, QuickOrderActivity::class.java)
            }
        }
        findViewById<TextView>(R.id.tiXianHisTv).setOnClickListener{
            var bundle:Bundle = Bundle()
            // tiXianHisTv passes item 1 and moreTv passes item 0 to the same history activity.
            bundle.putInt("item",1)
            RxActivityTool.skipActivity(context, RedPackageHisActivity::class.java,bundle)
        }
        findViewById<TextView>(R.id.moreTv).setOnClickListener{
            var bundle:Bundle = Bundle()
            bundle.putInt("item",0)
            RxActivityTool.skipActivity(context, RedPackageHisActivity::class.java,bundle)
        }

    }

    override fun setOrderGetRedPackageMoneyVo(t: OrderGetRedPackageMoneyVo) {
        // money and soon_money are shown as their plain toString form, with no formatting.
        findViewById<TextView>(R.id.getedMoneyTv).text = t.money.toString()
        findViewById<TextView>(R.id.ungetedMoneyTv).text = t.soon_money.toString()
    }

    override fun setOrderGetRedPackageHisVo(t: OrderRedPackageHisVo) {
        // A null data list leaves both the list and the adapter untouched, so no empty view is
        // built.
        if (t.data != null){
            dataList.addAll(t.data)
            notifyAdapter()
        }
    }

    /**
     * Creates the adapter and layout manager lazily on the first batch; for example, a first batch
     * of 3 entries binds a list of 3, and a second batch of 2 grows it to 5 with a single
     * notifyDataSetChanged.
     */
    private fun notifyAdapter() {
        if (hisAdapter == null) {
            hisAdapter = AdapterOrderRedPackageHis(R.layout.adapter_order_get_package_his, dataList)
            var rclView:RecyclerView = findViewById(R.id.redPackageHisRclView)
            var layoutManager = LinearLayoutManager(context)
            rclView.layoutManager = layoutManager
            rclView.adapter = hisAdapter

        } else {
           hisAdapter!!.notifyDataSetChanged()
        }
    }


}
