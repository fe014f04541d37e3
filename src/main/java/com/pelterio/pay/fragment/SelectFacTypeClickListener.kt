/*
 * Click handler that makes tvZhuZhangHao the active tab of MyStatisticFragment. It passes
 * rvFactory, rlCanBind, tvVipTag and tvCanBindUser to getZhuZhangHuFactory and shows rlCanBind.
 * The two tab views then swap background and text color.
 */
package com.pelterio.pay.fragment

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelterio.pay.R

internal class SelectFacTypeClickListener(
    private val fragment: MyStatisticFragment,
    private val rvFactory: RecyclerView,
    private val rlCanBind: RelativeLayout,
    private val tvVipTag: TextView,
    private val tvCanBindUser: TextView,
    private val tvZhuZhangHao: TextView,
    private val tvZiZhangHao: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getZhuZhangHuFactory(rvFactory, rlCanBind, tvVipTag, tvCanBindUser)
        rlCanBind.visibility = View.VISIBLE
        tvZhuZhangHao.setBackgroundResource(R.drawable.bg_blue_3dp)
        tvZiZhangHao.setBackgroundResource(R.drawable.bg_graw_3dp)
        tvZhuZhangHao.setTextColor(Color.WHITE)
        // Context.getColor(int) needs API level 23 or higher.
        tvZiZhangHao.setTextColor(fragment.requireContext().getColor(R.color.A171C30))
    }

}
