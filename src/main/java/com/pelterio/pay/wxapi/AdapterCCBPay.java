/*
 * Shows a fixed number of pay-type rows, taking each row's title and icon from the parallel arrays
 * AppConstant.PAY_CCB_TYPES and PAY_CCB_TYPE_IDS by position. One row is marked as selected.
 * Calling setSelectedPosition redraws the list so the mark moves.
 */
package com.pelterio.pay.wxapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;

/*** 支付方式Adapter */
public class AdapterCCBPay extends BaseAdapter {

    Context context;
    /**
     * Row count. getItem and getView index both arrays by position, so count must not exceed their
     * lengths.
     */
    private int count;// ccb支付方式数量

    /**
     * notifyDataSetChanged makes each visible row run getView again, so the old row loses the mark
     * and the new one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first row shows as selected until this is set.
     */
    private int selectedPosition;

    public AdapterCCBPay(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return AppConstant.PAY_CCB_TYPES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder;
        // New rows are inflated once and their child views cached in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_pay, null);
            holder = new MyViewHolder();
            holder.imgIv = (ImageView) convertView.findViewById(R.id.img_iv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.type_tv);
            holder.selectIv = (ImageView) convertView.findViewById(R.id.select_iv);
            holder.itemRv = (RelativeLayout) convertView.findViewById(R.id.itemRv);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Both branches set the icon and the background, because a recycled row still shows the
        // state of its previous position.
        if (selectedPosition == position) {
            holder.selectIv.setImageResource(R.mipmap.ic_pay_selected);
            holder.itemRv.setBackgroundColor(context.getResources().getColor(R.color.page_bg));
        } else {
            holder.itemRv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.selectIv.setImageResource(R.mipmap.ic_pay_unselected);
        }
        holder.titleTv.setText(AppConstant.PAY_CCB_TYPES[position]);
        holder.imgIv.setImageResource(AppConstant.PAY_CCB_TYPE_IDS[position]);
        return convertView;
    }

    class MyViewHolder {
        TextView titleTv;
        ImageView imgIv, selectIv;
        RelativeLayout itemRv;
    }
}
