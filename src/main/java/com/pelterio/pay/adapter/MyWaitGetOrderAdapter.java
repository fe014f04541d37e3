/*
 * Fills each order row with factory, stone, plate, order number, customer with phone, a rounded
 * image, quantity, booking time, and price with its total. Clicks on two child views go to the
 * adapter's child-click listener. The my flag is set by setMy and read on each bind, and it
 * switches the money views on or off.
 */
package com.pelterio.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxImageTool;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.DistributeOrderVo;

import java.math.BigDecimal;
import java.util.List;

public class MyWaitGetOrderAdapter extends BaseQuickAdapter<DistributeOrderVo, BaseViewHolder> {
    int my=0;
    public MyWaitGetOrderAdapter(int layoutResId, List<DistributeOrderVo> data) {
        super(layoutResId, data);
    }
    public void setMy(int my){
        this.my=my;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributeOrderVo item) {
        ImageView headImag = helper.getView(R.id.order_get_imag);
        helper.setText(R.id.order_get_faci_tv, item.getFacName());
        helper.setText(R.id.order_get_goods_tv, item.getStoneName());
        helper.setText(R.id.tv_car,item.getPlateNumber());
        helper.setText(R.id.tv_order_no,item.getOrderNo());
        helper.setText(R.id.tv_name_info,item.getCustomerName()+"  "+item.getMobile());

        // The radius is 10dp converted to device pixels.
        RoundedCorners roundedCorners = new RoundedCorners(RxImageTool.dp2px(10));
        //RequestOptions比较全面的功能类，可以设置占位图等，其中也包括变换
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);

        Glide.with(mContext).load(item.getImgUrl())
                .apply(requestOptions)
                .into(headImag);
        helper.addOnClickListener(R.id.order_get_way);
        helper.addOnClickListener(R.id.tv_order_redistribute);
        // The exact string "-168" masks both the total and the unit price with asterisks.
        if(item.getPrice().equals("-168")){
            helper.setText(R.id.tv_money,"***");
            helper.setText(R.id.tv_price,"***/吨");
        }else {
            // Multiplies price by quantity with BigDecimal and prints two decimals, so 12.5 and 4
            // give "50.00".
            helper.setText(R.id.tv_money,String.format("%.2f",new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getNum()))));
            helper.setText(R.id.tv_price,item.getPrice()+"/吨");
        }

        helper.setText(R.id.tv_num,item.getNum()+"吨");
        // A null or empty time leaves the view as it was, so a recycled row may keep an old time.
        // A time under 16 characters shows an error label; otherwise only the first 16 characters
        // are kept.
        if (item.getBookTime()!=null&&!item.getBookTime().isEmpty()){
            helper.setText(R.id.order_get_creat_time,item.getBookTime().length()<16?"数据问题":item.getBookTime().substring(0,16));
        }
        // setGone takes a visible flag in this library, so mode 0 shows these three views and any
        // other value hides them.
        if(my==0){
            helper.setGone(R.id.tv_money, true);
            helper.setGone(R.id.tv_money_unit, true);
            helper.setGone(R.id.tv_price, true);
        }else{
            helper.setGone(R.id.tv_money, false);
            helper.setGone(R.id.tv_money_unit, false);
            helper.setGone(R.id.tv_price, false);
        }
    }
}
