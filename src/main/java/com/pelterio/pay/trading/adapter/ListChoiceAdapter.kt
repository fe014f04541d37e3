/*
 * Shows each string item on a checkbox and keeps its checked state in choiceMap, keyed by the
 * label text, so the state survives view recycling; resetBtn turns the list into a single choice.
 */
package com.pelterio.pay.trading.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R

class ListChoiceAdapter (layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    val choiceMap: MutableMap<String, Boolean> = HashMap()

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val checkBox = helper!!.getView<CheckBox>(R.id.cb_choice)
        helper.setText(R.id.cb_choice,item!! as String)

        // The first bind of a label stores false, so the lookup below always finds a key.
        if (!choiceMap.containsKey(checkBox.text.toString())) {
            choiceMap[checkBox.text.toString()] = false
        }
        checkBox.isChecked = choiceMap[checkBox.text.toString()]!!

        helper.getView<CheckBox>(R.id.cb_choice).setOnCheckedChangeListener { button, boolean ->
            choiceMap[button.text.toString()] = boolean
        }

    }

    /**
     * Checks only mKey and clears every other stored label. If mKey was never bound, all labels
     * end up false: keys A and B with mKey C give both false.
     */
    fun resetBtn(mKey: String) {
        for (s in choiceMap.keys) {
            choiceMap[s] = s==mKey
        }
        notifyDataSetChanged()
    }
}
