/*
 * Shows factories or accounts as selectable chips. The TAG given to the constructor picks the
 * label format, and the item's select and canChose flags set its style.
 */
package com.pelterio.pay.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.CustomerChooseVo;

import java.util.List;

/**
 *
 *选择 查找报单   厂区
 */
public class SelectOrderFactoryAdapter extends BaseQuickAdapter<CustomerChooseVo, BaseViewHolder> {
    private String TAG="";
    public SelectOrderFactoryAdapter(int layoutResId, List<CustomerChooseVo> data,String TAG) {
        super(layoutResId, data);
        this.TAG=TAG;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerChooseVo item) {
        if (item.isSelect()) {
            helper.itemView.setEnabled(false);
            helper.setBackgroundRes(R.id.bg_select,R.drawable.bg_blue_7dp);
            helper.setTextColor(R.id.tv_name,Color.WHITE);
        } else {
            helper.itemView.setEnabled(true);
            helper.setBackgroundRes(R.id.bg_select,R.drawable.bg_white_7dp);
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.text_black));
        }

        // TAG "ZHU" shows the factory-customer name. Any other value shows account(phone/factory),
        // for example "A(123/F)".
        if (TAG.equals("ZHU")){
            helper.setText(R.id.tv_name,item.getFacCusName());
        }else {
            helper.setText(R.id.tv_name,item.getAccountName()+"("+item.getPhoneNumber()+"/"+item.getFactoryName()+")");
        }
        // Runs after the selection styling, so an unavailable item always gets grey text and the
        // unusable background. Its enabled state stays as the selection branch set it.
        if (!item.isCanChose()){
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.AFB4C));
            helper.setBackgroundRes(R.id.bg_select,R.drawable.bg_canot_use);
        }
    }
}
