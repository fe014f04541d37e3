/*
 * Lists nearby POI results, showing each one's title, snippet and distance in kilometres.
 * setSelectPos stores a position in pos and redraws every row.
 */
package com.pelterio.pay.trading.adapter

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.util.Arith

class NearbyGasStationAdapter(layoutResId: Int, data: MutableList<PoiItem>?) : BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutResId, data) {
    var pos = -1
    override fun convert(helper: BaseViewHolder?, item: PoiItem?) {
        helper!!.setText(R.id.checkBoxCh, item!!.title)
        helper.setText(R.id.subTv, item.snippet.toString())
        val distance = item.distance
        // distance is multiplied by 0.001 before Arith.getValue is called with 2, so 1530 becomes
        // about 1.53, and "km" is appended.
        helper.setText(R.id.spaceTv, "${Arith.getValue(distance * 0.001, 2)}km")
    }

    fun setSelectPos(position: Int) {
        this.pos = position
        notifyDataSetChanged()
    }
}
