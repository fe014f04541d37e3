/*
 * Feeds a tag layout from a list of hot-search entries and shows each entry's name. onlyAddAll
 * appends and redraws, so adding the same data twice shows it twice. clearAndAddAll replaces the
 * whole list by emptying it and then going through onlyAddAll.
 */
package com.pelterio.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.pelterio.pay.R
import com.pelterio.pay.bean.HotSearchVo

/**
 * 热门搜索 tags for FlowTagLayout; each view's tag is the keyword text.
 */
class AdapterHotSearchTag(private val context: Context) : BaseAdapter() {

    private val list: MutableList<HotSearchVo> = ArrayList()

    fun onlyAddAll(data: List<HotSearchVo>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun clearAndAddAll(data: List<HotSearchVo>) {
        list.clear()
        onlyAddAll(data)
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_flow_tag, parent, false)
        // A null name becomes empty text, so the tag never shows "null".
        val name = list[position].name ?: ""
        view.findViewById<TextView>(R.id.tagTv).text = name
        // The same keyword is stored as the view's tag, so code handling a tap can read it from
        // the view without looking up the list.
        view.tag = name
        return view
    }
}
