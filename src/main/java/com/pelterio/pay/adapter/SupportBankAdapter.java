/*
 * Lists the supported banks, one row per entry, showing only the bank name taken from the BANKNAME
 * field.
 */
package com.pelterio.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.SupportBankBean;

import java.util.List;

public class SupportBankAdapter extends BaseQuickAdapter<SupportBankBean.DataBean, BaseViewHolder> {

    public SupportBankAdapter(int layoutResId, List<SupportBankBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBankBean.DataBean item) {
        helper.setText(R.id.tv_bank_name, item.getBANKNAME());
    }
}
