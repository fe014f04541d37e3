package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.HisCarChooseBean

class ChooseHisCarApter(layoutResId: Int, data: List<HisCarChooseBean>?) :
    BaseQuickAdapter<HisCarChooseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HisCarChooseBean?) {
        // The checkbox is set from item.isCheck on every bind, so a toggle that does not update
        // isCheck is lost when the row rebinds.
        helper!!.setChecked(R.id.cbChooseCar,item!!.isCheck)
        helper.addOnClickListener(R.id.cbChooseCar)
        helper.addOnClickListener(R.id.ivDelPlate)
        helper.setText(R.id.tvPlateNum, item.plateNum)
    }

}
