/*
 * Shows message types as toggle rows and keeps each type's on/off state in checkTypeMap rather
 * than in the items. The map is seeded from each item's status at construction. Tapping a row
 * flips its entry, reports through ItemChangeListener whether all entries are on, and redraws the
 * list. setAllChecked sets every entry at once, and getCheckTypeStr reads the map to build the
 * list of enabled types.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CustomMsgVo

class CustomMsgAdapter(layoutResId: Int, dataList: List<CustomMsgVo?>) :
    BaseQuickAdapter<CustomMsgVo, BaseViewHolder>(layoutResId, dataList) {
    /**
     * Keyed by type, so items sharing a type share one toggle; a value above zero means selected.
     */
    var checkTypeMap = mutableMapOf<String, Int>()
    private var onItemChangeListener: ItemChangeListener? = null
    var checkTypeList = mutableListOf<String>()

    /**
     * Every item passed in must be non-null, since the !! throws on a null entry.
     */
    init {
        for (data in dataList) {
            checkTypeMap[data!!.type] = data.status
        }
    }

    interface ItemChangeListener{
        fun onItemChangeListener(isAllSelected:Boolean)
    }
    override fun convert(helper: BaseViewHolder?, item: CustomMsgVo?) {
        val cb = helper!!.getView<TextView>(R.id.cb)
        val ivCb = helper.getView<ImageView>(R.id.iv_cb)
        cb.text = item!!.typeRemark
        // A value already in the map wins over the item's own status, so a toggle survives
        // rebinding. A type not seen before is added using its status.
        if (checkTypeMap.containsKey(item.type)){
            if (checkTypeMap[item.type]!!>0) ivCb.setImageResource(R.mipmap.ic_custom_msg_selected)
            else ivCb.setImageResource(R.mipmap.ic_custom_msg_unselect)
        }else{
            if (item.status>0) ivCb.setImageResource(R.mipmap.ic_custom_msg_selected)
            else ivCb.setImageResource(R.mipmap.ic_custom_msg_unselect)
            checkTypeMap[item.type] = item.status
        }
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        helper.getView<LinearLayout>(R.id.itemLv).setOnClickListener {
            if (checkTypeMap[item.type]!!>0){
                checkTypeMap[item.type] = 0
            }else{
                checkTypeMap[item.type] = 1
            }
            if (onItemChangeListener != null) {
                onItemChangeListener!!.onItemChangeListener(checkAllSelect())
            }
            // A full refresh redraws every row's icon from the map.
            notifyDataSetChanged()
        }
    }
    /**
     * Returns true for an empty map, since no entry fails the check.
     */
    fun checkAllSelect():Boolean{
        for (map in checkTypeMap) {
            if (map.value <=0) return false
        }
        return true
    }

    fun getOnItemChangeListener(): ItemChangeListener? {
        return onItemChangeListener
    }

    fun setOnItemChangeListener(onItemChangeListener: ItemChangeListener?) {
        this.onItemChangeListener = onItemChangeListener
    }


    /**
     * Entries are read in insertion order. For example, enabled keys a and c become "[a, c]" from
     * toString, then "a,c" once brackets and spaces are stripped. No enabled keys gives an empty
     * string, and spaces inside keys are removed too.
     */
    fun getCheckTypeStr(): String {
        checkTypeList.clear()
        for (map in checkTypeMap) {
            if (map.value>0){
                checkTypeList.add(map.key)
            }
        }
        return checkTypeList.toString().replace("[", "")
            .replace("]", "").replace(" ", "")
    }

    /**
     * Overwriting existing keys during iteration does not change the map's structure, so the loop
     * does not throw. Only types already in the map are affected.
     */
    fun setAllChecked(checked:Boolean){
        for (mutableEntry in checkTypeMap) {
            if (checked){
                checkTypeMap[mutableEntry.key] = 1
            }else{
                checkTypeMap[mutableEntry.key] = 0
            }
        }
        notifyDataSetChanged()
    }
}
