/*
 * Binds each TruckVo to one row of a BaseQuickAdapter list, filling in the plate, phone, check
 * box, open-state icon and authorization details. Taps on the settings text, the check box, cutIv
 * and plusIv go through the adapter's child-click mechanism. Toggles of the open-car switch go
 * instead through the separate listener field, which receives the item's ct_id. Rows differ by
 * add_type: "0" shows a red 删除 action and the truckOpen icon, while any other value shows a grey
 * 设置 action and the tag icon.
 */
package com.pelterio.pay.bean

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.base.MyUtil

class TruckCustomerAdapter(layoutResId: Int, data: List<TruckVo>) :
    BaseQuickAdapter<TruckVo, BaseViewHolder>(layoutResId, data) {
    /**
     * Callback for open-car switch toggles; isChecked is the switch's new state and ctId is the
     * bound item's ct_id.
     */
    interface OnItemClickListener {
        fun onClick(isChecked: Boolean, ctId: Int)
    }

    var listener: OnItemClickListener? = null

    /**
     * Replaces any previously stored listener; only the switch handler in convert invokes it.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Both parameters are force-unwrapped, so a null holder or item throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: TruckVo?) {

        helper!!.addOnClickListener(R.id.truckSettingTv)
        helper.addOnClickListener(R.id.cbTruck)
        helper.setGone(R.id.cbTruck, item!!.isShowCheck)
        helper.setChecked(R.id.cbTruck, item.isCheck)

        helper.setText(R.id.tv_truck_customer_name, item.plate_number)
        val tagIv = helper.getView<ImageView>(R.id.truckTagIv)
        val openIv = helper.getView<ImageView>(R.id.truckOpen)
        val empowerDateTv = helper.getView<TextView>(R.id.empowerDateTv)
        val empowerTimesTv = helper.getView<TextView>(R.id.tv_empowerTimes)
        val phoneTv = helper.getView<TextView>(R.id.truckPhoneTv)
        // INVISIBLE rather than GONE keeps the phone slot's space, so row layout stays the same
        // with or without a number.
        if (TextUtils.isEmpty(item.mobile)) {
            phoneTv.visibility = View.INVISIBLE
        } else {
            phoneTv.visibility = View.VISIBLE
        }
        phoneTv.text = item.mobile

        // Set on every bind, so a recycled view dials the number of the item it currently shows.
        phoneTv.setOnClickListener {MyUtil.callPhone(mContext, item.mobile) }

        val foreverEmpowerTv = helper.getView<TextView>(R.id.foreverEmpowerTv)
        val empowerTimesLv = helper.getView<LinearLayout>(R.id.empowerTimesLv)
        val openCarSwitch = helper.getView<Switch>(R.id.sw_openCar)
        // Only status 0 counts as closed; any other value turns the switch on and shows the normal
        // icon.
        if (item.status == 0) {
            helper.setChecked(R.id.sw_openCar, false)
            openIv.setImageResource(R.mipmap.ic_truck_unnormal)
        } else {
            helper.setChecked(R.id.sw_openCar, true)
            openIv.setImageResource(R.mipmap.ic_truck_normal)
        }
        if (item.add_type == "0") {//系统自有车辆
            helper.setText(R.id.truckSettingTv, "删除")
            helper.setTextColor(R.id.truckSettingTv, Color.parseColor("#ff0000"))
            helper.setGone(R.id.ll_switchCar , false)
            helper.setGone(R.id.truckOpen , true)
            helper.setGone(R.id.truckTagIv , false)
        } else {//分享的车辆
            helper.setText(R.id.truckSettingTv, "设置")
            helper.setTextColor(R.id.truckSettingTv, Color.parseColor("#666666"))
            helper.setGone(R.id.ll_switchCar , false)
            helper.setGone(R.id.truckOpen , false)
            helper.setGone(R.id.truckTagIv , true)
        }

        // The setChecked calls above also fire the previous listener on a recycled view, which
        // still holds the old item's ct_id. The isPressed check passes on only toggles made by the
        // user's touch.
        openCarSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                listener?.onClick(isChecked, item.ct_id)
            }
        }
        // For example, a start_time of "a" and an end_time of "b" show "授权时间：a - b".
        empowerDateTv.text = "授权时间：" + item.start_time + " - " + item.end_time
        empowerTimesTv.text = item.times.toString()

        helper.addOnClickListener(R.id.cutIv)
        helper.addOnClickListener(R.id.plusIv)

        // All three start hidden, so a recycled row keeps nothing from its previous item;
        // auth_type 0, 1 or any value above 5 leaves them hidden.
        empowerDateTv.visibility = View.GONE
        empowerTimesLv.visibility = View.GONE
        foreverEmpowerTv.visibility = View.GONE

        when (item.auth_type) {
//        0.未授权  1未激活  2永久，3次数时间，4按期时间, 5 次数
            (0) -> {
                tagIv.setImageResource(R.mipmap.ic_un_auth)
            }
            (1) -> {
                tagIv.setImageResource(R.mipmap.ic_truck_unnormal)
            }
            else -> {
                tagIv.setImageResource(R.mipmap.ic_truck_normal)

                // Inside this branch, auth_type 2 shows only the permanent label, 3 shows the date
                // and the count, 4 shows the date only, and 5 shows the count only.
                if (item.auth_type == 2) {
                    empowerDateTv.visibility = View.GONE
                    empowerTimesLv.visibility = View.GONE
                    foreverEmpowerTv.visibility = View.VISIBLE
                } else if (item.auth_type == 3) {
                    empowerDateTv.visibility = View.VISIBLE
                    empowerTimesLv.visibility = View.VISIBLE
                    foreverEmpowerTv.visibility = View.GONE
                } else if (item.auth_type == 4) {
                    empowerDateTv.visibility = View.VISIBLE
                    empowerTimesLv.visibility = View.GONE
                    foreverEmpowerTv.visibility = View.GONE
                }else if(item.auth_type ==5){
                    empowerDateTv.visibility = View.GONE
                    empowerTimesLv.visibility = View.VISIBLE
                    foreverEmpowerTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder across different positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
