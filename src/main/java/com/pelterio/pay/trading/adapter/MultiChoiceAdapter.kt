/*
 * Renders items of three bean types as checkboxes and remembers each box's state in choiceMap,
 * keyed by the string form of the tag set during binding (dataDictId or industry). A newly seen
 * key is stored as false, and the change listener writes back every toggle. When checkedSize is
 * positive, checking one more box once that many are already true is undone with a toast. resetBtn
 * clears all stored states and redraws.
 */
package com.pelterio.pay.trading.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.TradingBuyStoneStonesListBean
import com.pelterio.pay.trading.bean.TradingHotFacListBean

class MultiChoiceAdapter(layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Keys are always tag strings, so two items that share a dataDictId or industry share one
     * state.
     */
    val choiceMap: MutableMap<Any, Boolean> = HashMap()

    /***最多选中数量*/
    var checkedSize = -1

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val checkBox = helper!!.getView<CheckBox>(R.id.cb_choice)

        if (item is TradingBuyStoneStonesListBean) {
            val item1 = item as TradingBuyStoneStonesListBean
            helper.setText(R.id.cb_choice, item1.goodsType)
            checkBox.tag = item1.dataDictId
        } else if (item is TradingHotFacListBean) {
            val item1 = item as TradingHotFacListBean
            helper.setText(R.id.cb_choice, item1.industry)
            checkBox.tag = item1.industry
        }

        if (item is GetSysDaDictBean) {
            val item1 = item as GetSysDaDictBean
            helper.setText(R.id.cb_choice, item1.data)
            checkBox.tag = item1.dataDictId
        }

        if (choiceMap.containsKey(checkBox.tag.toString())) {
            checkBox.isChecked = choiceMap[checkBox.tag.toString()]!!
        } else {
            //第一次进来
            checkBox.isChecked = false
            choiceMap[checkBox.tag.toString()] = false
        }

        checkBox.setOnCheckedChangeListener { button, boolean ->

            if (checkedSize > 0 && boolean) {
                var i = 0
                for ((_, value) in choiceMap) {
                    if (value) {
                        i++
                    }
                }

                if (i >= checkedSize) {

                    button.isChecked = false
                    RxToast.info("最多选择" + checkedSize + "个")
                    return@setOnCheckedChangeListener
                }

            }
            choiceMap[button.tag.toString()] = boolean
        }

    }

    fun resetBtn() {
        for (s in choiceMap.keys) {
            choiceMap[s] = false
        }
        notifyDataSetChanged()
    }
}
