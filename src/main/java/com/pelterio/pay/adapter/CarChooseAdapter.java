/*
 * Binds each truck into a pick-list row showing its plate number, driver name and phone. The
 * item's check flag is copied onto the row's selected state, so the chosen truck looks different
 * from the rest.
 */
package com.pelterio.pay.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.TruckVo;

import java.util.List;

/**
 * 描述:选择车辆适配器
 */
public class CarChooseAdapter extends BaseQuickAdapter<TruckVo, BaseViewHolder> {

    public CarChooseAdapter(int layoutId, @Nullable List<TruckVo> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckVo item) {

        helper.setText(R.id.tv_car_num, item.getPlate_number());
        helper.setText(R.id.tv_car_name, item.getDriver_name());
        helper.setText(R.id.tv_car_phone, item.getMobile());

        //设置item选中状态
        helper.itemView.setSelected(item.isCheck());

    }
}
