/*
 * Fills one row of the inventory-system balance statement with the factory, time and change
 * amount, then chooses the label, detail and icon by createType. Its codes run from "1" to "4",
 * not from zero. The detail and refund views are made visible before the switch, so every row
 * starts from the same state and only the refund case hides them.
 */
package com.pelterio.pay.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.JinXiaoBalanceInfoVo;

import java.util.List;

/**
 * 描述:进销存余额对账单明细
 */
public class JinXiaoBalanceInfoAdapter extends BaseQuickAdapter<JinXiaoBalanceInfoVo.JinXiaoBalanceBeanData, BaseViewHolder> {

    public JinXiaoBalanceInfoAdapter(int layoutId, @Nullable List<JinXiaoBalanceInfoVo.JinXiaoBalanceBeanData> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinXiaoBalanceInfoVo.JinXiaoBalanceBeanData item) {

        //工厂名
        helper.setText(R.id.tv_factory_name, item.getFacName());
        //时间
        helper.setText(R.id.tv_time, item.getCreateTime());
        //金额
        helper.setText(R.id.tv_money, item.getChangeMoney() + "");


        ///createType:1=充值、2=退款、3=消耗、4=消耗订单回退
        helper.setGone(R.id.tv_info, true);
        // Resetting both views first means a recycled row that last showed a refund gets its
        // detail back for the other types.
        helper.setGone(R.id.tv_money_back, true);
        // An unmatched createType keeps the label and icon of the previous item bound to this row,
        // while both views above stay visible.
        switch (item.getCreateType()) {
            case "1":
                //充值
                helper.setText(R.id.tv_type, "充值方式:");
                helper.setText(R.id.tv_info, item.getPayTypeTxt());
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_charge);
                break;
            case "2":
                //退款
                helper.setText(R.id.tv_type, "退款");
                helper.setGone(R.id.tv_info, false);
                helper.setGone(R.id.tv_money_back, false);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_money_back);
                break;
            case "3":
                //消耗
                helper.setText(R.id.tv_type, "消费车辆:");
                helper.setText(R.id.tv_info, item.getPlateNumber());
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_spend);
                break;
            case "4":
                //消耗订单回退
                helper.setText(R.id.tv_type, "订单回退:");
                helper.setText(R.id.tv_info, item.getPlateNumber());
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_order_back);
                break;
        }

    }
}
