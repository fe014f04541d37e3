package com.pelterio.pay.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.PhoneOrderBean.PhoneOrderRecordsBean

class PayPhoneListAdapter(layoutResId: Int, data: MutableList<PhoneOrderRecordsBean>?) : BaseQuickAdapter<PhoneOrderRecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PhoneOrderRecordsBean) {

        helper!!.setText(R.id.tvPhoneNum,item!!.mobile)
        helper.setText(R.id.tvPhoneTime,item.createTime)
        helper.setText(R.id.tvPhoneCompark,item.goodName)
        // Maps rechargeStatus to a label and color. "2" and "3" both read as failed, and "1" and
        // "4" share the same orange. Any other value clears the status text, so a recycled row does
        // not keep the previous row's status.
        when(item.rechargeStatus){
            "0"->{
                helper.setTextColor(R.id.tvPhoneStatus,Color.parseColor("#4475FD"))
                helper.setText(R.id.tvPhoneStatus,"充值中")
            }
            "1"->{
                helper.setTextColor(R.id.tvPhoneStatus,Color.parseColor("#F98500"))
                helper.setText(R.id.tvPhoneStatus,"充值成功")
            }

            "2","3"->{

                helper.setTextColor(R.id.tvPhoneStatus,Color.parseColor("#969CAC"))
                helper.setText(R.id.tvPhoneStatus,"充值失败")
            }
            "4"->{
                helper.setTextColor(R.id.tvPhoneStatus,Color.parseColor("#F98500"))
                helper.setText(R.id.tvPhoneStatus,"部分到账")
            }
            else->{
                helper.setText(R.id.tvPhoneStatus,"")
            }
        }
    }
}
