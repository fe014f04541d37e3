/*
 * Renders voucher cards whose usable or dimmed look comes from comparing the card's awardScope
 * with the member level in vipTag. convert first applies usable or dimmed styling, then picks the
 * button or the checkbox from vipTag, then sets a title by scope. setColors is the shared usable
 * styling that several branches reuse.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.RedBackBean

/**
 * 卡券列表
 */
class CheckRecordsAdapter(layoutResId: Int, data: List<RedBackBean>?, var vipTag:String) : BaseQuickAdapter<RedBackBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RedBackBean) {
        helper.addOnClickListener(R.id.btnChoose)
        helper.addOnClickListener(R.id.cbChooseCar)
        helper.setText(R.id.tvRecordsNum, item.worth)
        helper.setChecked(R.id.cbChooseCar, item.isCheck)

        // A card is dimmed only when its scope is non-zero, vipTag is non-zero and vipTag is below
        // the scope. For example, tag "3" with scope "4" dims the card, while tag "4" with scope
        // "3" stays usable.
        if (item.awardScope != "0"){
            if (vipTag != "0"){
                // Both strings must be integers here, because toInt throws NumberFormatException
                // otherwise.
                if(vipTag.toInt() >= item.awardScope.toInt()){
                    setColors(helper)
                }else{
                    helper.setTextColor(R.id.btnMoneyUnit, Color.parseColor("#979797"))
                    helper.setTextColor(R.id.tvRecordsNum, Color.parseColor("#979797"))
                    helper.setTextColor(R.id.tvRecordsName, Color.parseColor("#979797"))
                    helper.setBackgroundRes(R.id.btnChoose,R.drawable.back_choose_not)
                    // Blocking clicks and unchecking stops a card the user cannot use from being
                    // chosen; the cast to Button holds for a CheckBox too.
                    helper.getView<Button>(R.id.btnChoose).isClickable = false
                    helper.getView<Button>(R.id.cbChooseCar).isClickable = false
                    helper.setChecked(R.id.cbChooseCar, false)
                    helper.setGone(R.id.llNotUse,true)
                }
            }else{
                setColors(helper)
            }
        }else{
            setColors(helper)
        }

        // This runs after the scope check, so with tag "5" setColors overrides any dimming and
        // only the button shows. Any other tag hides the button and shows the checkbox.
        when(vipTag){
            "5" ->{
                setColors(helper)
                helper.setGone(R.id.btnChoose, true)
                helper.setGone(R.id.cbChooseCar, false)
            }
            else ->{
                helper.setGone(R.id.btnChoose, false)
                helper.setGone(R.id.cbChooseCar, true)
            }
        }


        // A scope other than these three sets no title, so the row keeps the text it already had.
        when(item.awardScope){
            "0" ->{
                helper.setText(R.id.tvRecordsName, "开通会员抵扣券")
            }
            "3" ->{
                helper.setText(R.id.tvRecordsName, "金矿/钻石会员抵扣券")
            }
            "4" ->{
                helper.setText(R.id.tvRecordsName, "钻石会员抵扣券")
            }
        }
    }

    /**
     * Usable styling: highlight colours, the active button background, a clickable button and the
     * not-usable layout hidden.
     */
    private fun setColors(helper: BaseViewHolder){
        helper.setTextColor(R.id.btnMoneyUnit, Color.parseColor("#F65151"))
        helper.setTextColor(R.id.tvRecordsNum, Color.parseColor("#F65151"))
        helper.setTextColor(R.id.tvRecordsName, Color.parseColor("#000000"))
        helper.setBackgroundRes(R.id.btnChoose,R.drawable.back_choose_btm)
        helper.getView<Button>(R.id.btnChoose).isClickable = true
        helper.setGone(R.id.llNotUse,false)
    }
}
