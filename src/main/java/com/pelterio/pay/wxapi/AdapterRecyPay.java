/*
 * Renders a list of payment options, with one row marked as selected. Rows of pay types 0 and 1
 * also show a service-fee line and a total line, and pay type 2 shows the account balance. The
 * selected index and the rate and money strings are held in the adapter and set from outside. Each
 * setter calls notifyDataSetChanged, so every visible row is rebound with the new values.
 */
package com.pelterio.pay.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.PayTypeVo;

import java.util.List;

public class AdapterRecyPay extends BaseQuickAdapter<PayTypeVo, BaseViewHolder> {
    /**
     * Both strings start empty, so until setRate is called the fee and total lines show only their
     * labels and "¥" with no amount.
     */
    String rate = "";
    String money = "";
    public AdapterRecyPay(int layoutResId, List<PayTypeVo> data) {
        super(layoutResId, data);
    }
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called; it is
     * compared against each row's layout position.
     */
    private int selectedPosition;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeVo item) {
        ImageView payIcon = helper.getView(R.id.pay_icon_iv);
        TextView typeTv = helper.getView(R.id.type_tv);
        ImageView selectIv = helper.getView(R.id.select_iv);
        RelativeLayout itemRv = helper.getView(R.id.itemRv);
        LinearLayout rateLv = helper.getView(R.id.rateLv);
        TextView rateTv = helper.getView(R.id.rateTv);
        TextView rateAllTv = helper.getView(R.id.rateAllTv);
        // Selected and unselected rows differ only in the check icon, because both branches set
        // the same background colour.
        if (selectedPosition == helper.getLayoutPosition()) {
            selectIv.setImageResource(R.mipmap.ic_pay_selected);
            itemRv.setBackgroundColor(mContext.getResources().getColor(R.color.item_white));

        } else {
            itemRv.setBackgroundColor(mContext.getResources().getColor(R.color.item_white));
            selectIv.setImageResource(R.mipmap.ic_pay_unselected);
        }
        // For types 0 and 1 the rate text is fixed at 0.3%, and the amounts are shown exactly as
        // passed to setRate; nothing is computed here.
        if (item.getPayType() == 0 || item.getPayType() == 1) {
            rateLv.setVisibility(View.VISIBLE);
            rateTv.setText("服务费(费率0.3%) ¥"+rate);
            rateAllTv.setText("支付总金额 ¥"+money);
            rateAllTv.setVisibility(View.VISIBLE);
        }else{
            if (item.getPayType() == 2) {
                // Type 2 shows the balance only when both the global user and its account info are
                // present; otherwise the block is hidden but keeps its space (INVISIBLE rather
                // than GONE).
                if (AppConstant.USER_VO != null && AppConstant.USER_VO.getAccount_info() != null) {
                    rateLv.setVisibility(View.VISIBLE);
                    rateTv.setText("账户可用余额"+ AppConstant.USER_VO.getAccount_info().getBalance());
                    // The total line is hidden for the balance row.
                    rateAllTv.setVisibility(View.GONE);
                } else {
                    rateLv.setVisibility(View.INVISIBLE);
                }
            }else{
                rateLv.setVisibility(View.INVISIBLE);
            }
        }
        typeTv.setText(item.getName());
        payIcon.setImageResource(item.getImgRes());
    }

    public void setRate(String rate, String money) {
        this.rate = rate;
        this.money = money;
        notifyDataSetChanged();
    }
}
