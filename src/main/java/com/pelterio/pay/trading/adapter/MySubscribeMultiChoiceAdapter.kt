/*
 * Shows dictionary entries as check boxes and keeps their checked state in choiceMap, keyed by the
 * string form of each entry's dataDictId held in the box's tag. convert restores a box from the
 * map, or records false the first time an entry is seen. A change listener writes every toggle
 * back to the map. setState pre-checks a list of ids.
 */
package com.pelterio.pay.trading.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.SysDataDictBean

class MySubscribeMultiChoiceAdapter(layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    val choiceMap: MutableMap<String, @JvmSuppressWildcards Boolean> = HashMap()
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        var checkBoxCh = helper!!.getView<CheckBox>(R.id.checkBoxCh)
        if (item is SysDataDictBean) {
            helper.setText(R.id.checkBoxCh, item.data)
            checkBoxCh.tag = item.dataDictId
        }

        // The map holds the state instead of the recycled CheckBox, so a reused view shows the
        // value for its new entry.
        if (choiceMap.containsKey(checkBoxCh.tag.toString())) {
            checkBoxCh.isChecked = choiceMap[checkBoxCh.tag.toString()]!!
        } else {
            choiceMap[checkBoxCh.tag.toString()] = false
            checkBoxCh.isChecked = false
        }
        helper.getView<CheckBox>(R.id.checkBoxCh).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            choiceMap[buttonView.tag.toString()] = isChecked
        })
    }

    /**
     * Only adds true entries: ids already checked but missing from split stay checked. The rebind
     * then makes convert read the new values.
     */
    fun setState(split: List<String>) {
        for (string in split) {
            choiceMap[string] = true
        }
        notifyDataSetChanged()
    }
}
