/*
 * Declares two void callbacks: one hands the implementer a list of AttentionGoodsVo, the other
 * signals cancellation with no data.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.AttentionGoodsVo;

import java.util.List;

public interface AttentionGoodsActivityView extends BaseView{
    public void setGoodsData(List<AttentionGoodsVo> list);
    public void setCancelSuccess();
}
