/*
 * Draws each progress step as a status icon, a connector line and a message.
 */
package com.pelterio.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.OrderProgressBean;

import java.util.List;

public class OrderProgressAdapter extends BaseQuickAdapter<OrderProgressBean.OrderProgressSecondBean, BaseViewHolder> {

    public OrderProgressAdapter(int layoutResId, List<OrderProgressBean.OrderProgressSecondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProgressBean.OrderProgressSecondBean item) {

        ImageView image = helper.getView(R.id.ivCircle);
        // isIn picks the finished or unfinished icon. Both branches load one, so a recycled row
        // never keeps the previous step's icon.
        if (item.isIn()){
            Glide.with(mContext).load(R.mipmap.icon_finish_in).into(image);
        }else {
            Glide.with(mContext).load(R.mipmap.icon_finish_not).into(image);
        }

        // The connector line is visible only when isShowLine is true.
        helper.setGone(R.id.line, item.isShowLine());
        helper.setText(R.id.tvContent, item.getMessage());
    }
}
