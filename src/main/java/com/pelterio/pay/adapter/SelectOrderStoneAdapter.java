/*
 * Shows stone names as selectable chips, with a blue highlight for the chosen one.
 */
package com.pelterio.pay.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.SelectStoneVo;

import java.util.List;

public class SelectOrderStoneAdapter extends BaseQuickAdapter<SelectStoneVo, BaseViewHolder> {

    public SelectOrderStoneAdapter(int layoutResId, List<SelectStoneVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectStoneVo item) {
        helper.setText(R.id.tv_name,item.getName());
        // Selected rows are disabled so a tap cannot reselect them. Both branches reset the
        // enabled state, text colour and background, so recycled rows keep no stale style.
        if (item.isSelect()) {
            helper.itemView.setEnabled(false);
            helper.setBackgroundRes(R.id.bg_select,R.drawable.bg_blue_7dp);
            helper.setTextColor(R.id.tv_name,Color.WHITE);
        } else {
            helper.itemView.setEnabled(true);
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.text_black));
            helper.setBackgroundRes(R.id.bg_select,R.drawable.bg_white_7dp);
        }
    }
}
