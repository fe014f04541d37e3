/*
 * Binds each truck record to a list row: plate number, a phone field that dials on tap, status and
 * authorization icons, and which of three authorization detail views appear. convert first
 * registers child click ids so taps on the settings text, the checkbox and the minus and plus
 * buttons reach the adapter's item-child click callback. It then derives every icon and visibility
 * from the item's status and authType strings.
 */
package com.pelterio.pay.bean

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.base.MyUtil

class JinXiaoTruckCustomerAdapter(layoutResId: Int, data: List<JinXiaoTruckVo.JinXiaoDataBean>?)
    : BaseQuickAdapter<JinXiaoTruckVo.JinXiaoDataBean, BaseViewHolder>(layoutResId, data) {

    var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: JinXiaoTruckVo.JinXiaoDataBean?) {
        helper!!.addOnClickListener(R.id.truckSettingTv)
        helper.addOnClickListener(R.id.cbTruck)

        helper.setText(R.id.truckNumber, item!!.plateNumber)

        val truckTagIv = helper.getView<ImageView>(R.id.truckTagIv)

        val truckStatusIv = helper.getView<ImageView>(R.id.truckOpen)
        val empowerDateTv = helper.getView<TextView>(R.id.empowerDateTv)
        val empowerTimesTv = helper.getView<TextView>(R.id.empowerTimesTv)
        val foreverEmpowerTv = helper.getView<TextView>(R.id.foreverEmpowerTv)
        val empowerTimesLv = helper.getView<LinearLayout>(R.id.empowerTimesLv)

        // setGone shows the checkbox only when isShowCheck is true, otherwise GONE; its checked
        // state comes from item.check.
        helper.setGone(R.id.cbTruck, item.isShowCheck)
        helper.setChecked(R.id.cbTruck, item.check)

        // Only the exact string "0" gets the abnormal icon; any other status, including empty,
        // shows the normal one.
        if (item.status == "0") {
            truckStatusIv.setImageResource(R.mipmap.ic_truck_unnormal)
        } else {
            truckStatusIv.setImageResource(R.mipmap.ic_truck_normal)
        }

        val phoneTv = helper.getView<TextView>(R.id.truckMobile)
        // INVISIBLE rather than GONE keeps the row layout fixed when there is no mobile number.
        if (TextUtils.isEmpty(item.mobile)) {
            phoneTv.visibility = View.INVISIBLE
        } else {
            phoneTv.visibility = View.VISIBLE
        }

        phoneTv.text = item.mobile
        phoneTv.setOnClickListener {
            MyUtil.callPhone(mContext, item.mobile)
        }
        empowerDateTv.text = "授权时间：" + item.startTime + " - " + item.endTime
        empowerTimesTv.text = item.times.toString()

        helper.addOnClickListener(R.id.cutIv)
        helper.addOnClickListener(R.id.plusIv)

        // Reset all three detail views first so a rebound row never keeps visibility from a
        // different authType; codes 0, 1 and unknown values leave them all hidden.
        empowerDateTv.visibility = View.GONE //有效期授权
        empowerTimesLv.visibility = View.GONE //计次授权
        foreverEmpowerTv.visibility = View.GONE //长期授权

        /*授权标签*/
        when {
            item.authType == "0" -> truckTagIv.setImageResource(R.mipmap.ic_un_auth)
            item.authType == "1" -> truckTagIv.setImageResource(R.mipmap.ic_truck_unnormal)
            else -> {
                truckTagIv.setImageResource(R.mipmap.ic_truck_normal)
                when {
                    // 2 shows only the long-term label, 3 shows date range and count, 4 only the
                    // date range, 5 only the count.
                    item.authType == "2" -> {

                        empowerDateTv.visibility = View.GONE //有效期授权
                        empowerTimesLv.visibility = View.GONE //计次授权
                        foreverEmpowerTv.visibility = View.VISIBLE //长期授权
                    }
                    item.authType == "3" -> {

                        empowerDateTv.visibility = View.VISIBLE //有效期授权
                        empowerTimesLv.visibility = View.VISIBLE //计次授权
                        foreverEmpowerTv.visibility = View.GONE //长期授权
                    }
                    item.authType == "4" -> {

                        empowerDateTv.visibility = View.VISIBLE //有效期授权
                        empowerTimesLv.visibility = View.GONE //计次授权
                        foreverEmpowerTv.visibility = View.GONE //长期授权
                    }
                    item.authType == "5" -> {

                        empowerDateTv.visibility = View.GONE //有效期授权
                        empowerTimesLv.visibility = View.VISIBLE //计次授权
                        foreverEmpowerTv.visibility = View.GONE //长期授权
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never recycles a
     * holder from one position into another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemClickListener {
        fun onClick(isChecked: Boolean, ctId: String)
    }
}
