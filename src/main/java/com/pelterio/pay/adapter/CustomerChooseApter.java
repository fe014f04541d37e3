/*
 * Shows each customer's name and marks the selected one. A selected item gets the blue background
 * and its bg_select view is made not clickable. Other items get the white background and stay
 * clickable.
 */
package com.pelterio.pay.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.CustomerChooseVo;

import java.util.List;

public class CustomerChooseApter extends BaseQuickAdapter<CustomerChooseVo, BaseViewHolder> {


    public CustomerChooseApter(int layoutResId, @Nullable List<CustomerChooseVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerChooseVo item) {
        helper.setText(R.id.tv_name,item.getName());
        if(item.getIsSelctor()){
            helper.getView(R.id.bg_select).setClickable(false);
        }else {
            helper.getView(R.id.bg_select).setClickable(true);
        }
        // Checks the same flag again; each branch sets the background explicitly so that recycled
        // rows match the current item.
        if(item.getIsSelctor()){
            helper.setBackgroundRes(R.id.bg_select, R.drawable.bg_blue_7dp);
        }else {
            helper.setBackgroundRes(R.id.bg_select, R.drawable.bg_white_7dp);
        }
    }

}
