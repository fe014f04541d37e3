/*
 * Fills one row of the balance statement with the factory, time and amount, then picks the label,
 * detail text and icon by the record's type string. Type "0" shows the payment method, "1" is a
 * refund and hides the detail, and "2" and "3" show the plate number.
 */
package com.pelterio.pay.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.BalanceInfoVo;

import java.util.List;

/**
 * 描述:余额对账单明细
 */
public class BalanceInfoAdapter extends BaseQuickAdapter<BalanceInfoVo, BaseViewHolder> {


    public BalanceInfoAdapter(int layoutId, @Nullable List<BalanceInfoVo> datas) {
        super(layoutId, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceInfoVo item) {
        //工厂名
        helper.setText(R.id.tv_factory_name, item.getFactory());
        //时间
        helper.setText(R.id.tv_time, item.getCreate_time());
        //金额
        helper.setText(R.id.tv_money, item.getMoney()+"");

        ///type:0=充值、1=退款、2=消耗、3=消耗订单回退
        switch (item.getType()) {
            // Cases match string values; a type outside "0" to "3" matches no case, so the label,
            // detail and icon stay as they were for whichever item last used this row.
            case "0":
                //充值
                helper.setText(R.id.tv_type, "充值方式:");
                helper.setText(R.id.tv_info, item.getPay_type());
                // In this helper, setGone(id, true) makes the view visible and false hides it, as
                // in the refund case below.
                helper.setGone(R.id.tv_info, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_charge);
                break;
            case "1":
                //退款
                helper.setText(R.id.tv_type, "退款");
                helper.setGone(R.id.tv_info, false);
                // Only the refund case touches tv_money_back, and it hides that view; the other
                // cases leave its visibility as it was.
                helper.setGone(R.id.tv_money_back, false);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_money_back);
                break;
            case "2":
                //消耗
                helper.setText(R.id.tv_type, "消费车辆:");
                // Consumption and order-rollback rows both show the plate number and differ only
                // in their label and icon.
                helper.setText(R.id.tv_info, item.getPlate_number());
                helper.setGone(R.id.tv_info, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_spend);
                break;
            case "3":
                //消耗订单回退
                helper.setText(R.id.tv_type, "订单回退:");
                helper.setText(R.id.tv_info, item.getPlate_number());
                helper.setGone(R.id.tv_info, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_order_back);
                break;
        }

    }
}
