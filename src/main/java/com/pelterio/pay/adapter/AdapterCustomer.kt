/*
 * Feeds a tag layout from a list of customers, showing each name and marking at most one tag as
 * selected. The selection is a plain index kept apart from the list. clearAndAddAll resets it to
 * -1, onlyAddAll keeps it, and selectPosition moves it; all three redraw through
 * notifyDataSetChanged.
 */
package com.pelterio.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.pelterio.pay.R
import com.pelterio.pay.bean.CustomerVo

/**
 * 结算方 tags for FlowTagLayout; the tag picked with selectPosition is shown selected.
 */
class AdapterCustomer(private val context: Context) : BaseAdapter() {

    private val list: MutableList<CustomerVo> = ArrayList()
    /**
     * -1 means nothing is selected; no position equals it, so getView marks no tag.
     */
    private var selected = -1

    fun onlyAddAll(data: List<CustomerVo>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    /** A new list also clears the selection. */
    fun clearAndAddAll(data: List<CustomerVo>) {
        list.clear()
        // The index is reset before the new rows arrive, so an old index never points at a
        // different customer in the new list.
        selected = -1
        onlyAddAll(data)
    }

    fun selectPosition(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_flow_tag, parent, false)
        view.findViewById<TextView>(R.id.tagTv).text = list[position].name
        // Set on every bind, so a recycled view does not keep the selected state it had at another
        // position.
        view.isSelected = position == selected
        // The view's tag carries the customer name for code that reads it back from the view.
        view.tag = list[position].name
        return view
    }
}
