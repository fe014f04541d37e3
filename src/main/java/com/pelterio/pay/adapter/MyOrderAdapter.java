/*
 * Binds each of the user's orders to a list row whose layout depends on status 1, 2 or 3. Common
 * fields, the rounded factory image and the child-click registrations are set first; the status
 * switch then toggles labels and actions and fills quantities, totals and times. Completed orders
 * also read the shared AppConstant.USER_VO to choose the ticket layout, and the My and ISZIZHANGHU
 * flags to decide the more-car button.
 */
package com.pelterio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxui.view.RxRunTextView;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.MyOrderVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderVo.DataBean, BaseViewHolder> {

    /**
     * Ids are list positions, so an order's id changes when items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public MyOrderAdapter(int layoutResId, List<MyOrderVo.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyOrderVo.DataBean bean) {
        // Holders are kept out of the recycle pool, so visibility set for one order is not carried
        // into a row showing another.
        baseViewHolder.setIsRecyclable(false);

        ImageView imgTu = (ImageView) baseViewHolder.getView(R.id.iv_fac_pic);
        baseViewHolder.setText(R.id.tv_factory_name, bean.getFacName());
        baseViewHolder.setText(R.id.tv_stone_name, bean.getStoneName());
        baseViewHolder.addOnClickListener(R.id.tvOrderProgress);
        baseViewHolder.addOnClickListener(R.id.btnMoreCar);
        // Shown only with a non-empty settlement time; status 3 replaces this with its own rule at
        // the end.
        baseViewHolder.setGone(R.id.btnMoreCar, !TextUtils.isEmpty(bean.getSettlementTime()));
        baseViewHolder.setText(R.id.tv_platenum, bean.getPlateNumber());
        // A null or empty driver name shows "无".
        if (TextUtils.isEmpty(bean.getDriverName())) {
            baseViewHolder.setText(R.id.tvDriverName, "无");
        } else {
            baseViewHolder.setText(R.id.tvDriverName, bean.getDriverName());
        }

        if (bean.getPrice().equals("-168")) {
            baseViewHolder.setText(R.id.tv_price, "***/吨");
        } else {
            baseViewHolder.setText(R.id.tv_price, bean.getPrice() + "/吨");
        }
        // With a null order number the field keeps its earlier text.
        if (bean.getOrderNo() != null) {
            baseViewHolder.setText(R.id.tv_order_num, "订单号:" + bean.getOrderNo());
        }
        // Money, unit and price are made visible for every status, and no later branch hides them.
        baseViewHolder.setGone(R.id.tv_money, true);
        baseViewHolder.setGone(R.id.tv_money_unit, true);
        baseViewHolder.setGone(R.id.tv_price, true);

        RoundedCorners roundedCorners = new RoundedCorners(RxImageTool.dp2px(10));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(mContext).load(bean.getImgUrl()).apply(options).into(imgTu);

        baseViewHolder.addOnClickListener(R.id.iv_callPhone);
        baseViewHolder.addOnClickListener(R.id.tv_scan_code);
        baseViewHolder.addOnClickListener(R.id.iv_callFacPhone);
        baseViewHolder.addOnClickListener(R.id.tv_order_print);
        baseViewHolder.addOnClickListener(R.id.tv_change_platenum);
        baseViewHolder.addOnClickListener(R.id.eleNoteIv);
        baseViewHolder.addOnClickListener(R.id.eleNoteIv_vip);

        // The sub-factory name is wrapped in parentheses and written only when non-null.
        RxRunTextView rxTextView = baseViewHolder.getView(R.id.sonFactoryName);
        if (bean.getSonFactoryName() != null) {
            rxTextView.setText("(" + bean.getSonFactoryName() + ")");
        }

        // Statuses other than 1, 2 and 3 leave every status view as the layout set it.
        switch (bean.getStatus()) {
            case 1:   // 预约订单
                baseViewHolder.setGone(R.id.tv_wait_car, false);
                baseViewHolder.setGone(R.id.tvOrderProgress, false);
                baseViewHolder.setGone(R.id.tv_wait_pay, false);
                baseViewHolder.setGone(R.id.tv_order_over, false);
                baseViewHolder.setGone(R.id.iv_callPhone, true);
                // Factory ids are strings here; ids "424" and "358" hide the scan-code button, and
                // every other id shows it.
                baseViewHolder.setGone(R.id.tv_scan_code,bean.getFactoryId().equals("424")||bean.getFactoryId().equals("358")?false:true);
                baseViewHolder.setGone(R.id.iv_callFacPhone, false);
                baseViewHolder.setGone(R.id.tv_order_print, false);
                baseViewHolder.setGone(R.id.tv_num, true);
                baseViewHolder.setGone(R.id.tv_orderweight, true);

                if (bean.getPrice().equals("-168")) {
                    baseViewHolder.setText(R.id.tv_money, "***");
                } else {
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getNum()))));
                }
                baseViewHolder.setText(R.id.tv_num, bean.getNum() + "吨");
                // createTime is in seconds, and the L suffix makes the product by 1000 a long
                // calculation before it is formatted as yyyy-MM-dd HH:mm.
                baseViewHolder.setText(R.id.tv_bookTime, RxTimeTool.milliseconds2String(bean.getCreateTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));

                baseViewHolder.setGone(R.id.ll_ticket_info, false);
                break;

            case 2:    // 下单
                baseViewHolder.setGone(R.id.tv_wait_car, false);
                baseViewHolder.setGone(R.id.tv_wait_pay, false);
                baseViewHolder.setGone(R.id.tv_order_over, false);
                baseViewHolder.setGone(R.id.iv_callPhone, false);
                baseViewHolder.setGone(R.id.tv_scan_code, true);
                baseViewHolder.setGone(R.id.tvOrderProgress, true);
                baseViewHolder.setGone(R.id.llSonFactoryName, !TextUtils.isEmpty(bean.getSonFactoryName()));
                baseViewHolder.setGone(R.id.tv_order_print, false);
                baseViewHolder.setGone(R.id.tv_num, true);

                // Any failure, such as a non-numeric weight or price or a null in-time, jumps to
                // the catch after the stack trace is printed, leaving the remaining views in this
                // block unset.
                try {
                    // A weight of zero or less falls back to the ordered quantity, e.g. weight "0"
                    // and num "30" show "30吨". A positive weight such as "28.4" shows "净重:28.4吨"
                    // and hides tv_orderweight.
                    if (Float.parseFloat(bean.getWeight()) <= 0) {
                        baseViewHolder.setGone(R.id.tv_orderweight, true);
                        baseViewHolder.setText(R.id.tv_num, bean.getNum() + "吨");
                    } else {
                        baseViewHolder.setGone(R.id.tv_orderweight, false);
                        baseViewHolder.setText(R.id.tv_num, "净重:" + bean.getWeight() + "吨");
                    }
                    if (bean.getPrice().equals("-168")) {
                        baseViewHolder.setText(R.id.tv_money, "***");
                    } else {
                        // The total uses the same choice of quantity, e.g. price "35.5" with
                        // weight "28.4" gives "1008.20".
                        baseViewHolder.setText(R.id.tv_money, String.format("%.2f", new BigDecimal(bean.getPrice()).multiply(new BigDecimal(Float.parseFloat(bean.getWeight()) <= 0 ? bean.getNum() : bean.getWeight()))));
                    }
                    // 预订时间
                    baseViewHolder.setGone(R.id.ll_ticket_info, false);
                    // An in-time shorter than 10 characters shows "已取消", otherwise at most its first 16
                    // characters, the length of the yyyy-MM-dd HH:mm form used in status 1.
                    baseViewHolder.setText(R.id.tv_bookTime, bean.getInTime().length() < 10 ? "已取消" : bean.getInTime().substring(0, Math.min(16, bean.getInTime().length())));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 3:   // 已完成
                // A null remark leaves the remark view unchanged, and an empty one hides it.
                if (bean.getDispositon() != null) {
                    baseViewHolder.setGone(R.id.tvContent, !bean.getDispositon().isEmpty());
                    baseViewHolder.setText(R.id.tvContent, "备注：" + bean.getDispositon());
                }
                baseViewHolder.setGone(R.id.tv_wait_car, false);
                baseViewHolder.setGone(R.id.tv_wait_pay, false);
                baseViewHolder.setGone(R.id.tv_order_over, false);
                baseViewHolder.setGone(R.id.iv_callPhone, false);
                baseViewHolder.setGone(R.id.tv_scan_code, false);
                baseViewHolder.setGone(R.id.iv_callFacPhone, false);
                baseViewHolder.setGone(R.id.tvOrderProgress, true);
                baseViewHolder.setGone(R.id.llSonFactoryName, !TextUtils.isEmpty(bean.getSonFactoryName()));
                // An empty or null total shows "0.00" and "-168" shows "***". Any other value is
                // parsed as a float and formatted with two decimals, e.g. "1008.2" becomes
                // "1008.20".
                if (TextUtils.isEmpty(bean.getTotalPrice())) {
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", Float.parseFloat(TextUtils.isEmpty(bean.getTotalPrice()) ? "0.00" : bean.getTotalPrice())));
                } else if (bean.getTotalPrice().equals("-168")) {
                    baseViewHolder.setText(R.id.tv_money, "***");
                } else {
                    baseViewHolder.setText(R.id.tv_money, String.format("%.2f", Float.parseFloat(TextUtils.isEmpty(bean.getTotalPrice()) ? "0.00" : bean.getTotalPrice())));
                }
                baseViewHolder.setText(R.id.tv_num, bean.getWeight() + "吨");
                // 预订时间
                if (bean.getOutTime() != null && !bean.getOutTime().isEmpty()) {
                    baseViewHolder.setText(R.id.tv_bookTime, bean.getOutTime().length() < 10 ? "已取消" : bean.getOutTime().substring(0, Math.min(16, bean.getOutTime().length())));
                }

                // A member config id of 0 shows the standard ticket block, and any other id shows
                // the vip block. Both blocks get the same tare, gross and net weights, so
                // whichever one is visible is filled.
                baseViewHolder.setGone(R.id.ll_ticket_info, AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0);
                baseViewHolder.setGone(R.id.ll_ticket_info_vip, AppConstant.USER_VO.getMemberLevel().getConfigInfoId() != 0);

                // The quantity line is hidden for completed orders even though its text was set
                // above; the weights appear in the ticket block instead.
                baseViewHolder.setGone(R.id.tv_orderweight, false);
                baseViewHolder.setGone(R.id.tv_num, false);

                baseViewHolder.setText(R.id.tv_weight_pi, bean.getTareWeight());
                baseViewHolder.setText(R.id.tv_weight_mao, bean.getGrossWeight());
                baseViewHolder.setText(R.id.tv_weight_jing, bean.getWeight());

                baseViewHolder.setText(R.id.tv_weight_pi_vip, bean.getTareWeight());
                baseViewHolder.setText(R.id.tv_weight_mao_vip, bean.getGrossWeight());
                baseViewHolder.setText(R.id.tv_weight_jing_vip, bean.getWeight());

                // Replaces the settlement-time rule set at the top: the button shows only when
                // AppConstant.My is true and ISZIZHANGHU is false.
                baseViewHolder.setGone(R.id.btnMoreCar, AppConstant.My&&!AppConstant.ISZIZHANGHU);
                break;
        }
    }
}
