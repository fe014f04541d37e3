/*
 * Binds each inventory-system truck into a pick-list row with its plate, driver and phone. The
 * row's selected state is set from the item's check flag, so the chosen truck stands out.
 */
package com.pelterio.pay.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.JinXiaoTruckVo;

import java.util.List;

/**
 * 描述:进销存 - 选择车辆适配器
 */
public class JinXiaoCarChooseAdapter extends BaseQuickAdapter<JinXiaoTruckVo.JinXiaoDataBean, BaseViewHolder> {

    public JinXiaoCarChooseAdapter(int layoutId, @Nullable List<JinXiaoTruckVo.JinXiaoDataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinXiaoTruckVo.JinXiaoDataBean item) {
        helper.setText(R.id.tv_car_num, item.getPlateNumber());
        helper.setText(R.id.tv_car_name, item.getDriverName());
        helper.setText(R.id.tv_car_phone, item.getMobile());
        //设置item选中状态
        helper.itemView.setSelected(item.getCheck());
    }

}
