/*
 * Binds each unfinished order into a row with the factory, stone, plate, price per ton, order
 * number, a rounded stone image and one of three status labels. The pay, query and print buttons
 * are registered as child click targets, so their taps reach the adapter's item-child listener.
 */
package com.pelterio.pay.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxImageTool;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.MyUnCompleteOrderVo;

import java.util.List;

public class ChangeOrderAdapter extends BaseQuickAdapter<MyUnCompleteOrderVo, BaseViewHolder> {

    public ChangeOrderAdapter(int layoutId, @Nullable List<MyUnCompleteOrderVo> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUnCompleteOrderVo order) {

        ImageView ivStoneImg = helper.getView(R.id.iv_stone_img);

        helper.setText(R.id.tv_factory_name, order.getFacName());
        helper.setText(R.id.tv_stone_name, order.getStoneName());
        helper.setText(R.id.tv_car_num, order.getPlateNumber());
        // The price is joined with a per-ton suffix, so a price of 120 shows as "120/吨".
        helper.setText(R.id.tv_price, order.getPrice()+"/吨");

        helper.setText(R.id.tv_order_num, order.getOrderNo());

        // 10 dp is converted to pixels for the current screen density before the corner transform
        // is built.
        RoundedCorners roundedCorners = new RoundedCorners(RxImageTool.dp2px(10));

        // With no image URL no load is issued, so the view keeps the image it last showed.
        if (order.getImgUrl() != null) {
            //设置图片圆角角度
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(order.getImgUrl()).apply(options).into(ivStoneImg);
        }

        // Registering these ids sends their taps to the listener set through
        // setOnItemChildClickListener rather than to the item click listener.
        helper.addOnClickListener(R.id.tv_to_pay);
        helper.addOnClickListener(R.id.tv_query_order);
        helper.addOnClickListener(R.id.tv_order_print);

        ///订单状态status:1=进厂等待装车、2=等待支付、3=订单已完成
        switch (order.getStatus()) {
            // Each status shows exactly one of the three labels; a status other than 1, 2 or 3
            // leaves the labels as they were set before.
            case 1:
                helper.setGone(R.id.tv_wait_car, true);
                helper.setGone(R.id.tv_wait_pay, false);
                helper.setGone(R.id.tv_order_over, false);
                break;
            case 2:
                helper.setGone(R.id.tv_wait_car, false);
                helper.setGone(R.id.tv_wait_pay, true);
                helper.setGone(R.id.tv_order_over, false);
                break;
            case 3:
                helper.setGone(R.id.tv_wait_car, false);
                helper.setGone(R.id.tv_wait_pay, false);
                helper.setGone(R.id.tv_order_over, true);
                break;
        }

    }
}
