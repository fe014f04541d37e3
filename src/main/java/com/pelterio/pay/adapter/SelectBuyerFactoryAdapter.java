/*
 * Shows factory names as selectable chips and styles the selected one differently.
 */
package com.pelterio.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.CustomerChooseVo;

import java.util.List;

public class SelectBuyerFactoryAdapter extends BaseQuickAdapter<CustomerChooseVo, BaseViewHolder> {

    public SelectBuyerFactoryAdapter(int layoutResId, List<CustomerChooseVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerChooseVo item) {
        // A selected row is disabled so it cannot be picked again, and it gets the highlight
        // background with white text. Unselected rows are enabled with the light background and
        // black text. Each branch sets all three properties, so recycled rows keep no old style.
        if (item.isSelect()) {
            helper.itemView.setEnabled(false);
            helper.setBackgroundRes(R.id.bg_select,R.color.navigation_pre_color);
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.no_change_white));
        } else {
            helper.itemView.setEnabled(true);
            helper.setBackgroundRes(R.id.bg_select,R.color.F8F8FA);
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.text_black));
        }

        helper.setText(R.id.tv_name,item.getFactoryName());
    }
}
