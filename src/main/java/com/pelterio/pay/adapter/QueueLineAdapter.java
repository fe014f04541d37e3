/*
 * Lists queued vehicles with a position number and a plate.
 */
package com.pelterio.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.QueueLineListVo;

import java.util.List;

public class QueueLineAdapter extends BaseQuickAdapter<QueueLineListVo.DataBean, BaseViewHolder> {
    public QueueLineAdapter(int layoutResId, List<QueueLineListVo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueueLineListVo.DataBean item) {
        // Pads the number to at least two digits: 7 becomes "07", 12 stays "12", and 123 is not
        // cut.
        helper.setText(R.id.num_tv,String.format("%02d",item.getNo()));
        helper.setText(R.id.device_tv,item.getPlate_number());
    }
}
