/*
 * Lets the user pick a material category from a list and hand the choice back over RxBus. init
 * reads the offlineId and facId extras and loads the full list at once. The search button reloads
 * the list using the typed name. Each presenter result arrives in findSuccess, which refills the
 * shared list and builds or refreshes the adapter. Tapping an item's llStone view posts that
 * StoneVo and closes the screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.YuanDaStoneAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.presenter.YuanDaStonePresenter
import com.pelterio.pay.view.YuanDaStoneView

/**
 * 选择料类
 */
class YuanDaStoneActivity : BaseActivity<YuanDaStoneView, YuanDaStonePresenter>(),YuanDaStoneView{
    override fun initPresenter(): YuanDaStonePresenter = YuanDaStonePresenter()

    override fun getLayout(): Int =R.layout.activity_yuan_da_stone
    override fun getTitleStr() = "选择料类"
    var mAdapter: YuanDaStoneAdapter? = null
    /**
     * The adapter is built around this same list instance, so findSuccess must change it in place
     * (clear and addAll) for notifyDataSetChanged to show new data.
     */
    var yuandaList=ArrayList<StoneVo>()
    override fun init(savedInstanceState: Bundle?) {
        val offlineId=intent.getStringExtra("offlineId")
        val facId=intent.getStringExtra("facId")
        // The first load passes an empty name, while a search passes the typed text; both use the
        // same two extras.
        mPresenter.getStone(offlineId,"",facId)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener{
            // The text is not trimmed, so input made only of spaces passes this check and is sent
            // as the name.
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.etSearchName).text.toString())){
                RxToast.info("请输入料类名称")
                return@setOnClickListener
            }
            mPresenter.getStone(offlineId, findViewById<EditText>(R.id.etSearchName).text.toString(),facId)
        }
    }

    override fun initEventAndData() {

    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun findSuccess(t: List<StoneVo>?) {
        yuandaList.clear()
        // A null result throws here.
        yuandaList.addAll(t!!)
        setAdapter()
    }

    private fun setAdapter(){
        // The first result builds the adapter, layout manager, empty view and click listener once;
        // later results only notify it.
        if(mAdapter==null){
            mAdapter= YuanDaStoneAdapter(R.layout.item_yuanda_stone,yuandaList)
            findViewById<RecyclerView>(R.id.rclView).layoutManager=LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rclView).adapter=mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty,findViewById<RecyclerView>(R.id.rclView))
            mAdapter!!.onItemChildClickListener= object :BaseQuickAdapter.OnItemChildClickListener{
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.llStone) {
                        // 已选择
                        RxBus.getDefault().post(yuandaList[position])
                        finish()
                    }
                }
            }
        }else{
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
