/*
 * Binds each distribution order to a list row with three states: waiting, completed and refused.
 * Common fields, the driver's name and mobile and a rounded factory image are set first; the
 * status switch then toggles labels and the call and redistribute actions. Taps on those two views
 * reach the adapter's item-child click listener. After the switch, the my flag set through setMy
 * decides whether the money, unit and price views show, overriding the status branches.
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

public class MyDistributeOrderNewAdapter extends BaseQuickAdapter<DistributeOrderVo, BaseViewHolder> {

    /**
     * Zero shows the money, unit and price views, and any other value hides them; it is read on
     * every bind.
     */
    int my = 0;

    public void setMy(int my) {
        this.my = my;
    }

    public MyDistributeOrderNewAdapter(int layoutResId, List<DistributeOrderVo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DistributeOrderVo bean) {
        ImageView imgTu = (ImageView) baseViewHolder.getView(R.id.iv_fac_pic);
        baseViewHolder.setText(R.id.tv_factory_name, bean.getFacName());
        baseViewHolder.setText(R.id.tv_stone_name, bean.getStoneName());
        baseViewHolder.setText(R.id.tv_platenum, bean.getPlateNumber());
        // A price of "-168" masks both this unit price and the total computed in each status
        // branch.
        if (bean.getPrice().equals("-168")) {
            baseViewHolder.setText(R.id.tv_price, "***/吨");
        } else {
            baseViewHolder.setText(R.id.tv_price, bean.getPrice() + "/吨");
        }
        // A null remark leaves the remark view as it was. An empty one hides the view, though its
        // text is still set to the "备注：" prefix.
        if (bean.getDispositon() != null) {
            baseViewHolder.setGone(R.id.tvContent, !bean.getDispositon().isEmpty());
            baseViewHolder.setText(R.id.tvContent, "备注：" + bean.getDispositon());
        }
        baseViewHolder.setText(R.id.tv_order_num, bean.getOrderNo());

        String strDriverName = bean.getDriverName();
        String strMobile = bean.getMobile();
        // Name and mobile are joined by two spaces; a null part appears as the text "null" through
        // string concatenation.
        baseViewHolder.setText(R.id.tv_driver_info, strDriverName + "  " + strMobile);

        // The 10 dp corner radius is converted to pixels before the Glide transform is built.
        RoundedCorners roundedCorners = new RoundedCorners(RxImageTool.dp2px(10));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(mContext).load(bean.getImgUrl()).apply(options).into(imgTu);

        baseViewHolder.addOnClickListener(R.id.iv_callPhone);
        baseViewHolder.addOnClickListener(R.id.tv_order_redistribute);

        // Statuses 0, 1 and 2 each set all seven toggled views, and any other status leaves them
        // as they were. The call button shows in statuses 0 and 2, and redistribute shows only in
        // status 2.
        switch (bean.getStatus()) {
            case 0:   // 等待
                baseViewHolder.setGone(R.id.tv_wait_car, true);
                baseViewHolder.setGone(R.id.tv_order_over, false);
                baseViewHolder.setGone(R.id.tv_order_refuse, false);
                baseViewHolder.setGone(R.id.iv_callPhone, true);
                baseViewHolder.setGone(R.id.tv_order_redistribute, false);
                baseViewHolder.setGone(R.id.tv_order_get, false);
                baseViewHolder.setGone(R.id.tv_num, true);

                if (bean.getPrice().equals("-168")) {
                    baseViewHolder.setText(R.id.tv_money, "***");
                } else {
                    // Total is price times quantity in BigDecimal, then formatted with
                    // two decimals. For example, price "35.5" and num "20" give "710.00".
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getNum()))));
                }
                baseViewHolder.setText(R.id.tv_num, bean.getNum() + "吨");
                // 预订时间
                if (bean.getBookTime() != null && !bean.getBookTime().isEmpty()) {
                    // The booking time is written only when present. Under 10 characters it shows
                    // "数据问题", otherwise at most its first 16 characters.
                    baseViewHolder.setText(R.id.tv_bookTime, bean.getBookTime().length() < 10 ? "数据问题" : bean.getBookTime().substring(0, Math.min(16, bean.getBookTime().length())));
                }
                break;
            case 1:
                // Status 1 shows the completed and received labels and hides both actions.
                baseViewHolder.setGone(R.id.tv_wait_car, false);
                baseViewHolder.setGone(R.id.tv_order_over, true);
                baseViewHolder.setGone(R.id.tv_order_refuse, false);
                baseViewHolder.setGone(R.id.iv_callPhone, false);
                baseViewHolder.setGone(R.id.tv_order_redistribute, false);
                baseViewHolder.setGone(R.id.tv_order_get, true);
                baseViewHolder.setGone(R.id.tv_num, true);

                if (bean.getPrice().equals("-168")) {
                    baseViewHolder.setText(R.id.tv_money, "***");
                } else {
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getNum()))));
                }

                // With a null or empty booking time, the time view keeps whatever it showed
                // before, in this status as in the others.
                baseViewHolder.setText(R.id.tv_num, bean.getNum() + "吨");
                // 预订时间
                if (bean.getBookTime() != null && !bean.getBookTime().isEmpty()) {
                    baseViewHolder.setText(R.id.tv_bookTime, bean.getBookTime().length() < 10 ? "数据问题" : bean.getBookTime().substring(0, Math.min(16, bean.getBookTime().length())));
                }
                break;
            case 2:
                // Status 2 shows the refused label with call and redistribute, the only state
                // where redistribute is offered.
                baseViewHolder.setGone(R.id.tv_wait_car, false);
                baseViewHolder.setGone(R.id.tv_order_over, false);
                baseViewHolder.setGone(R.id.tv_order_refuse, true);
                baseViewHolder.setGone(R.id.iv_callPhone, true);
                baseViewHolder.setGone(R.id.tv_order_redistribute, true);
                baseViewHolder.setGone(R.id.tv_order_get, false);
                baseViewHolder.setGone(R.id.tv_num, true);

                if (bean.getPrice().equals("-168")) {
                    baseViewHolder.setText(R.id.tv_money, "***");
                } else {
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getNum()))));
                }
                baseViewHolder.setText(R.id.tv_num, bean.getNum() + "吨");
                // 预订时间
                if (bean.getBookTime() != null && !bean.getBookTime().isEmpty()) {
                    baseViewHolder.setText(R.id.tv_bookTime, bean.getBookTime().length() < 10 ? "数据问题" : bean.getBookTime().substring(0, Math.min(16, bean.getBookTime().length())));
                }
                break;
        }
        // Applied after the switch, so these three views follow only the my flag, whatever the
        // status.
        if (my == 0) {
            baseViewHolder.setGone(R.id.tv_money, true);
            baseViewHolder.setGone(R.id.tv_money_unit, true);
            baseViewHolder.setGone(R.id.tv_price, true);
        } else {
            baseViewHolder.setGone(R.id.tv_money, false);
            baseViewHolder.setGone(R.id.tv_money_unit, false);
            baseViewHolder.setGone(R.id.tv_price, false);
        }
    }
}
