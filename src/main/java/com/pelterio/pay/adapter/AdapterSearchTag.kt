/*
 * Feeds a tag layout from a list of search-history strings. onlyAddAll appends and redraws, so
 * adding the same data twice shows duplicates. clearAndAddAll empties the list first, replacing
 * it.
 */
package com.pelterio.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.pelterio.pay.R

/**
 * 搜索历史 tags for FlowTagLayout; each view's tag is its text.
 */
class AdapterSearchTag(private val context: Context) : BaseAdapter() {

    private val list: MutableList<String> = ArrayList()

    fun onlyAddAll(data: List<String>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun clearAndAddAll(data: List<String>) {
        list.clear()
        onlyAddAll(data)
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused, which is why both the text and the tag are set again
        // on every call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_flow_tag, parent, false)
        view.findViewById<TextView>(R.id.tagTv).text = list[position]
        // The tag holds the same string as the text, for code that reads the keyword back from the
        // view.
        view.tag = list[position]
        return view
    }
}
