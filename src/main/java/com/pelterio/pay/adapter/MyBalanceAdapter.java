/*
 * Binds each balance record to one list row. It picks one of two row layouts from the platform
 * flag and writes the factory name and the three amounts. It also writes a customer name found in
 * the shared AppConstant.CustomerChooseList, and registers the charge, pay and voucher views for
 * child-click callbacks. The unusable-record block runs last and overwrites the amounts set
 * earlier in the same pass, so it must stay after them.
 */
package com.pelterio.pay.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.BalanceVo;

import java.util.List;

public class MyBalanceAdapter extends BaseQuickAdapter<BalanceVo, BaseViewHolder> {


    public MyBalanceAdapter(int layoutResId, List<BalanceVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BalanceVo balanceVo) {
        // A flag of exactly "1" shows ll_isok and hides ll_isnotOk, and any other value does the
        // reverse; the flag must be non-null because equals is called on it.
        if (balanceVo.getPingFactory().equals("1")) { // 平台对接工厂
            viewHolder.setGone(R.id.ll_isok, true);
            viewHolder.setGone(R.id.ll_isnotOk, false);
        } else {
            viewHolder.setGone(R.id.ll_isok, false);
            viewHolder.setGone(R.id.ll_isnotOk, true);
        }
        viewHolder.setText(R.id.tv_factory_name, balanceVo.getFacName());
        // A balance of "-168" masks all three amounts; otherwise each amount gets "元" appended,
        // e.g. "1200.5" becomes "1200.5元".
        if (balanceVo.getBalance().equals("-168")) {
            viewHolder.setText(R.id.tv_balance, "***");
            viewHolder.setText(R.id.tv_money_use, "***");
            viewHolder.setText(R.id.tv_money_nouse, "***");
        } else {
            viewHolder.setText(R.id.tv_balance, balanceVo.getBalance() + "元");
            viewHolder.setText(R.id.tv_money_use, balanceVo.getAvailableBalance() + "元");
            viewHolder.setText(R.id.tv_money_nouse, balanceVo.getFrozenFunds() + "元");
        }
        viewHolder.setText(R.id.customer_name, getCustomerName(balanceVo.getOfflineId(), balanceVo.getFactoryId()));
        // Registered ids report taps to the adapter's item-child click listener rather than to the
        // row click.
        viewHolder.addOnClickListener(R.id.tv_charge);
        viewHolder.addOnClickListener(R.id.tv_pay);
        viewHolder.addOnClickListener(R.id.voucherTv);
        // tv_charge is shown only for factory 421.
        viewHolder.setGone(R.id.tv_charge, balanceVo.getFactoryId() == 421);

        // 返利区域
        if (balanceVo.getFactoryId() == 424) {
            // The rebate text is written as given, with no unit appended.
            viewHolder.setText(R.id.tvFanLi, balanceVo.getRebateAmount());
            viewHolder.setGone(R.id.llFanLi,true);
        } else {
            viewHolder.setGone(R.id.llFanLi,false);
        }

        // Both a null and an empty address hide the voucher view.
        if (balanceVo.getAddress() == null || balanceVo.getAddress().isEmpty()) {
            viewHolder.setGone(R.id.voucherTv, false);
        } else {
            viewHolder.setGone(R.id.voucherTv, true);
        }
        TextView tvCharge = viewHolder.getView(R.id.tv_charge);
        TextView tvPay = viewHolder.getView(R.id.tv_pay);
        TextView tvVoucher = viewHolder.getView(R.id.voucherTv);
        // An unusable record shows "***" for all amounts even when the balance is not "-168",
        // because this block overwrites the text set above.
        if (!balanceVo.isCanUse()) {   // 不能正常使用该余额
            tvCharge.setBackgroundResource(R.drawable.bg_canot_use_balance);
            tvCharge.setTextColor(Color.parseColor("#9196AB"));
            tvPay.setBackgroundResource(R.drawable.bg_canot_use_mingxi);
            tvPay.setTextColor(Color.parseColor("#9196AB"));
            viewHolder.setTextColor(R.id.tv_factory_name, Color.parseColor("#9196AB"));
            viewHolder.setText(R.id.tv_balance, "***");
            viewHolder.setText(R.id.tv_money_use, "***");
            viewHolder.setText(R.id.tv_money_nouse, "***");
            tvVoucher.setClickable(false);
            tvCharge.setClickable(false);
            tvPay.setClickable(false);
        }
    }

    /**
     * Scans the list in order and returns the name of the first entry whose parsed offline id and
     * factory id both match. Entries whose ids fail to parse are skipped after their stack trace
     * is printed, and "未知" is returned when none match or the list is empty.
     */
    private String getCustomerName(int id, int factoryId) {
        for (int i = 0; i < AppConstant.CustomerChooseList.size(); i++) {
            try {
                if (Integer.parseInt(AppConstant.CustomerChooseList.get(i).getOfflineId()) == id && Integer.parseInt(AppConstant.CustomerChooseList.get(i).getFactoryId()) == factoryId) {
                    return AppConstant.CustomerChooseList.get(i).getName();
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
        return "未知";
    }
}
