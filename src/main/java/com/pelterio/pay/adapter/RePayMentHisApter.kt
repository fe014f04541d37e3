/*
 * Renders each repayment-history record into a list row, choosing the status icon, the date label
 * text and which action views are visible from the record's status code. Status 1 also compares
 * the due date with today's date so that a loan due today gets its own icon. Taps on btnRepayment
 * are registered here and reach the adapter's item-child click listener.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.bean.RePayMentHisBean
import java.util.Calendar

class RePayMentHisApter(layoutResId: Int, data: List<RePayMentHisBean.DataBean>) :
    BaseQuickAdapter<RePayMentHisBean.DataBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Runs on every bind of a recycled row, so each visibility flag set below is derived again
     * from this item's status.
     */
    override fun convert(helper: BaseViewHolder, item: RePayMentHisBean.DataBean) {
        helper.addOnClickListener(R.id.btnRepayment)
        helper.setText(R.id.tvAmount, item.borrowMoneys.toString())
        helper.setText(
            R.id.tvStartTime,
            "借款期限：" + item.borrowStartDate + "至" + item.borrowEndDate
        )

        // Status 1 shows ivTimeOut and picks between the due-today icon and the ordinary icon.
        if(item.status==1){
            helper.setGone(R.id.ivTimeOut, true)

            var d1 = RxTimeTool.string2Date("yyyy-MM-dd", item.borrowEndDate)

            var c = Calendar.getInstance()
            // Month is zero-based, hence the +1; month and day are not zero-padded, so the fifth
            // day of the third month becomes "3-5" in this string before it is parsed.
            var time= c.get(Calendar.YEAR).toString()+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH)

            var d2 = RxTimeTool.string2Date("yyyy-MM-dd", time)


            // Both dates are parsed with the same day-only pattern, so equal millisecond values
            // mean the due date is today.
            if (d1.time==d2.time){
                helper.setImageResource(R.id.ivTimeOut, R.mipmap.today_repayment)
            }else{//待还款
                helper.setImageResource(R.id.ivTimeOut, R.mipmap.loaning)

            }
        }else if(item.status==3){//逾期
            helper.setGone(R.id.ivTimeOut, true)
            helper.setImageResource(R.id.ivTimeOut, R.mipmap.repay_timeout)
        }else if(item.status==4){
            // Status 4 replaces the loan-term text set above with the end date as the repayment
            // time.
            helper.setText(
                R.id.tvStartTime,
                "还款时间：" + item.borrowEndDate
            )
            helper.setGone(R.id.ivTimeOut, false)
        }
        // The second argument of setGone is the visible flag here: the repay button shows only for
        // status 1 or 3, and ivNoRepayStateTv only for 4.
        helper.setGone(R.id.btnRepayment, item.status==1||item.status==3)
        helper.setGone(R.id.ivNoRepayStateTv, item.status==4)

    }
}
