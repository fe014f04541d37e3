/*
 * Renders each scan-order step as a status icon, a connector line, content text and a creation
 * time.
 */
package com.pelterio.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.ScanCodeOrderListBean;

import java.util.List;

public class ScanCodeOrderAdapter extends BaseQuickAdapter<ScanCodeOrderListBean.ListBean, BaseViewHolder> {

    public ScanCodeOrderAdapter(int layoutResId, List<ScanCodeOrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanCodeOrderListBean.ListBean item) {
        ImageView image = helper.getView(R.id.ivCircle);
        // isIn picks the finished or unfinished icon. Both branches load one, so a recycled row is
        // always reset.
        if (item.isIn()){
            Glide.with(mContext).load(R.mipmap.icon_finish_in).into(image);
        }else {
            Glide.with(mContext).load(R.mipmap.icon_finish_not).into(image);
        }
        // The connector line is visible only when isShowLine is true.
        helper.setGone(R.id.line, item.isShowLine());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getCreate_time());
    }
}
