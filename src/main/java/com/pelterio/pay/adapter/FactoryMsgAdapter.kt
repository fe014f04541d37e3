/*
 * Binds two message types. Type 1 shows the notice text and hides the nested price list. Type 2
 * shows a fixed price-update line and, when data has entries, a nested StonePriceAdapter list
 * whose taps open StoneDetailActivity. Other types leave contentTv and the nested list's
 * visibility as they were.
 */
package com.pelterio.pay.adapter

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.StoneDetailActivity
import com.pelterio.pay.bean.FactoryMsgInfoVo

class FactoryMsgAdapter(layoutResId:Int, data: MutableList<FactoryMsgInfoVo>?) :
    BaseQuickAdapter<FactoryMsgInfoVo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: FactoryMsgInfoVo?) {
        helper!!.setText(R.id.facName,item!!.fac_name)
        helper.setText(R.id.tvDate,item.time)
        val stonePriceRcyView =helper.getView<RecyclerView>(R.id.stonePriceRcyView)
        if(item.type == 1){//公告
            helper.setText(R.id.contentTv,item.notice)
            stonePriceRcyView.visibility = View.GONE
        }else if(item.type == 2){
            helper.setText(R.id.contentTv,"商家更新了最新价格快来看看")
            if(item.data.isEmpty()){
                stonePriceRcyView.visibility = View.GONE
            }else{
                stonePriceRcyView.visibility = View.VISIBLE
                notifyStoneAdapter(stonePriceRcyView,item.data)
            }
        }
    }

    /**
     * Every bind creates a new StonePriceAdapter and LinearLayoutManager, replacing what the
     * recycled RecyclerView held. The click lambda captures this bind's stoneList, so each
     * position indexes the list actually shown.
     */
    private fun notifyStoneAdapter(recyclerView:RecyclerView?,stoneList: List<FactoryMsgInfoVo.DataBean>) {
        val stonePriceAdapter = StonePriceAdapter(R.layout.layout_msg_fac_stone_price, stoneList)
        val layoutManager = LinearLayoutManager(mContext)
        stonePriceAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // parseInt throws NumberFormatException when the stone's id is null or not a decimal
            // integer.
            bundle.putInt("stoneId", Integer.parseInt(stoneList[position].id))
            RxActivityTool.skipActivity(mContext, StoneDetailActivity::class.java, bundle)
        }
        recyclerView!!.layoutManager = layoutManager
        recyclerView.adapter = stonePriceAdapter
    }
}
