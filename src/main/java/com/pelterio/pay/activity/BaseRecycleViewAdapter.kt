package com.pelterio.pay.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelterio.pay.R

/**
 * List of plain texts, shown in the TextView tvItemText of each row. A tap reports the row's
 * position and text to the ItemClickListener.
 */
class BaseRecycleViewAdapter(private val layoutResId: Int, private val data: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvItemText).text = data[position]
        holder.itemView.setOnClickListener {
            val i = holder.adapterPosition
            itemClickListener?.onItemClick(i, data[i])
        }
    }

    override fun getItemCount() = data.size

    interface ItemClickListener {
        fun onItemClick(position: Int, text: String)
    }
}
