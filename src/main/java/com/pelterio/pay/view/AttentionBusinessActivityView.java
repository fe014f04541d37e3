/*
 * Declares two void callbacks: one delivers a list of AttentionBusinessVo, the other is an
 * argument-free cancel notice.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.AttentionBusinessVo;

import java.util.List;

public interface AttentionBusinessActivityView extends BaseView{
    public void setBusinessData(List<AttentionBusinessVo> list);
    public void setCancelSuccess();
}
